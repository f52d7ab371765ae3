// Stand-in for Play services' shrunk RemoteCall (dead code).
package f4;

public interface k_2 {
    void d(g4.i_2 client, Object source);
}
