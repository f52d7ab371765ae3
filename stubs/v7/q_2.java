// Stand-in for profileinstaller's shrunk diagnostics logger (dead code): p.f(code, data).
package v7;

public class q_2 {
    public static final q_2 p = new q_2();

    public void f(int code, Object data) {
    }
}
