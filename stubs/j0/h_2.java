// Stand-in for androidx.core's shrunk FontInfo (dead code): c weight, d italic.
package j0;

public class h_2 {
    public int c;
    public boolean d;
}
