// Stands in for androidx.core.app.NotificationCompat.BigTextStyle: b = the big text, c(builder) attaches it.
package b0;

import androidx.core.app.NotificationCompat;

public final class n_2 extends NotificationCompat.BigTextStyle {
    public CharSequence b;

    public final void c(o_2 builder) {
        builder.k = this;
    }
}
