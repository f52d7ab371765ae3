/*
 * Handles clicks on the room list screen and on the join dialog it opens. Type 0 closes the
 * fragment through ConversationEvents, and type 1 builds and shows the join dialog. Any other type
 * dismisses that dialog. Type 1 wires the dialog's close button to a new listener of type 2 and
 * stores the dialog in `fragment.dialog`, the shared field the default branch and the fragment's
 * onDestroyView later dismiss.
 */
package app.chat.actions;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import chat.amor.R;

import com.google.android.material.button.MaterialButton;

import dialogs.DialogBuilder;

import store.ConversationEvents;

public final class JoinDialogClickListener implements View.OnClickListener {
    public final int actionType;
    public final RoomListFragment fragment;

    public JoinDialogClickListener(RoomListFragment fragment, int actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (actionType) {
            case 0:
                ConversationEvents.closeFragment();
                break;
            case 1:
                // Join channel dialog
                Dialog alert = fragment.dialog;
                // A dialog that is still showing is dismissed before a new one is built, so
                // repeated taps never stack two join dialogs.
                if (alert != null && alert.isShowing()) {
                    fragment.dialog.dismiss();
                }
                DialogBuilder builder;
                LayoutInflater inflater = LayoutInflater.from(fragment.context);
                View view = inflater.inflate(R.layout.dialog_join, null);
                AppCompatEditText editText = view.findViewById(R.id.edit_text);
                AppCompatImageView buttonClose = view.findViewById(R.id.toolbar_close);
                // The close button gets a listener of type 2, which lands in the default branch
                // and dismisses the dialog that is about to be stored in `fragment.dialog`.
                buttonClose.setOnClickListener(new JoinDialogClickListener(
                        fragment, 2));
                MaterialButton buttonJoin = view.findViewById(R.id.button_join);
                buttonJoin.setOnClickListener(new androidx.appcompat.widget.ColorJoinProfileClickListener(
                        fragment, 3, editText));
                builder = new DialogBuilder(fragment.context);
                builder.setView(view);
                builder.setCancelable(true);
                // The background color comes from the fragment's dark-theme setting, so the dialog
                // matches the current theme.
                int color = util.AppUiUtils.getDialogColor(
                        fragment.context,
                        fragment.prefStore.isDarkTheme());
                builder.backgroundColor = color;
                fragment.dialog = builder.create();
                fragment.dialog.show();
                break;
            default:
                // Cancel
                fragment.dialog.dismiss();
                break;
        }
    }
}
