// Stand-in for a shrunk measurement session manager (dead code): s is its service.
package measurement;

public class SessionManager {
    public Object s;

    public void m() {
    }

    public void q() {
    }
}
