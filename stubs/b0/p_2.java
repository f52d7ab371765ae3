// Stands in for androidx.core.app.NotificationCompat.MessagingStyle.Message (final there, so it is held in message).
package b0;

import androidx.core.app.NotificationCompat;

public final class p_2 {
    public final NotificationCompat.MessagingStyle.Message message;

    public p_2(CharSequence text, long time, e0_2 sender) {
        this.message = new NotificationCompat.MessagingStyle.Message(text, time, sender.person);
    }
}
