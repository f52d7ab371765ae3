/*
 * Handles taps for two adapters, with the constructor used deciding which. For the main menu, the
 * tapped row's position picks one of eight actions on the host's chat activity: a nick-change
 * dialog, the account step, the favourites list, the block list, the room list, a popup with web
 * and terms entries, settings, and the disconnect step. Most of them first close any open dialogs
 * and hide the main menu, and each dialog is stored on the activity so that dismissDialogs can
 * close it later. For the tabs adapter, a tap posts an ignore event for the tab's label, has the
 * fragment run a UI action on its activity, and removes the tab.
 */
package chat.menu;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.actions.ChatActionTask;
import app.chat.actions.ChatButtonClickListener;
import app.chat.actions.ChatDialogClickListener;
import app.chat.actions.ChatFragment;
import app.chat.actions.ChatHost;
import app.chat.actions.NicknameClickListener;

import app.session.AccountSession;

import app.libs.ActionRunnerCallback;

import chat.amor.R;
import chat.amor.chat.ChatActivity;

import androidx.appcompat.app.AlertDialog;
import util.SnackbarAndLists;
import com.google.android.gms.internal.measurement.HolderCallback;
import com.google.android.material.button.MaterialButton;

import dialogs.DialogBuilder;

import events.IgnoreUserEvent;

import app.model.ChatItem;
import app.model.ChannelUser;

import menu.MenuPopupController;
import menu.MenuPopupView;

import androidx.core.content.ContextCompat;

import support.ItemClickSupport;
import app.ui.Dispatcher;

import util.RequestResultListener;

import com.google.gson.reflect.TypeToken;

