// Stand-in for a measurement session manager (dead code).
package measurement;

public class SessionManager {
    public Object service;

    public void m() {
    }

    public void q() {
    }
}
