/*
 * Runs one of many UI actions, chosen by the integer kind given at construction. The actions
 * include chat-screen reactions to server and profile events, handling of login and account result
 * codes, image previews, popup repositioning, storing the ad id and forwarding click signals. Each
 * instance carries a target and a payload whose runtime types depend on kind and are cast without
 * checks, so a mismatched pair fails with ClassCastException. Most branches read state kept on
 * ChatActivity or LoginActivity, such as the chat store, pager adapter, settings and dialog
 * fields, and end by showing a snackbar, toast or dialog. Kinds with no case go to
 * applyFirstResult.
 */
package app.chat.actions;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import chat.menu.TabPagerAdapter;

import adid.AdIdInfo;
import adid.AdIdReader;

import chat.amor.R;
import chat.amor.chat.ChatActivity;
import chat.amor.gallery.ActivityPreview;
import chat.amor.login.LoginActivity;
import chat.amor.views.ProfileImageView;

import com.google.android.gms.internal.ads.ImmediateFuture;
import com.google.android.gms.internal.ads.ClickSignalException;
import util.SnackbarAndLists;
import com.google.android.gms.internal.ads.xa0;
import com.google.android.gms.internal.measurement.HolderCallback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import app.likes.LikeHandler;

import androidx.core.app.ActivityCompat;

import dialogs.DialogBuilder;

import effects.ViewEffects;

import events.ServerMentionsEvent;
import events.ServerBannedEvent;
import events.EnablePvEvent;
import events.ProfileBlockEvent;
import events.ProfileFriendEvent;
import events.BatteryEvent;
import events.ServerGlineEvent;
import events.ServerKickedEvent;
import events.SnackMessageEvent;
import events.NickChangeEvent;
import events.NotificationEvent;
import events.OpenQueryEvent;
import events.WelcomeMessageEvent;
import events.ProfileReportEvent;
import events.ToastMessageEvent;

import pages.ChatPage;

import futures.FutureHelper;

import java.util.LinkedList;
import java.util.List;

import listeners.LayoutListener;

import logging.AdLog;

import app.login.callbacks.LoginAdCallback;
import app.login.callbacks.LoginDialogClickListener;

import app.model.UserProfile;
import app.model.ChatEntry;
import app.model.ChatItem;

import overlay.OverlayHost;

import permissions.PermissionChecker;

import prefs.AppSettings;

import app.playback.ProfileTask;

import registry.Services;

import app.session.AccountSession;

import runtime.Checks;

import store.ConversationEvents;

import app.ui.Dispatcher;
import support.ExtraLoginCallback;

import tagging.TaggingJsInterface;
import tagging.TaggingTask;

import tasks.SelectTabRunnable;

import util.AppUiUtils;

import util.RequestResultListener;

import windows.WindowOwner;
import windows.WindowRequest;

import wrappers.Wrapped;
import wrappers.Wrappers;

/**
 * A kind code plus two untyped slots; run() dispatches on kind, so one instance can be passed
 * anywhere a plain Runnable is expected, such as Handler.postDelayed.
 */
