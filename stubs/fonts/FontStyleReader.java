// Stand-in for core's font style extractor interface (renamed).
package fonts;

public interface FontStyleReader {
    boolean isItalic(Object font);

    int getWeight(Object font);
}
