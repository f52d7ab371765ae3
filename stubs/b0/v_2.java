// Stands in for NotificationManagerCompat's side-channel CancelAllTask; no side channel is used.
package b0;

public final class v_2 {
    public final String packageName;

    public v_2(String packageName) {
        this.packageName = packageName;
    }
}
