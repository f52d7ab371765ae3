/*
 * Handles a tap on a tab row. A nonzero mode removes the item at position from the owning
 * TabsAdapter and ignores any exception. Mode 0 posts a SelectEvent with the position on the event
 * bus and closes the fragment, but only when the adapter's host is set.
 */
package chat.menu;

import android.view.View;

import events.SelectEvent;
import store.ConversationEvents;
import util.AppUiUtils;

public final class ClickActionListener implements View.OnClickListener {
    public final int position;
    public final TabsAdapter owner;
    public final int mode;

    public ClickActionListener(TabsAdapter owner, int position, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        int action = this.mode;
        int index = this.position;
        TabsAdapter adapter = this.owner;

        if (action != 0) {
            try {
                adapter.removeItem(index);
            } catch (Exception e) {
            }
            return;
        }
        if (adapter.host != null) {

            SelectEvent event = new SelectEvent(index);
            AppUiUtils.getEventBus().post(event);
            ConversationEvents.closeFragment();
        }
    }
}
