// Stands in for androidx.core.app.NotificationCompat.BigTextStyle: text = the big text, attachTo(builder) attaches it.
package notification;

import androidx.core.app.NotificationCompat;

public final class BigTextNotificationStyle extends NotificationCompat.BigTextStyle {
    public CharSequence text;

    public final void attachTo(NotificationBuilder builder) {
        builder.style = this;
    }
}
