// Stands in for androidx.core.app.NotificationCompat.Builder: the fields are the builder's state; a() builds with the real builder.
package b0;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;

public final class o_2 {
    public final Context context;
    public final String channelId;
    /** Title. */
    public CharSequence e;
    /** Text. */
    public CharSequence f;
    /** Content intent. */
    public PendingIntent g;
    /** Priority. */
    public int i;
    /** Style (n_2 or q_2), set by the style's c(). */
    public Object k;
    /** Colorized (m and n). */
    public boolean m;
    public boolean n;
    /** Category. */
    public String o;
    /** Colour. */
    public int q;
    /** Silent. */
    public boolean u;
    /** Actions (NotificationCompat.Action). */
    public final ArrayList b = new ArrayList();
    /** The notification whose icon, when, vibrate, lights and flags are copied at build time. */
    public final Notification t_2 = new Notification();

    public Bitmap largeIcon;
    public Uri sound;

    public o_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        t_2.when = System.currentTimeMillis();
    }

    /** Limits the text length like the real builder. */
    public static CharSequence b(CharSequence text) {
        if (text != null && text.length() > 5120) {
            return text.subSequence(0, 5120);
        }
        return text;
    }

    /** Sets (on) or clears a flag of the notification. */
    public final void c(int flag, boolean on) {
        if (on) {
            t_2.flags |= flag;
        } else {
            t_2.flags &= ~flag;
        }
    }

    /** Large icon. */
    public final void d(Bitmap bitmap) {
        largeIcon = bitmap;
    }

    /** Sound. */
    public final void e(Uri uri) {
        sound = uri;
    }

    /** build(). */
    public final Notification a() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setContentTitle(e);
        builder.setContentText(f);
        builder.setContentIntent(g);
        builder.setPriority(i);
        builder.setCategory(o);
        builder.setColor(q);
        builder.setColorized(m && n);
        builder.setSilent(u);
        builder.setSmallIcon(t_2.icon);
        builder.setWhen(t_2.when);
        builder.setLargeIcon(largeIcon);
        builder.setSound(sound);
        builder.setVibrate(t_2.vibrate);
        builder.setLights(t_2.ledARGB, t_2.ledOnMS, t_2.ledOffMS);
        builder.setAutoCancel((t_2.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        builder.setOngoing((t_2.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        for (Object action : b) {
            builder.addAction((NotificationCompat.Action) action);
        }
        if (k instanceof n_2) {
            n_2 style = (n_2) k;
            style.bigText(style.b);
            builder.setStyle(style);
        } else if (k instanceof q_2) {
            builder.setStyle(((q_2) k).applyFields());
        }
        Notification notification = builder.build();
        notification.flags |= t_2.flags;
        return notification;
    }
}
