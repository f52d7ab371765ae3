// Stand-in for Material's corner size (obfuscated y5.a_2).
package y5;

public class a_2 {
    public a_2(int size) {
    }
}
