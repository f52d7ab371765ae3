/*
 * Decides what a tap on a chat-screen control does, picked by the action code given at
 * construction. The actions are closing the current conversation (with a confirm dialog for type
 * 1), hiding progress, and toggling the tab-list fragment or main menu. Others complete a
 * nickname, send the input text, dismiss one of several dialogs, toggle the emoji popup or open
 * the user list. Any code not listed shows a user popup menu for a type 2 conversation. All state
 * is read from and written to the ChatActivity fields. Codes 3 and 4 pass this listener to a
 * UiActionRunnable on the UI thread.
 */
package app.chat.actions;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppPopupMenu;

import chat.amor.Chatsi;
import chat.amor.R;
import chat.amor.chat.ChatActivity;
import chat.amor.emoji.EmojiEditText;
import util.SnackbarAndLists;
import androidx.core.content.ContextCompat;
import dialogs.DialogBuilder;
import events.SuggestionList;
import app.libs.ActionRunnerCallback;
import menu.MenuPopupController;
import menu.MenuPopupView;
import app.model.ChatItem;
import app.model.ChannelUser;
import popup.UserPopupListener;
import store.ConversationEvents;
import util.AppUiUtils;

import java.util.ArrayList;
import java.util.Iterator;

public final class ChatButtonClickListener implements View.OnClickListener {
    public final int action;
    public final ChatActivity activity;

