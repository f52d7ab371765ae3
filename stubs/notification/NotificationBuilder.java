// Stands in for androidx.core.app.NotificationCompat.Builder: the fields are the builder's state; build() builds with the real builder.
package notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;

/**
 * Keeps NotificationCompat.Builder's state in open fields, and build() replays it onto a new
 * NotificationCompat.Builder and ORs the stored flags onto the result. Unlike
 * NotificationCompat.Builder, which builds straight from its own Notification, any field set on
 * notification other than those copied, such as deleteIntent or tickerText, is lost here.
 */
public final class NotificationBuilder {
    public final Context context;
    public final String channelId;
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public int priority;
    /** BigTextNotificationStyle or MessagingNotificationStyle, set by the style's attachTo(). */
    public Object style;
    public boolean colorized;
    public boolean colorizedSet;
    public String category;
    public int color;
    public boolean silent;
    /** Actions (NotificationCompat.Action). */
    public final ArrayList actions = new ArrayList();
    /** The notification whose icon, when, vibrate, lights and flags are copied at build time. */
    public final Notification notification = new Notification();

    public Bitmap largeIcon;
    public Uri sound;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        notification.when = System.currentTimeMillis();
    }

    /** Limits the text length like the real builder. */
    public static CharSequence limitCharSequenceLength(CharSequence text) {
        if (text != null && text.length() > 5120) {
            return text.subSequence(0, 5120);
        }
        return text;
    }

    /** Sets (on) or clears a flag of the notification. */
    public final void setFlag(int flag, boolean on) {
        if (on) {
            notification.flags |= flag;
        } else {
            notification.flags &= ~flag;
        }
    }

    public final void setLargeIcon(Bitmap bitmap) {
        largeIcon = bitmap;
    }

    public final void setSound(Uri uri) {
        sound = uri;
    }

    public final Notification build() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setContentTitle(contentTitle);
        builder.setContentText(contentText);
        builder.setContentIntent(contentIntent);
        builder.setPriority(priority);
        builder.setCategory(category);
        builder.setColor(color);
        builder.setColorized(colorized && colorizedSet);
        builder.setSilent(silent);
        builder.setSmallIcon(notification.icon);
        builder.setWhen(notification.when);
        builder.setLargeIcon(largeIcon);
        builder.setSound(sound);
        builder.setVibrate(notification.vibrate);
        builder.setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS);
        builder.setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        builder.setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        for (Object action : actions) {
            builder.addAction((NotificationCompat.Action) action);
        }
        if (style instanceof BigTextNotificationStyle) {
            BigTextNotificationStyle bigTextStyle = (BigTextNotificationStyle) style;
            bigTextStyle.bigText(bigTextStyle.text);
            builder.setStyle(bigTextStyle);
        } else if (style instanceof MessagingNotificationStyle) {
            builder.setStyle(((MessagingNotificationStyle) style).applyFields());
        }
        Notification built = builder.build();
        built.flags |= notification.flags;
        return built;
    }
}
