// Stand-in for a shrunk measurement session manager (dead code): s is its service.
package w4;

public class x3_2 {
    public Object s;

    public void m() {
    }

    public void q() {
    }
}
