// Stand-in for profileinstaller's DiagnosticsCallback under its shrunk name (dead code).
package k1;

public interface d_2 {
    void c();

    void f(int code, Object data);
}
