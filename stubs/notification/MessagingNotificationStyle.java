// Stands in for androidx.core.app.NotificationCompat.MessagingStyle: the conversation title, group flag and messages (MessagingStyle.Message) are kept in fields.
package notification;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;

public final class MessagingNotificationStyle extends NotificationCompat.MessagingStyle {
    public CharSequence conversationTitle;
    public Boolean groupConversation;
    public final ArrayList messages = new ArrayList();

    public MessagingNotificationStyle(CharSequence userName) {
        super(userName);
    }

    /** Attaches this style to the builder. */
    public final void attachTo(NotificationBuilder builder) {
        builder.style = this;
    }

    /** Hands the fields on to the real style. */
    final MessagingNotificationStyle applyFields() {
        setConversationTitle(conversationTitle);
        if (groupConversation != null) {
            setGroupConversation(groupConversation);
        }
        getMessages().clear();
        for (Object message : messages) {
            addMessage((Message) message);
        }
        return this;
    }
}
