// Stand-in for core's FontsContractCompat.FontInfo (renamed fields).
package fontinfo;

public class FontEntry {
    public boolean italic;
    public int weight;
}
