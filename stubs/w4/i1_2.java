// Stand-in for shrunk measurement feature flags (dead code).
package w4;

public class i1_2 {
    public static Object D0;
    public static Object a0;
    public static Object d0;
}
