// Stands in for androidx.core.app.NotificationManagerCompat, with its context and system NotificationManager open.
package notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public final class NotificationManagerHelper {
    public final Context context;
    public final NotificationManager manager;

    public NotificationManagerHelper(Context context) {
        this.context = context;
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public final void createNotificationChannel(NotificationChannel channel) {
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(channel);
        }
    }

    public final void cancel(int id) {
        manager.cancel(null, id);
    }

    /** Side-channel task (NotifyTask, CancelAllTask): no side channel is used, so the task is dropped. */
    public final void pushSideChannelQueue(Object task) {
    }
}
