// Stand-in for a shrunk measurement service (dead code): its parts and checks.
package measurement;

public class MeasurementService {
    public PersistedSettings z;
    public Object F;
    public MeasurementLogger A;
    public MeasurementEventLogger H;
    public Config y;

    public boolean c() {
        return false;
    }

    public MeasurementService n() {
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
