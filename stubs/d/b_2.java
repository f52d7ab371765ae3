// Stand-in for Tink's Key (obfuscated d.b_2).
package d;

public abstract class b_2 {
}
