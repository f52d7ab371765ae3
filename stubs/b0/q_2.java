// Stands in for androidx.core.app.NotificationCompat.MessagingStyle: e = conversation title, f = group flag, b = messages (p_2).
package b0;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;

public final class q_2 extends NotificationCompat.MessagingStyle {
    public CharSequence e;
    public Boolean f;
    public final ArrayList b = new ArrayList();

    public q_2(CharSequence userName) {
        super(userName);
    }

    /** Attaches this style to the builder. */
    public final void c(o_2 builder) {
        builder.k = this;
    }

    /** Hands the fields on to the real style. */
    final q_2 applyFields() {
        setConversationTitle(e);
        if (f != null) {
            setGroupConversation(f);
        }
        getMessages().clear();
        for (Object message : b) {
            addMessage(((p_2) message).message);
        }
        return this;
    }
}
