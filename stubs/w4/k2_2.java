// Stand-in for a shrunk measurement service (dead code): its parts and checks.
package w4;

public class k2_2 {
    public y1_2 z;
    public Object F;
    public q1_2 A;
    public c3_2 H;
    public Config y;

    public boolean c() {
        return false;
    }

    public k2_2 n() {
        return this;
    }

    public void u() {
    }

    public static void f(Object part) {
    }

    public static void g(Object part) {
    }

    public static void h(Object part) {
    }

    public static class Config {
        public boolean v(String app, Object flag) {
            return false;
        }
    }
}
