// Stands in for androidx.core.app.NotificationManagerCompat: a = context, b = the system NotificationManager.
package b0;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public final class b0_2 {
    public final Context a;
    public final NotificationManager b;

    public b0_2(Context context) {
        this.a = context;
        this.b = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** createNotificationChannel. */
    public final void c(NotificationChannel channel) {
        if (Build.VERSION.SDK_INT >= 26) {
            b.createNotificationChannel(channel);
        }
    }

    /** cancel(id). */
    public final void b(int id) {
        b.cancel(null, id);
    }

    /** Side-channel task (w_2, v_2): no side channel is used, so the task is dropped. */
    public final void d(Object task) {
    }
}
