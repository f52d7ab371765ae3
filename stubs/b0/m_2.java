// Stands in for androidx.core.app.NotificationCompat.Action.
package b0;

import android.app.PendingIntent;

import androidx.core.app.NotificationCompat;

public final class m_2 extends NotificationCompat.Action {
    public m_2(int icon, CharSequence title, PendingIntent intent) {
        super(icon, title, intent);
    }
}
