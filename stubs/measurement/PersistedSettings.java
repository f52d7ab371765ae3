// Stand-in for measurement persisted settings (dead code).
package measurement;

public class PersistedSettings {
    public final Flag startNewSession = new Flag();
    public final Time sessionStartTime = new Time();
    public final Text referrer = new Text();

    public boolean shouldStartSession(long time) {
        return false;
    }

    public static class Flag {
        private boolean value;

        public void set(boolean value) {
            this.value = value;
        }

        public boolean get() {
            return value;
        }
    }

    public static class Time {
        public void set(long time) {
        }
    }

    public static class Text {
        public String get() {
            return null;
        }
    }
}
