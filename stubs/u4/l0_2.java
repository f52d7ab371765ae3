// Stand-in for a shrunk provider interface (dead code).
package u4;

public interface l0_2 {
    Object h();
}
