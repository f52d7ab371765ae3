// Stand-in for shrunk measurement persisted settings (dead code).
package measurement;

public class PersistedSettings {
    public final Flag C = new Flag();
    public final Time F = new Time();
    public final Text K = new Text();

    public boolean y(long time) {
        return false;
    }

    public static class Flag {
        private boolean value;

        public void a(boolean value) {
            this.value = value;
        }

        public boolean b() {
            return value;
        }
    }

    public static class Time {
        public void b(long time) {
        }
    }

    public static class Text {
        public String a() {
            return null;
        }
    }
}
