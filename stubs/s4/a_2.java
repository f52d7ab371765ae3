// Stand-in for a shrunk Play services parcel helper (dead code).
package s4;

public class a_2 {
    public static int a;
}