import util.AppUiUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public final class MenuClickListener implements View.OnClickListener {
    /**
     * 0 for the main menu and 1 for the tabs; each constructor sets its own value, and onClick
     * casts owner and payload to match.
     */
    public final int kind;

    public final RecyclerView.Adapter owner;
    /**
     * The ButtonViewHolder of the tapped row for kind 0, or the tab's ChatItem for kind 1.
     */
    public final Object payload;
    /**
     * Row position: for the main menu it picks the action, and for the tabs it is the index passed
     * to removeItem.
     */
    public final int action;

    public MenuClickListener(MainMenuAdapter mainMenuAdapter, int position, ButtonViewHolder buttonViewHolder) {
        this.kind = 0;
        this.owner = mainMenuAdapter;
        this.action = position;
        this.payload = buttonViewHolder;
    }

    public MenuClickListener(TabsAdapter tabsAdapter, ChatItem chatItem, int position) {
        this.kind = 1;
        this.owner = tabsAdapter;
        this.payload = chatItem;
        this.action = position;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        int action = this.action;
        Object payload = this.payload;
        RecyclerView.Adapter owner = this.owner;
        switch (kind) {
            case 0:
                ChatHost chatHost = ((MainMenuAdapter) owner).host;
                // A main menu with no host ignores taps.
                if (chatHost != null) {
                    DialogBuilder builder;
                    MaterialButton materialButton = ((ButtonViewHolder) payload).button;
                    // Set to 1 only in action 5, once the popup is known to be on screen.
                    int shown = 0;
                    ChatActivity chatActivity = chatHost.chatActivity;
                    if (action == 0) {
                        chatActivity.dismissDialogs();
                        chatActivity.setMainMenuVisible(false);
                        chatActivity.dismissDialogs();
                        // The dialog view is inflated with no parent because the dialog supplies
                        // its own window; the change button gets the text field and the error view
                        // so its listener can read the new nick and show a message.
                        View dialogView = LayoutInflater.from(chatActivity.context).inflate(R.layout.dialog_nick, null);
                        AppCompatEditText nickText = dialogView.findViewById(R.id.nicktext);
                        AppCompatTextView nickError = dialogView.findViewById(R.id.nickerror);
                        View changeButton = dialogView.findViewById(R.id.nickchange);
                        MaterialButton closeButton = dialogView.findViewById(R.id.toolbar_close);
                        AppUiUtils.styleButton(chatActivity.context, closeButton, chatActivity.darkTheme);
                        closeButton.setOnClickListener(new ChatButtonClickListener(chatActivity, 10));
                        changeButton.setOnClickListener(new NicknameClickListener(chatActivity, nickText, nickError));
                        // The built dialog is stored in nickDialog as it is shown, so
                        // dismissDialogs can reach it later.
                        builder = new DialogBuilder(chatActivity.context);
                        builder.setView(dialogView);
                        builder.setCancelable(true);
                        builder.background = AppUiUtils.dialogBackground(chatActivity.context, chatActivity.darkTheme);
                        (chatActivity.nickDialog = builder.create()).show();
                    } else if (action == 1) {
                        chatActivity.dismissDialogs();
                        chatActivity.setMainMenuVisible(false);
                        // Logged in: ChatActionTask 2 runs on the UI thread, then a login request
                        // is sent with the stored nick and password and its result goes to a
                        // listener with code 8; openAccount(null) runs only if isLoggedIn reports
                        // false on the second check.
                        if (chatActivity.settings.isLoggedIn()) {
                            chatActivity.runOnUiThread(new ChatActionTask(chatActivity, 2));
                            if (chatActivity.settings.isLoggedIn()) {
                                AccountSession loginTask = new AccountSession(1);
                                loginTask.callback = new RequestResultListener(chatActivity, loginTask, 8);
                                loginTask.send(chatActivity.settings.getNick(), chatActivity.settings.getPassword());
                            } else {
                                chatActivity.openAccount(null);
                            }
                        } else {
                            // Not logged in: a help dialog explains accounts, and its accept and
                            // cancel buttons go to dialog listeners with codes 1 and 0.
                            chatActivity.dismissDialogs();
                            builder = new DialogBuilder(chatActivity.context);
                            builder.setMessage(chatActivity.getResources().getString(R.string.help_account_answer_text));
                            builder.setCancelable(true);
                            builder.background = AppUiUtils.dialogBackground(chatActivity.context, chatActivity.darkTheme);
                            builder.setPositiveButton(chatActivity.getResources().getString(R.string.accept), new ChatDialogClickListener(chatActivity, 1));
                            builder.setNegativeButton(chatActivity.getResources().getString(R.string.cancel), new ChatDialogClickListener(chatActivity, 0));
                            chatActivity.helpDialog = builder.create();
                            chatActivity.helpDialog.show();
                        }
                    } else if (action == 2) {
                        chatActivity.dismissDialogs();
                        chatActivity.setMainMenuVisible(false);
                        chatActivity.dismissDialogs();
                        chatActivity.hideKeyboard();
                        Context context = chatActivity.context;
                        // Favourites are stored as a JSON array of strings under "Favorite_User"
                        // in the "FAVORITES" preferences; with no such key the list stays empty.
                        ArrayList favorites = new ArrayList<>();
                        SharedPreferences sharedPreferences = context.getSharedPreferences("FAVORITES", Context.MODE_PRIVATE);
                        if (sharedPreferences != null && sharedPreferences.contains("Favorite_User")) {
                            String json = sharedPreferences.getString("Favorite_User", null);
                            Collections.addAll(favorites, new com.google.gson.Gson().fromJson(json, String[].class));
                        }
                        // An empty list gives a snackbar message instead of a dialog.
                        if (favorites.size() == 0) {
                            new SnackbarAndLists(chatActivity.context, chatActivity.mainLayout, chatActivity.getResources().getString(R.string.fav_list_empty), -1, -1);
                        } else {
                            // The sort ignores case, so "alpha", "Beta" and "gamma" stay in that
                            // order.
                            Collections.sort(favorites, String.CASE_INSENSITIVE_ORDER);
                            View dialogView = LayoutInflater.from(chatActivity.context).inflate(R.layout.dialog_fav, null);
                            // The title gets the count appended: three favourites add " (3)".
                            MaterialButton closeButton = dialogView.findViewById(R.id.toolbar_close);
                            ((AppCompatTextView) dialogView.findViewById(R.id.toolbar_title))
                                    .setText(chatActivity.getResources().getString(R.string.title_favlist) + " ("
                                    + favorites.size() + ")");
                            AppUiUtils.styleButton(chatActivity.context, closeButton, chatActivity.darkTheme);
                            RecyclerView listView = dialogView.findViewById(R.id.fav_list);
                            BlockFavoritesAdapter adapter = new BlockFavoritesAdapter(chatActivity.context, favorites);
                            closeButton.setOnClickListener(new ChatButtonClickListener(chatActivity, 7));
                            listView.setLayoutManager(new LinearLayoutManager(chatActivity.context, RecyclerView.VERTICAL, false));
                            listView.setAdapter(adapter);
                            listView.setHasFixedSize(true);
                            // Row taps in the list are routed to a listener with code 9 that is
                            // bound to this adapter.
                            ItemClickSupport clickSupport = new ItemClickSupport(chatActivity.context, listView);
                            clickSupport.attach();
                            clickSupport.listener = new RequestResultListener(chatActivity, adapter, 9);
                            // The dialog uses a full-screen style; its window is sized after show,
                            // when it exists.
                            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(chatActivity.context, R.style.StyleDialogFull);
                            dialogBuilder.setView(dialogView);
                            dialogBuilder.setCancelable(true);
                            (chatActivity.favoriteListDialog = dialogBuilder.create()).show();
                            if (chatActivity.favoriteListDialog.getWindow() != null) {
                                // full-size list without dimming behind it
                                chatActivity.favoriteListDialog.getWindow().setDimAmount(0.0F);
                                // The dim-behind flag is cleared along with the zero dim amount.
                                chatActivity.favoriteListDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                                // The window takes the main layout's current width and height, so
                                // the list covers it exactly.
                                chatActivity.favoriteListDialog.getWindow().setLayout(chatActivity.mainLayout.getWidth(), chatActivity.mainLayout.getHeight());
                            }
                        }
                    } else if (action == 3) {
                        chatActivity.dismissDialogs();
                        chatActivity.setMainMenuVisible(false);
                        chatActivity.dismissDialogs();
                        chatActivity.hideKeyboard();
                        Context context = chatActivity.context;
                        // The block list is a JSON object mapping strings to strings under
                        // "Ignore_User3" in the "IGNORES3" preferences; the parameterized HashMap
                        // type makes Gson build a map with String keys and String values.
                        HashMap blocked = new HashMap<>();
                        SharedPreferences sharedPreferences = context.getSharedPreferences("IGNORES3", Context.MODE_PRIVATE);
                        if (sharedPreferences.contains("Ignore_User3")) {
                            String json = sharedPreferences.getString("Ignore_User3", null);
                            com.google.gson.Gson gson = new com.google.gson.Gson();
                            Class rawType = HashMap.class;
                            Type[] types = {String.class, String.class};
                            blocked = gson.fromJson(json,
                                    TypeToken.get(com.google.gson.internal.GsonTypes.newParameterizedTypeWithOwner(null, rawType, types)).getType());
                        }
                        // An empty map gives a snackbar message instead of a dialog.
                        if (blocked.size() == 0) {
                            new SnackbarAndLists(chatActivity.context, chatActivity.mainLayout, chatActivity.getResources().getString(R.string.block_list_empty), -1, -1);
                        } else {
                            View dialogView = LayoutInflater.from(chatActivity.context).inflate(R.layout.dialog_block, null);
                            MaterialButton closeButton = dialogView.findViewById(R.id.toolbar_close);
                            ((AppCompatTextView) dialogView.findViewById(R.id.toolbar_title))
                                    .setText(chatActivity.context.getResources().getString(R.string.title_blocklist) + " ("
                                    + blocked.size() + ")");
                            AppUiUtils.styleButton(chatActivity.context, closeButton, chatActivity.darkTheme);
                            RecyclerView listView = dialogView.findViewById(R.id.block_list);
                            // The same adapter class as the favourites list is built here from the
                            // map.
                            BlockFavoritesAdapter adapter = new BlockFavoritesAdapter(chatActivity.context, blocked);
                            closeButton.setOnClickListener(new ChatButtonClickListener(chatActivity, 9));
                            listView.setLayoutManager(new LinearLayoutManager(chatActivity.context, RecyclerView.VERTICAL, false));
                            listView.setAdapter(adapter);
                            listView.setHasFixedSize(true);
                            ItemClickSupport clickSupport = new ItemClickSupport(chatActivity.context, listView);
                            clickSupport.attach();
                            // Row taps in the block list go to a different callback class, also
                            // with code 9.
                            clickSupport.listener = new HolderCallback(chatActivity, adapter, 9);
                            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(chatActivity.context, R.style.StyleDialogFull);
                            dialogBuilder.setView(dialogView);
                            dialogBuilder.setCancelable(true);
                            (chatActivity.blockListDialog = dialogBuilder.create()).show();
                            if (chatActivity.blockListDialog.getWindow() != null) {
                                // full-size list without dimming behind it
                                chatActivity.blockListDialog.getWindow().setDimAmount(0.0F);
                                chatActivity.blockListDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                                chatActivity.blockListDialog.getWindow().setLayout(chatActivity.mainLayout.getWidth(), chatActivity.mainLayout.getHeight());
                            }
                        }
                    } else if (action == 4) {
                        chatActivity.dismissDialogs();
                        chatActivity.setMainMenuVisible(false);
                        chatActivity.dismissDialogs();
                        // The room list opens as a fragment chosen by its tag string.
                        chatActivity.openFragment("fragment_roomlist");
                    } else if (action == 5) {
                        chatActivity.dismissDialogs();
                        // The popup is anchored to the tapped button and has two items, id 0 for
                        // the web entry and id 1 for terms; a tap on either goes to a Dispatcher
                        // with code 13 and the host.
                        androidx.appcompat.widget.AppPopupMenu popupMenu = new androidx.appcompat.widget.AppPopupMenu(chatActivity.context, materialButton, null);
                        Menu menuItems = popupMenu.menu;
                        menuItems.add(0, 0, 0, chatActivity.getResources().getString(R.string.menu_web))
                                .setIcon(ContextCompat.getDrawable(chatActivity.context, R.drawable.ic_language));
                        menuItems.add(0, 1, 0, chatActivity.getResources().getString(R.string.menu_tos))
                                .setIcon(ContextCompat.getDrawable(chatActivity.context, R.drawable.ic_tos));
                        popupMenu.itemClickListener = new Dispatcher(13, chatHost);
                        MenuPopupController popupHelper = popupMenu.popupHelper;
                        // Icons are forced on both in the helper and in its popup view, if that
                        // view already exists, so they show in this menu.
                        popupHelper.forceShowIcon = true;
                        MenuPopupView popupView = popupHelper.popup;
                        if (popupView != null) {
                            popupView.setForceShowIcon(true);
                        }
                        // the popup can only be shown when it is already showing or has an anchor
                        if (!popupHelper.isShowing()) {
                            if (popupHelper.anchorView != null) {
                                // Shown at offset 0,0 from the anchor, with no gravity or title
                                // settings.
                                popupHelper.showPopup(0, 0, false, false);
                                shown = 1;
                            }
                        } else {
                            shown = 1;
                        }
                        // Reaching here with shown still 0 means the popup could not be shown, and
                        // the tap ends in an exception.
                        if (shown == 0) {
                            throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
                        }
                    } else if (action == 6) {
                        chatActivity.dismissDialogs();
                        chatActivity.setMainMenuVisible(false);
                        // Settings open as a fragment chosen by its tag string.
                        chatActivity.openFragment("fragment_settings");
                    } else if (action == 7) {
                        chatActivity.dismissDialogs();
                        chatActivity.setMainMenuVisible(false);
                        // The last menu position shows the disconnect step; a long press on it is
                        // handled separately.
                        chatActivity.showDisconnect();
                    }
                }
                return;
            default:
                // Any exception thrown in this branch is caught and dropped, so the tap ends with
                // no further effect.
                try {
                    // The ignore event and the fragment action need a host, but the tab is removed
                    // even when there is none.
                    if (((TabsAdapter) owner).host != null) {
                        ActionRunnerCallback callback = ((TabsAdapter) owner).host;
                        String nick = ((ChatItem) payload).label;
                        ChannelUser.extractBuildSegment(((ChatItem) payload).ident);
                        IgnoreUserEvent ignoreUserEvent = new IgnoreUserEvent(nick);
                        AppUiUtils.getEventBus().post(ignoreUserEvent);
                        ChatFragment chatFragment = (ChatFragment) callback.target;
                        // The fragment's activity runs UI action 24 on its UI thread.
                        chatFragment.activity.runOnUiThread(new androidx.activity.UiActionRunnable(24, chatFragment));
                    }
                    ((TabsAdapter) owner).removeItem(action);
                } catch (Exception ignored) {
                }
                return;
        }
    }
}
