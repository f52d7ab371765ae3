// Stand-in for an SDK marker interface (obfuscated h7.h_2).
package h7;

public interface h_2 {
}
