// Stand-in for Firebase's ComponentFactory (obfuscated p6.e_2).
package p6;

public interface e_2 {
    Object c(t container);
}
