// Stand-in for androidx.core's shrunk TypefaceCompat style extractor (dead code).
package e0;

public interface m_2 {
    int i(Object font);

    boolean j(Object font);
}
