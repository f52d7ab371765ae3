// Stand-in for the measurement SDK (worker scheduler); nothing is measured or sent.
package measurement;

public class WorkerScheduler {
    public void post(Runnable task) {
    }

    public void checkOnThread() {
    }
}
