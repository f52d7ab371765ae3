// Stands in for NotificationManagerCompat's side-channel NotifyTask; no side channel is used.
package b0;

import android.app.Notification;

public final class w_2 {
    public final String packageName;
    public final int id;
    public final Notification notification;

    public w_2(String packageName, int id, Notification notification) {
        this.packageName = packageName;
        this.id = id;
        this.notification = notification;
    }
}