    public ChatButtonClickListener(ChatActivity chatActivity, int code) {
        action = code;
        activity = chatActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ChatItem current = activity.currentConversation();
                if (current != null) {
                    // A type 1 conversation asks first: accept goes to ActionClickListener code 0
                    // with this conversation, and cancel goes to ChatDialogClickListener code 4.
                    // Code 4 dismisses closeRoomDialog, so the dialog is stored there before it is
                    // shown.
                    if (current.type == 1) {
                        activity.dismissDialogs();
                        DialogBuilder notifyBuilder = new DialogBuilder(activity.context);
                        notifyBuilder.setMessage(activity.getResources().getString(R.string.alert_close_room));
                        notifyBuilder.setCancelable(false);
                        notifyBuilder.theme = AppUiUtils.resolveDialogTheme(activity.context, activity.darkTheme);
                        notifyBuilder.setPositiveButton(activity.getResources().getString(R.string.accept), new ActionClickListener(activity, current, 0));
                        notifyBuilder.setNegativeButton(activity.getResources().getString(R.string.cancel), new ChatDialogClickListener(activity, 4));
                        activity.closeRoomDialog = notifyBuilder.create();
                        activity.closeRoomDialog.show();
                    } else {
                        // Conversations of other types close at once through ConversationEvents,
                        // with no prompt.
                        ConversationEvents.closeConversation(current.label, true);
                    }
                }
                break;
            case 1:
                activity.progress.setVisibility(View.GONE);
                break;
            case 2:
                activity.hideKeyboard();
                if (activity.hasOpenFragment()) {
                    activity.popFragment();
                } else {
                    // With no fragment open this opens "fragment_tablist"; the next tap pops it,
                    // so the button acts as a toggle.
                    activity.openFragment("fragment_tablist");
                }
                break;
            case 3:
                activity.runOnUiThread(new androidx.activity.UiActionRunnable(19, this));
                break;
            case 4:
                activity.runOnUiThread(new androidx.activity.UiActionRunnable(21, this));
                break;
            case 5:
                if (activity.input.getText() != null) {
                    ChatItem conversation = activity.currentConversation();
                    // Nickname completion is skipped for type 3 conversations and when there is no
                    // current conversation.
                    if (conversation != null && conversation.type != 3) {
                        Chatsi chatsi = activity.chatsi;
                        String[] users;
                        if (chatsi.isInitialized()) {
                            users = chatsi.binder.service.connectionState.getUserNicks(conversation.label);
                        } else {
                            users = new String[0];
                        }

                        // Input that is empty or all whitespace shows every nick of the
                        // conversation instead of completing a word.
                        if (activity.input.getText().toString().trim().equals("")) {
                            activity.showSearchResults(users);
                        } else {
                            ActionRunnerCallback activityHolder = activity.activityHolder;
                            EmojiEditText input = activity.input;
                            String content = input.getText().toString();
                            if (content.length() > 0) {
                                String[] words = content.split("[\\s,.-]+");
                                if (words.length > 0) {
                                    String lastWord = words[words.length - 1];
                                    words[words.length - 1] = null;
                                    int selectionStart = input.getSelectionStart();
                                    int selectionEnd = input.getSelectionEnd();
                                    int start = Math.min(selectionStart, selectionEnd);
                                    int end = Math.max(selectionStart, selectionEnd);
                                    // Without a selection, complete the word around the cursor
                                    if (start == end) {
                                        // Without a selection, start walks back from the cursor to
                                        // the nearest space. For "hi jo" with the cursor at 5,
                                        // start stops at 2 on the space, the check below moves it
                                        // to 3, no later space sets end to 5, and the prefix is
                                        // "jo". The loop stops at 0 without testing that
                                        // character, so the check below handles a leading space.
                                        while (--start > 0 && content.charAt(start) != ' ') {
                                        }
                                        // A cursor at position 0 drives start to -1, so it is
                                        // clamped before charAt is used.
                                        if (start < 0) {
                                            start = 0;
                                        }
                                        if (content.charAt(start) == ' ') {
                                            start++;
                                        }
                                        end = content.indexOf(' ', start);
                                        if (end == -1) {
                                            end = content.length();
                                        }
                                    }
                                    String prefix = content.substring(start, end);
                                    ArrayList matches = new ArrayList<>();
                                    for (int i = 0; i < users.length; i++) {
                                        // Matching ignores case and compares against the nick
                                        // after stripNickPrefix removes its leading marks; only
                                        // the indexes of matching nicks are kept.
                                        if (AppUiUtils.stripNickPrefix(users[i]).toLowerCase().startsWith(prefix.toLowerCase())) {
                                            matches.add(Integer.valueOf(i));
                                        }
                                    }
                                    // With exactly one match, the word is selected and replaced by
                                    // that nick. With several, the word is selected and only the
                                    // matching nicks are posted as a SuggestionList on the event
                                    // bus. With none, the full nick list is posted and a "no
                                    // result" toast is shown.
                                    if (matches.size() == 1) {
                                        input.setSelection(start, end);
                                        AppUiUtils.insertNick(users[((Integer) matches.get(0)).intValue()], input);
                                    } else if (matches.size() > 0) {
                                        String[] found = new String[matches.size()];
                                        int index = 0;
                                        Iterator iterator = matches.iterator();
                                        while (iterator.hasNext()) {
                                            found[index] = users[((Integer) iterator.next()).intValue()];
                                            index++;
                                        }
                                        input.setSelection(start, end);
                                        SuggestionList suggestions = new SuggestionList(found);
                                        AppUiUtils.getEventBus().post(suggestions);
                                    } else {
                                        SuggestionList suggestions = new SuggestionList(users);
                                        AppUiUtils.getEventBus().post(suggestions);
                                        // The toast text is resolved through
                                        // activityHolder.target, which must be an Activity for
                                        // this cast.
                                        ConversationEvents.showToast(((Activity) activityHolder.target).getResources().getString(R.string.no_result));
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            case 6:
                if (activity.input.getText() != null) {
                    // The whole input text is handed to the static sendMessage; the only check
                    // here is that the text is not null.
                    ChatActivity.sendMessage(activity, activity.input.getText().toString());
                }
                break;
            case 7:
                activity.favoriteListDialog.dismiss();
                break;
            case 8:
                // The main menu is closed before the emoji popup is toggled.
                if (activity.mainMenu.getVisibility() == View.VISIBLE) {
                    activity.setMainMenuVisible(false);
                }

                if (activity.emojiPanel != null) {
                    // The popup toggles on whether its window is showing; a null emojiPanel,
                    // before ChatActionTask code 5 has run, makes the tap do nothing.
                    if (!activity.emojiPanel.popupWindow.isShowing()) {
                        activity.emojiPanel.show();
                    } else {
                        activity.emojiPanel.dismiss();
                    }
                }
                break;
            case 9:
                activity.blockListDialog.dismiss();
                break;
            case 10:
                activity.nickDialog.dismiss();
                break;
            case 11:
                activity.userDialog.dismiss();
                break;
            case 12:
                activity.hideKeyboard();
                if (activity.hasOpenFragment()) {
                    activity.popFragment();
                } else {
                    // With no fragment open, the main menu's visibility is flipped; with one open,
                    // the tap only pops it.
                    boolean visible = activity.mainMenu.getVisibility() != View.VISIBLE;
                    activity.setMainMenuVisible(visible);
                }
                break;
            case 13:
                activity.reportDialog.dismiss();
                break;
            case 14:
                activity.searchDialog.dismiss();
                break;
            case 15:
                activity.hideKeyboard();
                if (activity.hasOpenFragment()) {
                    activity.popFragment();
                } else {
                    ChatItem active = activity.currentConversation();
                    if (active != null) {
                        // Only type 1 conversations open the user list, and a failure there shows
                        // a red error snackbar. Types 2 and 3 show the user-list error, and other
                        // types do nothing.
                        switch (active.type) {
                            case 1:
                                try {
                                    activity.openFragment("fragment_userlist");
                                } catch (Exception ex) {
                                    new SnackbarAndLists(activity.context, activity.mainLayout, activity.getResources().getString(R.string.alert_error_ocurred), R.color.colorRed, -1);
                                }
                                break;
                            case 2:
                                new SnackbarAndLists(activity.context, activity.mainLayout, activity.getResources().getString(R.string.alert_error_userlist), R.color.colorRed, -1);
                                break;
                            case 3:
                                new SnackbarAndLists(activity.context, activity.mainLayout, activity.getResources().getString(R.string.alert_error_userlist), R.color.colorRed, -1);
                                break;
                        }
                    }
                }
                break;
            default:
                ChatItem chat = activity.currentConversation();
                // The default menu appears only for a type 2 conversation; its label and ident
                // become a ChannelUser with an empty first field.
                if (chat != null && chat.type == 2) {
                    String name = chat.label;
                    ChannelUser user = new ChannelUser("", name, chat.ident);

                    AppPopupMenu popupMenu = new AppPopupMenu(activity.context, activity.moreButton, null);
                    Menu options = popupMenu.menu;
                    // Item ids 0 to 4 are, in order, close, profile, block, favorite and report;
                    // UserPopupListener receives these ids along with the name and user.
                    MenuItem item = options.add(0, 0, 0, activity.getResources().getString(R.string.user_close));
                    item.setIcon(ContextCompat.getDrawable(activity.context, R.drawable.ic_close));
                    item = options.add(0, 1, 0, activity.getResources().getString(R.string.user_profile));
                    item.setIcon(ContextCompat.getDrawable(activity.context, R.drawable.ic_account));
                    item = options.add(0, 2, 0, activity.getResources().getString(R.string.user_block));
                    item.setIcon(ContextCompat.getDrawable(activity.context, R.drawable.ic_block));
                    item = options.add(0, 3, 0, activity.getResources().getString(R.string.user_favorite));
                    item.setIcon(ContextCompat.getDrawable(activity.context, R.drawable.ic_star));
                    item = options.add(0, 4, 0, activity.getResources().getString(R.string.user_report));
                    item.setIcon(ContextCompat.getDrawable(activity.context, R.drawable.ic_error));
                    popupMenu.itemClickListener = new UserPopupListener(this, name, user, user.build);
                    MenuPopupController iconHelper = (MenuPopupController) popupMenu.popupHelper;
                    // Icons are forced on the helper and, if it already exists, on its popup view,
                    // since the popup may not yet have been created.
                    iconHelper.forceShowIcon = true;
                    MenuPopupView popupView = iconHelper.popup;
                    if (popupView != null) {
                        popupView.setForceShowIcon(true);
                    }
                    MenuPopupController helper = (MenuPopupController) popupMenu.popupHelper;
                    // A popup that is already showing counts as shown; otherwise it opens only
                    // with an anchor (moreButton), and a missing anchor throws
                    // IllegalStateException.
                    boolean shown = false;
                    if (!helper.isShowing()) {
                        if (helper.anchorView != null) {
                            helper.showPopup(0, 0, false, false);
                            shown = true;
                        }
                    } else {
                        shown = true;
                    }
                    if (!shown) {
                        throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
                    }
                }
                break;
        }
    }
}
