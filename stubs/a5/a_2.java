// Stand-in for Material's styleable arrays (obfuscated a5.a_2).
package a5;

public final class a_2 {
    public static final int[] r = new int[0];
}
