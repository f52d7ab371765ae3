// Stands in for NotificationManagerCompat's side-channel CancelAllTask; no side channel is used.
package notification;

public final class CancelAllTask {
    public final String packageName;

    public CancelAllTask(String packageName) {
        this.packageName = packageName;
    }
}
