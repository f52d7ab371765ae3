// Stand-in for a WorkManager internal (SettableFuture); the app schedules no work.
package futures;

public class ResultFuture {
    public boolean set(Object value) {
        // Sets nothing and returns false; SettableFuture returns true on first completion.
        return false;
    }

    public boolean setException(Throwable error) {
        return false;
    }
}
