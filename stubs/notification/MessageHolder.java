// Stands in for androidx.core.app.NotificationCompat.MessagingStyle.Message (final there, so it is held in message).
package notification;

import androidx.core.app.NotificationCompat;

public final class MessageHolder {
    public final NotificationCompat.MessagingStyle.Message message;

    public MessageHolder(CharSequence text, long time, PersonHolder sender) {
        this.message = new NotificationCompat.MessagingStyle.Message(text, time, sender.person);
    }
}