public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch of run(); values 0 to 28 have their own case, and any other value reaches
     * applyFirstResult.
     */
    public final int kind;

    /**
     * What run() acts on; its type depends on kind, e.g. ChatActivity for 0 to 15, a Point for 17,
     * a String URL for 28 and an array for unlisted kinds.
     */
    public final Object target;

    /**
     * Data for the action, also typed by kind: an event object for most chat cases, an Integer
     * result code for 16 and 20 to 24, and a PopupWindow for 17.
     */
    public final Object payload;

    /**
     * The two constructors differ only in argument order; both fill the same three fields.
     */
    public ActionRunnable(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    public ActionRunnable(Object payload, Object target, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Uses only element 0 of the array in target; a null first element adds nothing, and an empty
     * array throws ArrayIndexOutOfBoundsException before anything is added.
     */
    private final void applyFirstResult() {
        TaggingTask task = (TaggingTask)this.payload;
        xa0[] results = (xa0[])this.target;
        xa0 first = results[0];
        if (first != null) {
            // The result is wrapped before it joins the task's pending list, so that list holds
            // wrapped values rather than raw array elements.
            ImmediateFuture wrapped = FutureHelper.wrap(first);
            task.pending.add(wrapped);
        }
    }

    /**
     * Opens the private chat with the nick, as the user menu's query item does, and selects its
     * page 500 ms later. A chat that is open already is only selected.
     */
    private static void openQuery(ChatActivity activity, String nick) {
        // The nick is lowercased for this call, while getChat below receives it as typed.
        activity.chatsi.putLevel(1, nick.toLowerCase());
        ChatItem open = activity.chatsi.getChat(nick);
        // The default tab index is the pager's current count, used for a new chat; an existing
        // chat replaces it with the position of its page.
        int index = activity.pagerAdapter.getCount();
        if (open != null) {
            index = activity.pagerAdapter.pages.indexOf(open.page);
        } else {
            ChatItem chat = new ChatItem(nick, 2, "");
            // The conversation event is sent only once the chat store reports itself initialized;
            // the local notice below is posted either way.
            if (activity.chatsi.isInitialized()) {
                ConversationEvents.openConversation(chat);
            }
            // Posts a local notice made of the query string resource, a space and the nick into
            // the new chat.
            ChatEntry message = new ChatEntry(null, activity.getResources().getString(R.string.message_query_with) + " " + nick, null, 1, -1092784);
            activity.chatsi.postChannelMessage(nick, message);
        }
        activity.updateBadge();
        // Selection runs 500 ms later through a fresh Handler, so openQuery returns before the tab
        // changes.
        new Handler().postDelayed(new SelectTabRunnable(activity, index, 1), 500L);
    }

    @Override
    public final void run() {
        switch (kind)
        {
            case 0:
                // ChatActivity's OpenQueryEvent opens the private chat with the nick.
                if (target instanceof ChatActivity) {
                    openQuery((ChatActivity) target, ((OpenQueryEvent) payload).nick);
                    return;
                }
                Checks.check(payload);
                throw null;
            case 1:
            {
                ChatActivity activity = (ChatActivity)target;
                // On API 23 and later the setting is stored only if the app is already exempt from
                // battery optimization; otherwise the exemption is requested and the event's value
                // is not stored.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!PermissionChecker.isBatteryOptimizationIgnored(activity.context)) {
                        PermissionChecker.requestIgnoreBatteryOptimization(activity.context);
                        return;
                    }
                }
                activity.settings.setBattery(((BatteryEvent)payload).enabled);
                return;
            }
            case 2:
            {
                ChatActivity activity = (ChatActivity)target;
                // On API 33 and later POST_NOTIFICATIONS is requested with request code 101 when
                // missing, and in that case the new value is not stored.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (!PermissionChecker.hasNotificationPermission(activity)) {
                        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 101);
                        return;
                    }
                }
                activity.settings.setNotifications(((NotificationEvent)payload).enabled);
                return;
            }
            case 3:
            {
                // Unblocking only shows a green snackbar; blocking closes each chat of type 2, the
                // type openQuery creates, and skips null entries.
                if (((EnablePvEvent)payload).unblocked) {
                    ChatActivity activity = (ChatActivity)target;
                    new SnackbarAndLists(activity.context, activity.mainLayout, activity.getResources().getString(R.string.settings_query_unblocked), R.color.colorGreen, 0);
                    return;
                }
                ChatActivity activity = (ChatActivity)target;
                List itemList = activity.chatsi.getChats();
                for (ChatItem chatItem : (LinkedList<ChatItem>)itemList) {
                    if (chatItem == null || chatItem.type != 2) continue;
                    ConversationEvents.closeConversation(chatItem.label, true);
                }
                // The connection is refreshed only when the service is ready and the store
                // initialized; the red snackbar shows in every case.
                if (activity.chatsi.isServiceReady() && activity.chatsi.isInitialized()) {
                    activity.chatsi.getService().connection.refresh();
                }
                new SnackbarAndLists(activity.context, activity.mainLayout, activity.getResources().getString(R.string.settings_query_blocked), R.color.colorRed, 0);
                return;
            }
            case 4:
            {
                // Report, block and favorite events each hand only the nick, plus the block
                // event's build value, to the matching activity method.
                ProfileReportEvent event = (ProfileReportEvent)payload;
                ((ChatActivity)target).showReportDialog(event.nick, "");
                return;
            }
            case 5:
            {
                ChatActivity activity = (ChatActivity)target;
                ProfileBlockEvent event = (ProfileBlockEvent)payload;
                activity.blockUser(event.build, event.nick);
                return;
            }
            case 6:
            {
                ProfileFriendEvent event = (ProfileFriendEvent)payload;
                ((ChatActivity)target).addFavorite(event.nick);
                return;
            }
            case 7:
            {
                ChatActivity activity = (ChatActivity)target;
                ServerMentionsEvent event = (ServerMentionsEvent)payload;
                // The count is kept on the activity and shown as text; a count of 0 or below hides
                // the badge, e.g. 3 shows "3" and 0 hides it.
                activity.alertCount = event.count;
                activity.alertsLetter.setTitleText("" + activity.alertCount);
                activity.alertsLetter.setVisibility(event.count > 0 ? View.VISIBLE : View.GONE);
                return;
            }
            case 8:
            {
                // The server's message text is shown as given, with -1 in the colour slot where
                // other calls pass a colour resource.
                SnackMessageEvent event = (SnackMessageEvent)payload;
                new SnackbarAndLists(((ChatActivity)target).context, ((ChatActivity)target).mainLayout, event.message, -1, 0);
                return;
            }
            case 9:
            {
                ChatActivity activity = (ChatActivity)target;
                ChatActivity context = activity.context;
                boolean darkTheme = activity.darkTheme;
                String text = ((ToastMessageEvent)payload).text;
                // Builds a custom toast view whose background follows the activity's dark theme;
                // elevation is applied only on API 21 and later.
                Toast toast = new Toast(context);
                View view = LayoutInflater.from(context).inflate(R.layout.toaster, null);
                LinearLayout linearLayout = view.findViewById(R.id.item_content);
                TextView textView = view.findViewById(R.id.item_text);
                linearLayout.setBackgroundResource(darkTheme ? R.drawable.background_dialog_dark : R.drawable.background_dialog);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ViewEffects.applyElevation(linearLayout);
                }
                textView.setText(text);
                toast.setView(view);
                // With a y offset of 150 the toast appears 150 px below the top edge.
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setGravity(Gravity.TOP, 0, 150);
                toast.show();
                return;
            }
            case 10:
            {
                WelcomeMessageEvent event = (WelcomeMessageEvent)payload;
                if (!event.message.isEmpty()) {
                    // A non-empty welcome message schedules UiActionRunnable kind 23 with this
                    // instance after 15 s; an empty message schedules nothing.
                    new Handler().postDelayed(new androidx.activity.UiActionRunnable(23, this), 15000L);
                }
                return;
            }
            case 11:
            {
                ChatActivity activity = (ChatActivity)target;
                ServerBannedEvent ban = (ServerBannedEvent)payload;
                // Open dialogs are dismissed first, so the non-cancelable ban dialog is the only
                // one left showing.
                activity.dismissDialogs();
                activity.removeAutoJoinRoom(ban.room);
                ConversationEvents.closeConversation(ban.room, false);
                // The room's first character is dropped and the rest uppercased, e.g. "#lobby"
                // gives "LOBBY"; an empty room name would throw StringIndexOutOfBoundsException.
                String roomTitle = ban.room.substring(1).toUpperCase();
                DialogBuilder builder = new DialogBuilder(activity.context);
                builder.setTitle(activity.getResources().getString(R.string.dialog_ban_title));
                builder.setMessage(activity.getResources().getString(R.string.dialog_ban_text) + ": " + roomTitle);
                builder.setCancelable(false);
                builder.background = AppUiUtils.dialogBackground(activity.context, activity.darkTheme);
                // Accept runs BanDialogClickListener kind 1, which removes the room again and
                // dismisses activity.banDialog, so the dialog is stored in that field when shown.
                builder.setPositiveButton(activity.getString(R.string.accept), new BanDialogClickListener(activity, ban.room, 1));
                (activity.banDialog = builder.create()).show();
                return;
            }
            case 12:
            {
                ChatActivity chatActivity = (ChatActivity)target;
                ServerKickedEvent kick = (ServerKickedEvent)payload;
                String room = kick.room;
                chatActivity.dismissDialogs();
                chatActivity.removeAutoJoinRoom(room);
                ConversationEvents.closeConversation(room, false);
                String roomTitle = room.substring(1).toUpperCase();
                DialogBuilder builder = new DialogBuilder(chatActivity.context);
                builder.setTitle(chatActivity.getResources().getString(R.string.dialog_kick_title));
                // The message joins the kick text, the room title and the reason, e.g. room
                // "#help" with reason "spam" ends in " HELP: spam".
                builder.setMessage(chatActivity.getResources().getString(R.string.dialog_kick_text) + " " + roomTitle + ": " + kick.reason);
                builder.background = AppUiUtils.dialogBackground(chatActivity.context, chatActivity.darkTheme);
                builder.setCancelable(false);
                // Accept uses ChatDialogClickListener kind 3; as in the ban case, the dialog is
                // kept in kickDialog while shown.
                builder.setPositiveButton(chatActivity.getString(R.string.accept), new ChatDialogClickListener(chatActivity, 3));
                (chatActivity.kickDialog = builder.create()).show();
                return;
            }
            case 13:
            {
                ChatActivity chatActivity = (ChatActivity)target;
                String reason = ((ServerGlineEvent)payload).reason;
                chatActivity.dismissDialogs();
                // Every chat in the store, rooms and private chats alike, gets a disconnected
                // notice before the connection is marked down.
                List itemList = chatActivity.chatsi.getChats();
                for (ChatItem chatItem : (LinkedList<ChatItem>)itemList) {
                    ChatEntry chatEntry = new ChatEntry(null, chatActivity.getString(R.string.alert_disconnected), null, 1, -1092784);
                    chatActivity.chatsi.postChannelMessage(chatItem.label, chatEntry);
                }
                // The connection is marked down only when the service is ready and the store
                // initialized.
                if (chatActivity.chatsi.isServiceReady() && chatActivity.chatsi.isInitialized()) {
                    chatActivity.chatsi.getService().connection.setConnected(false);
                }
                String banText = chatActivity.getResources().getString(R.string.reason) + ": " + reason;
                DialogBuilder builder = new DialogBuilder(chatActivity.context);
                builder.setTitle(chatActivity.getResources().getString(R.string.dialog_ban_title));
                builder.setMessage(banText);
                builder.setCancelable(false);
                builder.background = AppUiUtils.dialogBackground(chatActivity.context, chatActivity.darkTheme);
                builder.setPositiveButton(chatActivity.getResources().getString(R.string.accept), new ChatDialogClickListener(chatActivity, 2));
                // Copy runs BanDialogClickListener kind 0 with the full reason line, which puts it
                // on the clipboard, dismisses glineDialog and resets the connection.
                builder.setNegativeButton(chatActivity.getResources().getString(R.string.copy), new BanDialogClickListener(chatActivity, banText, 0));
                (chatActivity.glineDialog = builder.create()).show();
                return;
            }
            case 14:
            {
                // The snackbar text is the nick-changed string, a space and the new nick; its last
                // argument is -1 where most calls pass 0.
                String newNick = ((NickChangeEvent)payload).nick;
                new SnackbarAndLists(((ChatActivity)target).context, ((ChatActivity)target).mainLayout, ((ChatActivity)target).getResources().getString(R.string.message_nick_changed) + " " + newNick, R.color.colorGreen, -1);
                return;
            }
            case 15:
            {
                ChatActivity activity = (ChatActivity)target;
                TabPagerAdapter tabAdapter = activity.pagerAdapter;
                ChatItem chatItem = (ChatItem)payload;
                ChatPage page = chatItem.page;
                LinkedList pages = tabAdapter.pages;
                // The page is added only if the adapter lacks it, and the adapter is notified only
                // when the list changed, so repeated events never duplicate a tab.
                if (!pages.contains(page)) {
                    pages.add(page);
                    tabAdapter.notifyDataSetChanged();
                }
                // Only type 1 chats are auto-selected and recorded in the saved room list; other
                // types just refresh badge, fragment and page limit.
                if (chatItem.type == 1) {
                    // The index is taken after any add above, so it counts the new page.
                    final int tabIndex = activity.pagerAdapter.getCount();
                    new Handler().postDelayed(new SelectTabRunnable(activity, tabIndex, 1), 500L);
                    // The stored room name is lowercase without a leading '#', e.g. "#Lobby" is
                    // saved as "lobby", and it is added only if the saved list lacks it.
                    String roomName = chatItem.label.toLowerCase();
                    if (roomName.startsWith("#")) {
                        roomName = roomName.substring(1);
                    }
                    List savedRooms = SnackbarAndLists.loadRooms(activity.context);
                    if (savedRooms.isEmpty() || !savedRooms.contains(roomName.toLowerCase())) {
                        SnackbarAndLists.addRoom(activity.context, roomName.toLowerCase());
                    }
                    // saveChats runs only for type 1 chats, after the room list is updated.
                    activity.chatsi.saveChats();
                }
                activity.updateBadge();
                RoomPage roomAdapter = activity.tabListFragment;
                // When the tab list fragment exists, it is refreshed on the UI thread through
                // UiActionRunnable kind 24.
                if (roomAdapter != null) {
                    ChatFragment chatFragment = (ChatFragment)roomAdapter;
                    chatFragment.activity.runOnUiThread(new androidx.activity.UiActionRunnable(24, chatFragment));
                }
                // The offscreen limit is one more than the page count, so the pager keeps every
                // page alive instead of recreating it when swiped away.
                activity.pager.setOffscreenPageLimit(activity.pagerAdapter.getCount() + 1);
                return;
            }
            case 16:
            {
                // Result 1 means the nick is already registered: dialogs close and a red snackbar
                // shows, but nothing is sent. Any other result closes dialogs and sends the nick
                // held in holder.value.
                int result = (Integer)payload;
                RequestResultListener holder = (RequestResultListener)target;
                if (result == 1) {
                    ((NicknameClickListener)holder.owner).activity.dismissDialogs();
                    ChatActivity activity = ((NicknameClickListener)holder.owner).activity;
                    new SnackbarAndLists(activity.context, activity.mainLayout, activity.getResources().getString(R.string.login_nick_registered), R.color.colorRed, 0);
                    return;
                }
                ((NicknameClickListener)holder.owner).activity.dismissDialogs();
                ((NicknameClickListener)holder.owner).activity.chatsi.sendNick((String)holder.value);
                return;
            }
            case 17:
            {
                // Compares the popup content's on-screen position with the target point and
                // returns at once when they match.
                PopupWindow popupWindow = (PopupWindow)payload;
                View contentView = popupWindow.getContentView();
                int[] loc = new int[2];
                contentView.getLocationOnScreen(loc);
                Point location = new Point(loc[0], loc[1]);
                if (location.x == ((Point)target).x && location.y == ((Point)target).y) return;
                // On each axis, a position past the target is mirrored back across it, and one
                // before or equal to it is kept; e.g. target (100,200) and content at (130,180)
                // give update(70,180), and -1 for width and height keeps the current size.
                int x = location.x - ((Point)target).x;
                int y = location.y - ((Point)target).y;
                popupWindow.update((location.x > ((Point)target).x ? ((Point)target).x - x : ((Point)target).x + x), (location.y > ((Point)target).y ? ((Point)target).y - y : ((Point)target).y + y), -1, -1);
                return;
            }
            case 18:
            {
                Uri uri = (Uri)payload;
                ActivityPreview preview = (ActivityPreview)target;
                // Both Picasso memory and network caches are bypassed, so an image replaced at the
                // same URI is loaded again rather than served from cache.
                Picasso.with(preview).load(uri).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).into(preview.imageView);
                preview.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(4, this));
                preview.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                return;
            }
            case 19:
            {
                ProfileTask profileTask = (ProfileTask)target;
                // The photo URL is built from the lowercased request name with ".jpg" appended.
                String photoUrl = app.playback.HttpHelper.resolve("https://photos.example/fotos/" + profileTask.request.name.toLowerCase() + ".jpg");
                // Below API 24, every "https" in the URL becomes "http", including any match after
                // the scheme, because String.replace swaps all occurrences.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    photoUrl = photoUrl.replace("https", "http");
                }
                ProfileImageView profileImageView = (ProfileImageView)payload;
                // Before loading starts, the view gets a Dispatcher kind 16 click callback,
                // preview mode, and itself as click listener.
                profileImageView.clickCallback = new Dispatcher(16, this);
                profileImageView.previewEnabled = true;
                profileImageView.setOnClickListener(profileImageView);
                profileImageView.prepare();
                // Loads with caches bypassed, the default photo as placeholder and no fade;
                // Dispatcher kind 19 receives Picasso's success or error callback for this view.
                Picasso.with(profileImageView.getContext()).load(photoUrl).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.photo_default).noFade().into(profileImageView, new Dispatcher(19, profileImageView));
                profileTask.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(5, this));
                return;
            }
            case 20:
            {
                LikeHandler likeHandler = (LikeHandler)target;
                // The count view is made unclickable before any result branch, so every response
                // code disables further clicks.
                likeHandler.countView.setClickable(false);
                Integer code = (Integer)payload;
                if (code.intValue() == 1) {
                    // Code 1 shows likes plus one without changing the likes field, e.g. 12 likes
                    // show "13", and a green snackbar follows.
                    likeHandler.countView.setText("" + (likeHandler.likes + 1));
                    ProfileTask task = (ProfileTask)likeHandler.task;
                    Context context = task.activity;
                    new SnackbarAndLists(context, task.rootView, context.getResources().getString(R.string.like_response1), R.color.colorGreen, 0);
                    return;
                }
                // Code 2 and every other code show red snackbars with different texts; only code 1
                // is green.
                if (code.intValue() == 2) {
                    ProfileTask task = (ProfileTask)likeHandler.task;
                    Context context = task.activity;
                    new SnackbarAndLists(context, task.rootView, context.getResources().getString(R.string.like_response2), R.color.colorRed, 0);
                    return;
                }
                ProfileTask task = (ProfileTask)likeHandler.task;
                Context context = task.activity;
                new SnackbarAndLists(context, task.rootView, context.getResources().getString(R.string.like_response0), R.color.colorRed, 0);
                return;
            }
            case 21:
            {
                HolderCallback holder = (HolderCallback)target;
                Integer code = (Integer)payload;
                LoginActivity loginActivity = (LoginActivity)holder.receiver;
                // Codes 2, 3, 4 and 5 show their messages and hide progress; code 2 also opens
                // account validation, and code 4 opens the account with the session's profile.
                if (code.intValue() != 1) {
                    if (code.intValue() == 2) {
                        new SnackbarAndLists(loginActivity.activity, loginActivity.mainLayout, loginActivity.getResources().getString(R.string.account_response2), R.color.colorRed, 0);
                        LoginActivity.openAccountValidation(loginActivity);
                        loginActivity.setProgressVisible(false);
                        return;
                    }
                    if (code.intValue() == 3) {
                        new SnackbarAndLists(loginActivity.activity, loginActivity.mainLayout, loginActivity.getResources().getString(R.string.account_response3), R.color.colorRed, 0);
                        loginActivity.setProgressVisible(false);
                        return;
                    }
                    if (code.intValue() == 4) {
                        loginActivity.setProgressVisible(false);
                        new SnackbarAndLists(loginActivity.activity, loginActivity.mainLayout, loginActivity.getResources().getString(R.string.validation_no_profile), R.color.colorRed, 0);
                        loginActivity.openAccount(((AccountSession)holder.target).profile);
                        return;
                    }
                    if (code.intValue() == 5) {
                        new SnackbarAndLists(loginActivity.activity, loginActivity.mainLayout, loginActivity.getResources().getString(R.string.account_response5), R.color.colorRed, 0);
                        loginActivity.setProgressVisible(false);
                        return;
                    }
                    // Code 0 closes the session after a delay; code 1, -1 and any unlisted value
                    // fall through and save the nick read from settings.
                    if (code.intValue() != -1 && code.intValue() == 0) {
                        LoginActivity.closeSessionDelayed(loginActivity);
                        return;
                    }
                }
                loginActivity.saveNickname(loginActivity.settings.getNick());
                return;
            }
            case 22:
            {
                RequestResultListener holder = (RequestResultListener)target;
                ((LoginActivity)holder.owner).setProgressVisible(false);
                Integer code = (Integer)payload;
                LoginActivity loginActivity = (LoginActivity)holder.owner;
                // Codes 1 and 4 open the account with the profile in holder.value. Codes 2, 3, 5
                // and 0 close the session after a delay and show a message, and code 2 also opens
                // validation.
                if (code.intValue() != 1) {
                    if (code.intValue() == 2) {
                        LoginActivity.closeSessionDelayed(loginActivity);
                        new SnackbarAndLists(loginActivity.activity, loginActivity.mainLayout, loginActivity.getResources().getString(R.string.account_response2), R.color.colorRed, 0);
                        LoginActivity.openAccountValidation(loginActivity);
                        return;
                    }
                    if (code.intValue() == 3) {
                        LoginActivity.closeSessionDelayed(loginActivity);
                        new SnackbarAndLists(loginActivity.activity, loginActivity.mainLayout, loginActivity.getResources().getString(R.string.account_response3), R.color.colorRed, 0);
                        return;
                    }
                    if (code.intValue() != 4) {
                        if (code.intValue() == 5) {
                            LoginActivity.closeSessionDelayed(loginActivity);
                            new SnackbarAndLists(loginActivity.activity, loginActivity.mainLayout, loginActivity.getResources().getString(R.string.account_response5), R.color.colorRed, 0);
                            return;
                        }
                        // Code -1 shows the same message as 5 and 0 but keeps the session open; an
                        // unlisted code shows the generic message with -1 as last argument.
                        if (code.intValue() == -1) {
                            new SnackbarAndLists(loginActivity.activity, loginActivity.mainLayout, loginActivity.getResources().getString(R.string.account_response5), R.color.colorRed, 0);
                            return;
                        }
                        if (code.intValue() == 0) {
                            LoginActivity.closeSessionDelayed(loginActivity);
                            new SnackbarAndLists(loginActivity.activity, loginActivity.mainLayout, loginActivity.getResources().getString(R.string.account_response5), R.color.colorRed, 0);
                            return;
                        }
                        new SnackbarAndLists(loginActivity.activity, loginActivity.mainLayout, loginActivity.getResources().getString(R.string.account_response0), R.color.colorRed, -1);
                        return;
                    }
                }
                loginActivity.openAccount(((AccountSession)holder.value).profile);
                return;
            }
            case 23:
            {
                int result = (Integer)payload;
                RequestResultListener holder = (RequestResultListener)target;
                // Result 1 shows the password dialog unless the activity is finishing, so no
                // dialog is attached to a closing window; any other result saves holder.value as
                // the nickname.
                if (result == 1) {
                    ((LoginActivity)holder.owner).setProgressVisible(false);
                    if (((LoginActivity)holder.owner).isFinishing()) {
                        return;
                    }
                    LoginActivity loginActivity = (LoginActivity)holder.owner;
                    loginActivity.dismissDialogs();
                    View view = LayoutInflater.from(loginActivity.activity).inflate(R.layout.dialog_password, null);
                    AppCompatEditText passwordInput = view.findViewById(R.id.pass);
                    DialogBuilder builder = new DialogBuilder(loginActivity.activity);
                    builder.setView(view);
                    builder.setCancelable(true);
                    builder.background = AppUiUtils.dialogBackground(loginActivity.activity, loginActivity.darkTheme);
                    // Accept passes the password field to ActionClickListener kind 2, and cancel
                    // goes to LoginDialogClickListener kind 2.
                    builder.setPositiveButton(loginActivity.getResources().getString(R.string.accept), new ActionClickListener(loginActivity, passwordInput, 2));
                    builder.setNegativeButton(loginActivity.getResources().getString(R.string.cancel), new LoginDialogClickListener(loginActivity, 2));
                    (loginActivity.passwordDialog = builder.create()).show();
                    return;
                }
                ((LoginActivity)holder.owner).saveNickname((String)holder.value);
                return;
            }
            case 24:
            {
                ExtraLoginCallback holder = (ExtraLoginCallback)target;
                ((LoginActivity)holder.activity).setProgressVisible(false);
                Integer code = (Integer)payload;
                LoginActivity loginActivity = (LoginActivity)holder.activity;
                // Code 1 shows a success snackbar and then, like code 4, leaves the branch to
                // store logged-in state, nick and password from the holder; every other code
                // returns before that.
                if (code.intValue() == 1) {
                    new SnackbarAndLists(loginActivity.activity, loginActivity.mainLayout, loginActivity.getResources().getString(R.string.login_success), R.color.colorGreen, 0);
                } else {
                    if (code.intValue() == 2) {
                        new SnackbarAndLists(loginActivity.activity, loginActivity.mainLayout, loginActivity.getResources().getString(R.string.account_response2), R.color.colorRed, 0);
                        LoginActivity.openAccountValidation(loginActivity);
                        return;
                    }
                    if (code.intValue() == 3) {
                        LoginActivity.closeSessionDelayed(loginActivity);
                        new SnackbarAndLists(loginActivity.activity, loginActivity.mainLayout, loginActivity.getResources().getString(R.string.account_response3), R.color.colorRed, 0);
                        return;
                    }
                    if (code.intValue() != 4) {
                        if (code.intValue() == 5) {
                            new SnackbarAndLists(loginActivity.activity, loginActivity.mainLayout, loginActivity.getResources().getString(R.string.account_response5), R.color.colorRed, 0);
                            return;
                        }
                        // Code 0 also opens the close-session dialog, -1 shows the same message
                        // without it, and unlisted codes do nothing.
                        if (code.intValue() == 0) {
                            new SnackbarAndLists(loginActivity.activity, loginActivity.mainLayout, loginActivity.getResources().getString(R.string.account_response0), R.color.colorRed, -1);
                            loginActivity.showCloseSessionDialog();
                            return;
                        }
                        if (code.intValue() == -1) {
                            new SnackbarAndLists(loginActivity.activity, loginActivity.mainLayout, loginActivity.getResources().getString(R.string.account_response0), R.color.colorRed, -1);
                        }
                        return;
                    }
                }
                loginActivity.settings.setLoggedIn(true);
                loginActivity.settings.setNick((String)holder.nick);
                loginActivity.settings.setPassword((String)holder.password);
                // The saved nick is locked only after all three settings are written.
                loginActivity.lockSavedNick();
                return;
            }
            case 25:
            {
                Context context = (Context)payload;
                LoginAdCallback loginAdCallback = (LoginAdCallback)target;
                // Any exception while reading the ad id is swallowed, leaving the stored value
                // unchanged.
                try {
                    AdIdInfo info = AdIdReader.read(context);
                    String adId = info.id;
                    // A null id becomes "unknown" and the limit-tracking flag is appended as text,
                    // e.g. a null id with tracking limited stores "unknowntrue".
                    adId = (adId == null ? "unknown" : adId) + String.valueOf(info.limitTracking);
                    AppSettings settings = loginAdCallback.activity.settings;
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background.
                    settings.preferences.edit().putString(settings.context.getString(R.string.key_ad_id), adId).apply();
                } catch (Exception ignored) {
                }
                return;
            }
            case 26:
            {
                OverlayHost host = (OverlayHost)payload;
                Wrapped wrapped = (Wrapped)target;
                // The target is unwrapped to a View and appended to the host's container; a view
                // that already has a parent makes addView throw IllegalStateException.
                View view = (View)Wrappers.unwrap(wrapped);
                host.container.addView(view);
                return;
            }
            case 27:
            {
                WindowRequest request = (WindowRequest)payload;
                ((WindowOwner)request.owner).activity.getWindow().setBackgroundDrawable((Drawable)target);
                return;
            }
            case 28:
            {
                TaggingJsInterface jsInterface = (TaggingJsInterface)payload;
                String url = (String)target;
                Uri uri = Uri.parse(url);
                // If the click signal can't be appended, the failure is logged and reported, and
                // the click still goes through with the parsed URI unchanged.
                try {
                    uri = jsInterface.signals.appendClickSignal(uri, jsInterface.context, jsInterface.view, null);
                } catch (ClickSignalException e) {
                    AdLog.warn("Failed to append the click signal to URL: ", e);
                    Services.instance.errorReporter.report("TaggingLibraryJsInterface.recordClick", e);
                }
                jsInterface.clickHandler.handleClick(uri.toString(), null);
                return;
            }
            default:
                // Any kind without its own case, including negative values, is treated as the
                // tagging-result path.
                applyFirstResult();
                return;
        }
    }
}
