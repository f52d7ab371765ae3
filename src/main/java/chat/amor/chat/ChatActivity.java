/*
 * Runs the main chat screen: onCreate builds the input bar, the tabbed pager and the menu grid,
 * starts and binds the background chat service, and registers the activity on an event bus. Most
 * bus handlers below only hand work to the UI thread as small runnables chosen by an integer code.
 * Outgoing text goes through sendMessage, which applies a script check, limits for one
 * conversation type, a flood check and a word filter before passing it to the service connection.
 * Shared state (conversations, current chat name, connection status, the disconnecting flag and
 * the service binder) lives in the Chatsi singleton, which the lifecycle callbacks, the disconnect
 * paths and the service callbacks all read and write. Most dialogs are kept in fields so
 * dismissDialogs can close whichever is showing before another opens.
 */
package chat.amor.chat;

import app.playback.ProfileTask;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.text.method.TextKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SendButtonTextWatcher;
import androidx.appcompat.widget.ListRowClickListener;
import androidx.appcompat.widget.MenuOrOverlayTouchListener;
import androidx.lifecycle.ShowConversationRunnable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ScrollToEndObserver;
import androidx.viewpager.widget.ViewPager;

import app.model.UserProfile;
import app.model.ChatEntry;
import app.model.ChatItem;
import app.model.ChannelUser;
import app.model.MenuItem;
import model.UserItem;

import chat.amor.Chatsi;
import chat.amor.R;
import chat.amor.account.AccountActivity;
import chat.amor.core.ChatsiService;
import chat.amor.emoji.EmojiEditText;
import chat.amor.views.RoundedLetterView;

import com.google.android.gms.internal.ads.FindState;
import util.SnackbarAndLists;
import com.google.android.gms.internal.measurement.HolderCallback;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import keys.ChatKeyListener;

import prefs.AppSettings;

import ui.ChatClock;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;
import ui.SearchAdapter;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import navigation.FragmentNavigator;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.android.AndroidComponentsImpl;

import chat.menu.ChatMessageAdapter;
import chat.menu.MainMenuAdapter;
import chat.menu.MenuAdapter;
import chat.menu.TabPagerAdapter;

import events.AdLoadEvent;
import events.AddConversationEvent;
import events.AddMessageEvent;
import events.BackFragmentEvent;
import events.BatteryEvent;
import events.ChangeSizeEvent;
import events.ChatActionEvent;
import events.DialogUserEvent;
import events.EnablePvEvent;
import events.GetRoomsEvent;
import events.IgnoreUserEvent;
import events.JoinRoomEvent;
import events.MessageClickEvent;
import events.NickChangeEvent;
import events.NotificationEvent;
import events.OpenQueryEvent;
import events.PrivateMessageEvent;
import events.ProfileBlockEvent;
import events.ProfileFriendEvent;
import events.ProfileReportEvent;
import events.ProfileUserEvent;
import events.RemoveConversationEvent;
import events.RemoveFavoriteEvent;
import events.RestartEvent;
import events.RoomListReadyEvent;
import events.SelectEvent;
import events.ServerBannedEvent;
import events.ServerConnectEvent;
import events.ServerGlineEvent;
import events.ServerKickedEvent;
import events.ServerMentionsEvent;
import events.ServerQuitEvent;
import events.ServerReconnectEvent;
import events.SnackBarEvent;
import events.SnackMessageEvent;
import events.SuggestionList;
import events.ToastMessageEvent;
import events.UiEvent;
import events.WelcomeMessageEvent;

import app.chat.actions.ActionRunnable;
import app.chat.actions.ChatActionRunnable;
import app.chat.actions.ChatActionTask;
import app.chat.actions.ChatButtonClickListener;
import app.chat.actions.ChatDialogClickListener;
import app.chat.actions.ChatFragment;
import app.chat.actions.ChatHost;
import app.chat.actions.ChatLongClickListener;
import app.chat.actions.TabPageChangeListener;
import app.chat.actions.ChatMessageRunnable;
import app.chat.actions.ReportClickListener;
import chat.menu.RoomListAdapter;
import app.chat.actions.RoomListFragment;
import app.chat.actions.RoomListScreen;
import app.chat.actions.ChatSettingsFragment;
import emoji.EmojiPopup;
import app.chat.actions.ActionClickListener;
import app.chat.actions.UserListFragment;
import app.chat.actions.UserListHelpCallback;
import app.chat.actions.RoomItemClickListener;
import app.chat.actions.WebPageFragment;

import emojis.EmojiData;
import emoji.EmojiManager;
import app.chat.actions.RoomPage;

import store.ConversationEvents;
import filters.WordFilter;

import app.libs.ActionRunnerCallback;

import bus.EventHandler;
import bus.EventHub;
import bus.HandlerFinder;
import bus.HandlerMethod;
import bus.Registration;

import dialogs.DialogBuilder;

import util.LocaleHelper;
import text.TextSpans;
import util.ColorUtils;

import pages.ChatPage;

import util.AppUiUtils;

import androidx.core.content.ContextCompat;

import app.chat.actions.UserListScreen;

import androidx.activity.result.contract.ActivityResultContracts;

import app.work.BackgroundTask;

import workers.UiRunnable;

import results.ResultHandler;

import app.service.ServiceBinder;

/**
 * Implements ServiceConnection itself, so bindService in onCreate and unbindService in onDestroy
 * pass this activity as the callback. onServiceConnected then stores the binder into chatsi, where
 * the rest of the class reaches the service through it.
 */
public class ChatActivity extends AppCompatActivity implements ServiceConnection {

    public static final int unusedCounterB = 0;

    /**
     * Set to this in onCreate and used wherever a Context is needed. It is also the subscriber
     * object for both the event-bus registration at the end of onCreate and unregisterEventBus, so
     * the two must see the same instance.
     */
    public ChatActivity context;
    /**
     * Created in onCreate; sendMessage stamps each locally echoed message with its timestamp().
     */
    public ChatClock scheduler;
    /**
     * Built in onCreate before any reads. It supplies the dark-theme choice, the admin check used
     * by sendMessage and the hidden-user option used by showUserDialog.
     */
    public AppSettings settings;
    /**
     * Process-wide instance from Chatsi.getInstance(). It holds the conversation map, the current
     * chat name, the connection status, the service binder and the disconnecting flag, which
     * lifecycle callbacks and disconnect paths share.
     */
    public Chatsi chatsi;
    public ActionRunnerCallback activityHolder;

    /**
     * Read once in onCreate from settings and then used for the theme, colours and button styles.
     * showUserDialog asks settings.isDarkTheme() again for the letter background but uses this
     * field for the letter colour.
     */
    public boolean darkTheme;
    public int unusedCounterA = 0;
    /**
     * Start time in milliseconds of the current 10-second flood window. A value of 0 means no
     * window is open, and sendMessage opens one on the next message.
     */
    public long floodStart = 0L;
    /**
     * Messages counted in the current window. It is one counter for all conversations, while
     * floodBlocked holds conversation names.
     */
    public int floodCount = 0;
    /**
     * The most recent profile load started by startProfileTask; dismissDialogs cancels it.
     */
    public ProfileTask profileTask;
    /**
     * Labels of conversations whose sending is refused after a flood. sendMessage adds a label and
     * posts a runnable with that label 30 seconds later; the contains check keeps duplicates out.
     */
    public final ArrayList floodBlocked = new ArrayList<>();

    public RelativeLayout mainMenu;
    public FrameLayout mainLayout;
    public RelativeLayout progress;
    public RelativeLayout footer;
    public MaterialCardView inputCard;

    public MaterialButton labelButton;
    public MaterialButton emoticonButton;
    public FloatingActionButton sendButton;
    public MaterialButton menuButton;
    public MaterialButton usersButton;
    public MaterialButton leftButton;
    public MaterialButton rightButton;
    public MaterialButton closeButton;
    public MaterialButton moreButton;

    public EmojiEditText input;
    public RoundedLetterView badgeLetter;
    public RoundedLetterView alertsLetter;
    public RelativeLayout badgeContent;
    public BottomSheetDialog noticeDialog;
    public ViewPager pager;
    public FragmentNavigator fragmentNav;
    public TabLayout tabs;
    public RoomPage tabListFragment;
    public EmojiPopup emojiPanel;
    /**
     * ServerRoomListReady posts its UI update only while this is non-null.
     */
    public RoomListScreen roomListFragment;
    public EmojiPopup emojiPopup;
    public AlertDialog helpDialog;
    public AlertDialog reconnectDialog;
    public AlertDialog disconnectDialog;
    public AlertDialog searchDialog;
    public AlertDialog kickDialog;
    public AlertDialog nickDialog;
    public AlertDialog settingsDialog;
    public AlertDialog userDialog;
    public AlertDialog restartDialog;
    public AlertDialog adDialog;
    public AlertDialog closeRoomDialog;
    public AlertDialog reportDialog;
    public AlertDialog favoriteListDialog;
    public AlertDialog glineDialog;
    public AlertDialog confirmDialog;
    public AlertDialog blockListDialog;
    public AlertDialog blockedDialog;
    public AlertDialog banDialog;
    public SearchAdapter searchAdapter;
    /**
     * The same adapter object as chatsi.tabsAdapter, assigned in onCreate. EventRemoveConversation
     * walks its pages and updateBadge and onBackPressed read its count.
     */
    public TabPagerAdapter pagerAdapter;
    public int alertCount;
    public UserListScreen userListFragment;
    public AlertDialog termsDialog;

    /**
     * The listener and launcher fields are final, so they are assigned here, and onCreate later
     * attaches them to views. Each listener receives this activity and an integer code, so one
     * listener class serves several buttons under different codes. Changing a code changes which
     * action a button runs.
     */
    public ChatActivity() {
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        accountLauncher = new HolderCallback(this, contract);
        labelClickListener = new ChatButtonClickListener(this, 5);
        sendClickListener = new ChatButtonClickListener(this, 6);
        sendLongClickListener = new ChatLongClickListener(this, 3);
        emoticonClickListener = new ChatButtonClickListener(this, 8);
        menuClickListener = new ChatButtonClickListener(this, 12);
        usersClickListener = new ChatButtonClickListener(this, 15);
        moreClickListener = new ChatButtonClickListener(this, 16);
        closeClickListener = new ChatButtonClickListener(this, 0);
        closeLongClickListener = new ChatLongClickListener(this, 0);
        progressClickListener = new ChatButtonClickListener(this, 1);
        badgeClickListener = new ChatButtonClickListener(this, 2);
        leftClickListener = new ChatButtonClickListener(this, 3);
        leftLongClickListener = new ChatLongClickListener(this, 1);
        rightClickListener = new ChatButtonClickListener(this, 4);
        rightLongClickListener = new ChatLongClickListener(this, 2);
        pageChangeListener = new TabPageChangeListener(this);
        keyListener = new ChatKeyListener(1, this);
        textWatcher = new SendButtonTextWatcher(this, 1);
        touchListener = new MenuOrOverlayTouchListener(1, this);
    }

    /**
     * Static, taking the activity explicitly. It does nothing without a current conversation or
     * with empty text. Order: script check, type-1 limits, disconnected notice, flood-block check,
     * then either a plain message (local echo, word filter, send, flood count) or a slash command.
     * Every early return leaves the typed text in the input; falling through to the end clears it.
     */
    public static void sendMessage(ChatActivity activity, String text) {
        ChatItem item = activity.currentConversation();
        if (item != null && !text.equals("") && !text.isEmpty()) {
            HashMap spans = TextSpans.map;
            // Keeps only letters, digits, punctuation and separators before the script test, so
            // emoji and other symbols are removed and do not cause a refusal by themselves.
            // Example: "hola" followed by an emoji becomes "hola" plus its space, all Basic Latin,
            // so it passes.
            String stripped = text.replaceAll("[^\\p{L}\\p{N}\\p{P}\\p{Z}]", "");
            int len = stripped.length();
            boolean otherScript = false;
            // Only Latin scripts may be sent
            for (int i = 0; i < len; i++) {
                // A message is sent only when every remaining character lies in one of the Latin
                // Unicode blocks listed here. Otherwise otherScript stays true, nothing is sent and no
                // alert is shown, but the input is still cleared below.
                if (!(Character.UnicodeBlock.of(stripped.charAt(i)) == Character.UnicodeBlock.BASIC_LATIN) && !(Character.UnicodeBlock.of(stripped.charAt(i)) == Character.UnicodeBlock.LATIN_EXTENDED_ADDITIONAL) && !(Character.UnicodeBlock.of(stripped.charAt(i)) == Character.UnicodeBlock.LATIN_EXTENDED_A) && !(Character.UnicodeBlock.of(stripped.charAt(i)) == Character.UnicodeBlock.LATIN_EXTENDED_B) && !(Character.UnicodeBlock.of(stripped.charAt(i)) == Character.UnicodeBlock.LATIN_EXTENDED_C) && !(Character.UnicodeBlock.of(stripped.charAt(i)) == Character.UnicodeBlock.LATIN_EXTENDED_D) && !(Character.UnicodeBlock.of(stripped.charAt(i)) == Character.UnicodeBlock.LATIN_1_SUPPLEMENT)) {
                    otherScript = true;
                    break;
                }
            }
            if (!otherScript) {
                int type = item.type;
                // Type 1 conversations get four extra refusals, each with its own alert and an
                // early return: eight or more digits anywhere in the text, more than 200
                // characters, more than five emoji, or a link. Example: "call 555 123 45" holds
                // exactly 8 digits and is refused.
                if (type == 1) {
                    if (text.replaceAll("\\D", "").length() >= 8) {
                        new SnackbarAndLists(activity.context, activity.footer, activity.getResources().getString(R.string.alert_send_number), R.color.colorRed, -1);
                        return;
                    }
                    // text.length() counts UTF-16 units of the raw text, so an emoji can count as
                    // two. The alert appends that length, e.g. a 230-unit message shows 230.
                    if (text.length() > 200) {
                        new SnackbarAndLists(activity.context, activity.footer, activity.getResources().getString(R.string.alert_send_length) + text.length(), R.color.colorRed, 0);
                        return;
                    }
                    int emojiVersion = EmojiData.count;
                    // find(text) collects the emoji in the text; a message with five passes, and
                    // one with six is refused.
                    if (5 < EmojiManager.getInstance().find(text).size()) {
                        new SnackbarAndLists(activity.context, activity.footer, activity.getResources().getString(R.string.alert_send_emoji), R.color.colorRed, -1);
                        return;
                    }
                    // A link is any of www, http or .com in the lowercased text, and https is
                    // already covered by http. The text is exempt when it contains youtu or the
                    // second listed substring anywhere, so one exempt mention lets other links
                    // through in the same message.
                    boolean hasLink = !text.toLowerCase().contains("youtu") && !text.toLowerCase().contains("talkroom.example") && (text.toLowerCase().contains("www") || text.toLowerCase().contains("http") || text.toLowerCase().contains("https") || text.toLowerCase().contains(".com"));
                    if (hasLink) {
                        new SnackbarAndLists(activity.context, activity.footer, "NO LINKS", R.color.colorRed, -1);
                        return;
                    }
                }
                // The conversation label keys the local echo, the flood-block list and the server
                // send alike.
                String target = item.label;
                // When the status is anything but 2, an error entry is posted into the
                // conversation, and the method goes on to the flood check and the send steps.
                if (activity.chatsi.connectionStatus != 2) {
                    ChatEntry entry = new ChatEntry(null, activity.getString(R.string.message_error_disconnected), null, 1, -1092784);
                    activity.chatsi.postChannelMessage(target, entry);
                }
                // A label in the shared list refuses all text for that conversation, including
                // slash commands, since this check comes before the command branches.
                ArrayList blocked = activity.floodBlocked;
                if (blocked.contains(target)) {
                    new SnackbarAndLists(activity.context, activity.footer, activity.getResources().getString(R.string.alert_send_flood), R.color.colorRed, 0);
                    return;
                }
                // Plain text: type 3 conversations, such as the status conversation opened in
                // onCreate, accept no chat text. In type 2 the local echo uses entry type 5,
                // otherwise 0. The echo shows the original text even when the filter below
                // rewrites what is sent.
                if (!text.trim().startsWith("/")) {
                    if (type == 3) {
                        return;
                    }
                    String ownNick = activity.chatsi.getNickname();
                    int entryType = type == 2 ? 5 : 0;
                    ChatEntry entry = new ChatEntry(ownNick, text, activity.scheduler.timestamp(), entryType, -1);
                    activity.chatsi.postChannelMessage(target, entry);
                    // Replace blacklisted words in the text that goes to the server
                    if (!activity.settings.isAdmin() || type != 2) {
                        // The test copy maps common digit and symbol substitutions to letters,
                        // decomposes accents with NFD and drops the non-ASCII marks left behind.
                        // It then keeps only ASCII letters, digits, spaces and commas. Example:
                        // "h0l@" becomes "hola", and "café" becomes "cafe".
                        String leetSpeak = text.replaceAll("4", "a")
                                .replaceAll("3", "e")
                                .replaceAll("1", "i")
                                .replaceAll("0", "o")
                                .replaceAll("8", "b")
                                .replaceAll("5", "s")
                                .replaceAll("7", "t")
                                .replaceAll("@", "a")
                                .replaceAll("9", "g");
                        String normalized = Normalizer.normalize(leetSpeak, Normalizer.Form.NFD);
                        String unaccented = normalized
                                .replaceAll("[^\\p{ASCII}]", "");
                        String cleanText = unaccented
                                .replaceAll("[^0-9A-Za-z ,]", "");

                        boolean containsBlacklisted = false;
                        for (String blockedWord : WordFilter.blockedWords) {
                            // This is a case-insensitive substring test, so a blocked word inside
                            // a longer word also triggers the rewrite.
                            if (cleanText.toLowerCase().contains(blockedWord.toLowerCase())) {
                                containsBlacklisted = true;
                                break;
                            }
                        }
                        if (containsBlacklisted) {
                            // The same cleaning is run again, and the message is rebuilt word by
                            // word from the cleaned copy. Accents, substituted digits and
                            // punctuation other than commas are therefore lost in every word of a
                            // rewritten message, not just in the replaced ones.
                            String leetSpeak2 = text.replaceAll("4", "a")
                                    .replaceAll("3", "e")
                                    .replaceAll("1", "i")
                                    .replaceAll("0", "o")
                                    .replaceAll("8", "b")
                                    .replaceAll("5", "s")
                                    .replaceAll("7", "t")
                                    .replaceAll("@", "a")
                                    .replaceAll("9", "g");
                            String normalized2 = Normalizer.normalize(leetSpeak2, Normalizer.Form.NFD);
                            String unaccented2 = normalized2
                                    .replaceAll("[^\\p{ASCII}]", "");
                            String cleanText2 = unaccented2
                                    .replaceAll("[^0-9A-Za-z ,]", "");

                            // Splitting on single spaces turns runs of spaces into empty words,
                            // each followed by one space, so inner spacing survives and trim()
                            // removes only the ends. Example: "a  b" splits to "a", "", "b" and is
                            // rebuilt as "a  b".
                            String[] words = cleanText2.split(" ");
                            StringBuilder resultBuilder = new StringBuilder();
                            for (String word : words) {
                                boolean isIgnored = false;
                                // A word that contains any ignored word, compared
                                // case-insensitively, is kept as cleaned. Otherwise a non-null
                                // result of WordFilter.replace replaces it, and null keeps it.
                                for (String ignoredWord : WordFilter.ignoredWords) {
                                    if (word.toUpperCase().contains(ignoredWord.toUpperCase())) {
                                        isIgnored = true;
                                        break;
                                    }
                                }
                                if (!isIgnored && WordFilter.replace(word) != null)
                                    word = WordFilter.replace(word);
                                resultBuilder.append(word);
                                resultBuilder.append(" ");
                            }
                            text = resultBuilder.toString().trim();
                        }
                    }

                    Chatsi chatsi = activity.chatsi;
                    // When chatsi is not initialised, the message has been echoed locally but is
                    // not sent, and it is still counted by the flood check below.
                    if (chatsi.isInitialized()) {
                        chatsi.binder.service.connection.sendMessage(target, text);
                    }
                    // Flood control: more than 3 messages within 10 seconds blocks the conversation for 30 seconds
                    if (activity.floodStart == 0L)
                        activity.floodStart = System.currentTimeMillis();

                    // floodCount is tested before it is raised. Trace: the first message opens the
                    // window and ends with count 1; messages two to four raise it to 4. The fifth
                    // message within 10 s finds 4 > 3, so it has already been sent, but the alert
                    // shows and its target is blocked. The first message after the window resets
                    // both fields and is not counted itself.
                    if (System.currentTimeMillis() < activity.floodStart + 10000L && activity.floodCount > 3) {
                        new SnackbarAndLists(activity.context, activity.footer, activity.getResources().getString(R.string.alert_send_flood), R.color.colorRed, 0);
                        if (!blocked.contains(target)) {
                            blocked.add(target);
                            // The runnable gets the blocked label and code 4 and runs 30 seconds
                            // later on the handler of the current thread.
                            ChatMessageRunnable runnable = new ChatMessageRunnable(activity, target, 4);
                            new Handler().postDelayed(runnable, 30000L);
                        }
                    } else {
                        if (System.currentTimeMillis() > activity.floodStart + 10000L) {
                            activity.floodStart = 0L;
                            activity.floodCount = 0;
                        } else
                            activity.floodCount = activity.floodCount + 1;
                    }
                } else if (text.trim().startsWith("/reconectar")) {
                    activity.showLostConnection();
                } else {
                    // Order matters here: any command starting with /c except /cs, such as /chat,
                    // clears the conversation view, and /cs is left for the admin branch below. /x
                    // closes the conversation through ConversationEvents.
                    if (text.trim().startsWith("/c") && !text.trim().startsWith("/cs")) {
                        activity.clearConversation(target);
                    } else if (text.trim().startsWith("/x")) {
                        ConversationEvents.closeConversation(target, true);
                    } else if (text.trim().startsWith("/") && activity.settings.isAdmin()
                            && (text.startsWith("/cs") || text.startsWith("/ns") || text.startsWith("/bs"))) {
                        Chatsi chatsi = activity.chatsi;
                        // Only the leading slash is removed; "/ns info" goes to sendRaw as "ns
                        // info".
                        String command = text.substring(1);
                        if (chatsi.isInitialized()) {
                            chatsi.binder.service.connection.sendRaw(command);
                        }
                    }
                }
            }
            activity.input.setText("");
            // TextKeyListener.clear resets the meta-key state kept on the editable after it has
            // been emptied.
            TextKeyListener.clear(activity.input.getText());
        }
    }

    /**
     * Asks the service's notifier to drop its entries for nick. It does nothing while the service
     * is not initialised and ready. onResume calls it for the visible conversation.
     */
    public final void clearUnread(String nick) {
        if (chatsi.isInitialized() && chatsi.isServiceReady()) {
            chatsi.getService().notifier.removeUser(nick);
        }
    }

    /**
     * A null account does nothing. The ResultHandler is set as the launcher's receiver right
     * before launch, so each launch replaces the receiver from the previous one.
     */
    public final void openAccount(UserProfile account) {
        Intent intent = new Intent(context, AccountActivity.class);
        if (account != null) {
            intent.putExtra("my.account", account);
            intent.putExtra("account.chat", true);
            ResultHandler callback = new ResultHandler(2, this);
            HolderCallback launcher = this.accountLauncher;
            launcher.receiver = callback;
            ((androidx.activity.result.ActivityResultLauncher) launcher.target).launch(intent);
        }
    }

    /**
     * Opens one of five named fragments over mainLayout, matched case-insensitively. Unknown names
     * do nothing. Any exception is swallowed, for example from fragment_userlist when there is no
     * current conversation, so a failed open leaves the UI unchanged.
     */
    public final void openFragment(String name) {
        try {
            if (name.equalsIgnoreCase("fragment_web"))
                fragmentNav.open(new WebPageFragment(), "fragment_web");
            else {
                if (name.equalsIgnoreCase("fragment_roomlist"))
                    fragmentNav.open(new RoomListFragment(), "fragment_roomlist");
                else {
                    if (name.equalsIgnoreCase("fragment_settings"))
                        fragmentNav.open(new ChatSettingsFragment(), "fragment_settings");
                    else if (name.equalsIgnoreCase("fragment_tablist")) {
                        // The tab list fragment receives the user's own nickname under the key
                        // my.nick.
                        Bundle args = new Bundle();
                        args.putString("my.nick", chatsi.getNickname());
                        ChatFragment fragment = new ChatFragment();
                        fragment.setArguments(args);
                        fragmentNav.open(fragment, "fragment_tablist");
                    } else if (name.equalsIgnoreCase("fragment_userlist")) {
                        Bundle args = new Bundle();
                        // The user list fragment receives the current conversation's label under
                        // userlist_name.
                        args.putString("userlist_name", currentConversation().label);
                        UserListFragment fragment = new UserListFragment();
                        fragment.setArguments(args);
                        fragmentNav.open(fragment, "fragment_userlist");
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * The progress overlay also takes clicks through progressClickListener, and dismissDialogs
     * hides it too.
     */
    public final void setProgressVisible(boolean visible) {
        if (visible) {
            progress.setVisibility(View.VISIBLE);
        } else {
            progress.setVisibility(View.GONE);
        }
    }

    /**
     * Sets disconnecting before closing the connection, so onServiceDisconnected drops the binder
     * and onDestroy skips unbinding. Status 0 and chatsi.reset() then clear the shared state.
     * After 1.5 s, ChatActionRunnable code 0 continues with accountNeeded.
     */
    public final void disconnect(boolean accountNeeded) {
        dismissDialogs();
        chatsi.disconnecting = true;
        if (chatsi.isInitialized()) {
            chatsi.binder.getService().getConnection().disconnect();
        }
        chatsi.connectionStatus = 0;
        chatsi.reset();

        new SnackbarAndLists(context, mainLayout, getResources().getString(R.string.disconnected), R.color.colorRed, -1);
        Runnable task = new ChatActionRunnable(this, accountNeeded, 0);
        new Handler().postDelayed(task, 1500L);
    }

    /**
     * Posts a disconnected notice into each open conversation before reset clears them, updates
     * the service notification and closes the connection. It then shows the progress overlay and
     * runs the delayed follow-up in showDisconnected.
     */
    public final void disconnectAll() {
        dismissDialogs();
        chatsi.disconnecting = true;
        Iterator rooms = chatsi.getChats().iterator();
        while (rooms.hasNext()) {
            ChatItem room = (ChatItem) rooms.next();
            ChatEntry entry = new ChatEntry(null, getString(R.string.alert_disconnected), null, 1, -1092784);
            chatsi.postChannelMessage(room.label, entry);
        }
        if (chatsi.isInitialized() && chatsi.isServiceReady()) {
            chatsi.getService().notifier.showDisconnected(false);
        }
        if (chatsi.isInitialized()) {
            chatsi.binder.getService().getConnection().disconnect();
        }
        chatsi.connectionStatus = 0;
        chatsi.reset();

        setProgressVisible(true);
        showDisconnected();
    }

    /**
     * Shows the snackbar at once and runs ChatActionTask code 14 after 1.5 s; disconnectAll and
     * resetConnection both end here.
     */
    public final void showDisconnected() {
        new SnackbarAndLists(context, mainLayout, getResources().getString(R.string.disconnected), R.color.colorRed, -1);
        new Handler().postDelayed(new ChatActionTask(this, 14), 1500L);
    }

    /**
     * Uses mainLayout's window token, so it does nothing before onCreate has found the layout. Any
     * exception from the input manager is swallowed.
     */
    public final void hideKeyboard() {
        try {
            if (mainLayout != null) {
                InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (manager != null) {
                    manager.hideSoftInputFromWindow(mainLayout.getWindowToken(), 0);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Posting to footer's queue runs the conversation refresh on the UI thread after work already
     * queued there; focus is passed on to the runnable.
     */
    public static void refreshConversation(ChatActivity chatActivity, ChatItem conversation, boolean focus) {
        chatActivity.footer.post(new ShowConversationRunnable(chatActivity, conversation, focus, 1));
    }

    // ===== Event-bus event methods
    @EventHandler
    public void AdLoad(AdLoadEvent event) {
        // Like most handlers here, this only queues a runnable on the UI thread. The integer code
        // selects the runnable's action, and the event, when passed, carries its data.
        Runnable task = new ChatActionTask(this, 1);
        runOnUiThread(task);
    }

    @EventHandler
    public void ChatBackFragment(BackFragmentEvent event) {
        // Pops a fragment directly on the delivering thread, and only when one is open.
        popFragment();
    }

    @EventHandler
    public void ChatDialogUser(DialogUserEvent event) {
        // UiStepRunnable is used with codes 25 to 29 for the dialog-user, message-click, profile,
        // select and snackbar events, each passing the whole event.
        final Runnable runnable = new androidx.appcompat.widget.UiStepRunnable(this, 26, event);
        runOnUiThread(runnable);
    }

    @EventHandler
    public void ChatGetRooms(GetRoomsEvent event) {
        final Runnable runnable = new ChatActionTask(this, 7);
        runOnUiThread(runnable);
    }

    @EventHandler
    public void ChatJoinRoom(JoinRoomEvent event) {
        // Removes one leading #, so "#lobby" and "lobby" both reach the runnable as "lobby".
        String roomName = event.room;
        if (roomName.startsWith("#"))
            roomName = roomName.substring(1);
        final Runnable task = new ChatMessageRunnable(this, roomName, 3);
        runOnUiThread(task);
    }

    @EventHandler
    public void ChatMessageClick(MessageClickEvent event) {
        final Runnable task = new androidx.appcompat.widget.UiStepRunnable(this, 25, event);
        runOnUiThread(task);
    }

    @EventHandler
    public void ChatMessageLongClick(ChatActionEvent event) {
        // Both nick and message come from the event. The URL found below is passed with them to
        // the background task.
        String nick = event.nick;
        String messageText = event.message;
        String link = null;

        // The scan keeps the last match, and link stays null when there is none. Because group 0
        // includes the (?:^|\W) prefix, a link that follows a space is passed with that space at
        // its start.
        String urlRegex = "(?:^|[\\W])((ht|f)tp(s?):\\/\\/|www\\.)(([\\w\\-]+\\.){1,}?([\\w\\-.~]+\\/?)*[\\p{Alnum}.,%_=?&#\\-+()\\[\\]\\*$~@!:/{};']*)";
        Matcher matcher = Pattern.compile(urlRegex, Pattern.CASE_INSENSITIVE | Pattern.MULTILINE | Pattern.DOTALL).matcher(messageText);
        while (matcher.find()) {
            link = messageText.substring(matcher.start(0), matcher.end(0));
        }

        // BackgroundTask is a Runnable here, run on the UI thread with nick, link, full text and
        // code 5.
        final Runnable task = new BackgroundTask(this, nick, link, messageText, 5);
        runOnUiThread(task);
    }

    @EventHandler
    public void ChatOpenQuery(OpenQueryEvent event) {
        final Runnable task = new ActionRunnable(this, 0, event);
        runOnUiThread(task);
    }

    @EventHandler
    public void ChatProfileUser(ProfileUserEvent event) {
        final Runnable task = new androidx.appcompat.widget.UiStepRunnable(this, 27, event);
        runOnUiThread(task);
    }

    @EventHandler
    public void ChatQueryAccept(RemoveFavoriteEvent event) {
        String nick = event.nick;
        final Runnable task = new ChatMessageRunnable(this, nick, 0);
        runOnUiThread(task);
    }

    @EventHandler
    public void ChatQueryDeny(IgnoreUserEvent event) {
        String nick = event.nick;
        final Runnable task = new ChatMessageRunnable(this, nick, 1);
        runOnUiThread(task);
    }

    @EventHandler
    public void ChatSelect(SelectEvent event) {
        final Runnable task = new androidx.appcompat.widget.UiStepRunnable(this, 28, event);
        runOnUiThread(task);
    }

    @EventHandler
    public void ChatSendNotice(PrivateMessageEvent event) {
        String nick = event.nick;
        final Runnable task = new ChatMessageRunnable(this, nick, 2);
        runOnUiThread(task);
    }

    @EventHandler
    public void ChatSnackBar(SnackBarEvent event) {
        final Runnable task = new androidx.appcompat.widget.UiStepRunnable(this, 29, event);
        runOnUiThread(task);
    }

    @EventHandler
    public void ChatTag(SuggestionList event) {
        // Unlike the other handlers, this calls showSearchResults directly on the thread that
        // delivers the event.
        showSearchResults(event.items);
    }

    @EventHandler
    public void ChatUserList(UiEvent event) {
        Runnable task = new ChatActionTask(this, 6);
        runOnUiThread(task);
    }

    /**
     * POSTING mode runs this on the posting thread, so the map and page are built there and only
     * the last step goes to the UI thread. A name whose lowercase key already exists returns at
     * once, so a repeated event adds nothing. Each new conversation gets its own ChatPage, message
     * adapter and scroll-to-end observer on that adapter.
     */
    @EventHandler(threadMode = ThreadMode.POSTING)
    public void EventAddConversation(AddConversationEvent event) {
        ChatItem item = event.conversation;
        if (item == null) {
            return;
        }
        String name = item.label;
        if (chatsi.chats.containsKey(name.toLowerCase())) {
            return;
        }
        if (chatsi.getChat(name) == null)
            chatsi.chats.put(name.toLowerCase(), item);
        ChatPage chatPage = new ChatPage(context, name);
        item.page = chatPage;
        // The adapter is built from the conversation found by name in chatsi, so the map entry
        // must be in place before this line.
        ChatMessageAdapter pageAdapter = new ChatMessageAdapter(context, chatsi.getChat(name));
        chatPage.adapter = pageAdapter;
        chatPage.list.setAdapter(pageAdapter);
        ChatPage page = item.page;
        RecyclerView.Adapter adapter = page.adapter;
        ScrollToEndObserver observer = new ScrollToEndObserver(page, 1);
        adapter.registerAdapterDataObserver(observer);
        // ActionRunnable code 15 receives the new conversation once its page is ready.
        runOnUiThread(new ActionRunnable(this, 15, item));
    }

    @EventHandler
    public void EventAddMessage(AddMessageEvent event) {
        String name = event.name;
        // Messages for a name with no conversation are dropped; otherwise UiRunnable code 10 gets
        // the entry and the conversation.
        ChatItem item = chatsi.getChat(name);
        if (item == null) {
            return;
        }
        ChatEntry entry = event.message;
        UiRunnable runnable = new UiRunnable(this, entry, item, 10);
        runOnUiThread(runnable);
    }

    @EventHandler
    public void EventRemoveConversation(RemoveConversationEvent event) {
        String name = event.name;
        ChatItem conversation = chatsi.getChat(name);
        if (conversation == null)
            return;

        // Type 3 conversations, such as status, are never removed by this handler.
        if (conversation.type != 3) {
            // Finds the page index by case-insensitive name, or -1 when absent. Example: pages a,
            // b, c and label "B" give 1.
            LinkedList pagerList = pagerAdapter.pages;
            int position = 0;
            boolean found = false;

            Iterator iterator = pagerList.iterator();
            while (iterator.hasNext()) {
                ChatPage page = (ChatPage) iterator.next();
                if (page.getName().equalsIgnoreCase(conversation.label)) {
                    found = true;
                    break;
                }
                position++;
            }

            if (!found)
                position = -1;

            // CloseConversationRunnable receives the conversation, the index and two codes, 9 and
            // 0, and runs on the UI thread.
            androidx.activity.CloseConversationRunnable runnable = new androidx.activity.CloseConversationRunnable(this, conversation, position, 9, 0);
            runOnUiThread(runnable);
        }
    }

    @EventHandler
    public void ProfileBlock(ProfileBlockEvent event) {
        Runnable runnable = new ActionRunnable(this, 5, event);
        runOnUiThread(runnable);
    }

    @EventHandler
    public void ProfileFriend(ProfileFriendEvent event) {
        Runnable runnable = new ActionRunnable(this, 6, event);
        runOnUiThread(runnable);
    }

    @EventHandler
    public void ProfileReport(ProfileReportEvent event) {
        Runnable runnable = new ActionRunnable(this, 4, event);
        runOnUiThread(runnable);
    }

    @EventHandler
    public void ServerBanned(ServerBannedEvent event) {
        Runnable runnable = new ActionRunnable(this, 11, event);
        runOnUiThread(runnable);
    }

    @EventHandler
    public void ServerConnect(ServerConnectEvent event) {
    }

    @EventHandler
    public void ServerGline(ServerGlineEvent event) {
        Runnable runnable = new ActionRunnable(this, 13, event);
        runOnUiThread(runnable);
    }

    @EventHandler
    public void ServerKicked(ServerKickedEvent event) {
        Runnable runnable = new ActionRunnable(this, 12, event);
        runOnUiThread(runnable);
    }

    @EventHandler
    public void ServerMentions(ServerMentionsEvent event) {
        Runnable runnable = new ActionRunnable(this, 7, event);
        runOnUiThread(runnable);
    }

    @EventHandler
    public void ServerNickChange(NickChangeEvent event) {
        Runnable runnable = new ActionRunnable(this, 14, event);
        runOnUiThread(runnable);
    }

    @EventHandler
    public void ServerQuit(ServerQuitEvent event) {
        // A ServerQuitEvent is also posted by onNewIntent when the notification quit action
        // arrives.
        Runnable runnable = new ChatActionTask(this, 12);
        runOnUiThread(runnable);
    }

    @EventHandler
    public void ServerReconnect(ServerReconnectEvent event) {
        runOnUiThread(new ChatActionTask(this, 11));
    }

    @EventHandler
    public void ServerRoomListReady(RoomListReadyEvent event) {
        // dismissDialogs runs on the delivering thread before the room-list update is queued.
        dismissDialogs();
        if (roomListFragment != null)
            runOnUiThread(new ChatActionTask(this, 10));
    }

    @EventHandler
    public void ServerSnackMessage(SnackMessageEvent event) {
        Runnable runnable = new ActionRunnable(this, 8, event);
        runOnUiThread(runnable);
    }

    @EventHandler
    public void ServerToastMessage(ToastMessageEvent event) {
        Runnable runnable = new ActionRunnable(this, 9, event);
        runOnUiThread(runnable);
    }

    @EventHandler
    public void ServerWelcomeMessage(WelcomeMessageEvent event) {
        Runnable runnable = new ActionRunnable(this, 10, event);
        runOnUiThread(runnable);
    }

    @EventHandler
    public void SettingsBattery(BatteryEvent event) {
        runOnUiThread(new ActionRunnable(this, 1, event));
    }

    @EventHandler
    public void SettingsChangeSize(ChangeSizeEvent event) {
        runOnUiThread(new ChatActionTask(this, 9));
    }

    @EventHandler
    public void SettingsEnablePV(EnablePvEvent event) {
        Runnable runnable = new ActionRunnable(this, 3, event);
        runOnUiThread(runnable);
    }

    @EventHandler
    public void SettingsNotification(NotificationEvent event) {
        Runnable runnable = new ActionRunnable(this, 2, event);
        runOnUiThread(runnable);
    }

    @EventHandler
    public void SettingsRestart(RestartEvent event) {
        runOnUiThread(new ChatActionTask(this, 8));
    }
    // ===== end event-bus methods

    @Override
    public final void onBackPressed() {
        // Back first pops an open fragment, then closes the main menu, then moves the pager one
        // page left. On the first page it jumps to pagerAdapter.getCount().
        if (fragmentNav.manager.getFragments().size() > 0) {
            // Pops one fragment; while any fragment is open, the main menu and pager stay
            // untouched.
            fragmentNav.back();
        } else if (mainMenu.getVisibility() == View.VISIBLE)
            setMainMenuVisible(false);
        else {
            if (pager.getCurrentItem() != 0) {
                // false turns off the smooth-scroll animation.
                pager.setCurrentItem(pager.getCurrentItem() - 1, false);
            } else {
                // This inner test repeats the outer one that was already false, so the home intent
                // is never started from here.
                if (pager.getCurrentItem() != 0) {
                    Intent home = new Intent("android.intent.action.MAIN");
                    home.addCategory("android.intent.category.HOME");
                    home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(home);
                } else
                    pager.setCurrentItem(pagerAdapter.getCount(), false);
            }
        }
    }

    /** Whether a fragment is open over the conversations. */
    public final boolean hasOpenFragment() {
        return fragmentNav.manager.getFragments().size() > 0;
    }

    public final void popFragment() {
        // The same guard as onBackPressed, so a back event with no fragment is ignored instead of
        // moving to the menu or the pager.
        if (fragmentNav.manager.getFragments().size() > 0)
            fragmentNav.back();
    }

    // ===== Helper and listener methods
    public final void showSearchResults(String[] results) {
        // Arrays.sort reorders the caller's array in place. The title count is results.length,
        // e.g. three suggestions show "3" followed by the results word.
        dismissDialogs();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_search, null);
        ListView listView = view.findViewById(R.id.searchlist);
        AppCompatTextView title = view.findViewById(R.id.toolbar_title);
        MaterialButton closeButton = view.findViewById(R.id.toolbar_close);
        boolean dark = darkTheme;
        AppUiUtils.styleButton(context, closeButton, dark);
        // The close button uses code 14, and rows use ListRowClickListener code 2, which can reach
        // the chosen entry through the searchAdapter field set below.
        closeButton.setOnClickListener(new ChatButtonClickListener(this, 14));

        Arrays.sort(results, String.CASE_INSENSITIVE_ORDER);
        ArrayList items = new ArrayList(Arrays.asList(results));
        Collections.sort(items, String.CASE_INSENSITIVE_ORDER);

        String countText = Integer.toString(results.length);

        SearchAdapter searchAdapter = new SearchAdapter(context, items);
        this.searchAdapter = searchAdapter;
        listView.setAdapter(searchAdapter);
        title.setText(countText + " " + getResources().getString(R.string.results));
        listView.setOnItemClickListener(new ListRowClickListener(2, this));

        DialogBuilder dialog = new DialogBuilder(context);
        dialog.setView(view);
        dialog.setCancelable(true);
        dialog.background = AppUiUtils.dialogBackground(context, dark);
        // Kept in searchDialog so dismissDialogs can close it.
        searchDialog = dialog.create();
        searchDialog.show();
    }

    /**
     * A user whose build id is on the block list gets showBlockedDialog instead. Otherwise it
     * builds a header with an initial, a colour and status, blocked and favorite icons, then a
     * menu whose entries depend on the favorite and block state. RoomItemClickListener receives
     * the adapter, the user and the caller's title to act on the chosen entry.
     */
    public final void showUserDialog(ChannelUser user, String title) {
        dismissDialogs();
        String userId = user.build;
        boolean isBlocked = SnackbarAndLists.isBlocked(context, userId);
        if (!isBlocked) {
            // The nick is decoded before its initial is taken; an empty name shows "A". Example:
            // "maria" shows "M".
            String name = AppUiUtils.decodeNick(user.name);
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.dialog_user, null);
            AppCompatTextView toolbarTitle = view.findViewById(R.id.toolbar_title);
            MaterialButton toolbarClose = view.findViewById(R.id.toolbar_close);
            RoundedLetterView toolbarLetter = view.findViewById(R.id.toolbar_letter);
            boolean dark = settings.isDarkTheme();
            String bgColorCode = user.fingerprint;
            // The background colour comes from the user's fingerprint string in a dark or light
            // variant.
            int bgColor = dark ? ColorUtils.getDarkColor(bgColorCode) : ColorUtils.getLightColor(bgColorCode);
            String letterText = name;
            if (letterText.length() == 0)
                letterText = "A";
            else
                letterText = letterText.substring(0, 1).toUpperCase();
            toolbarLetter.setTitleText(letterText);
            toolbarLetter.setBackgroundColor(bgColor);
            // Letter colour contrasts the theme: black on dark, white on light.
            toolbarLetter.setTitleColor(darkTheme ? Color.BLACK : Color.WHITE);
            AppCompatImageView toolbarBlocked = view.findViewById(R.id.toolbar_blocked);
            AppCompatImageView toolbarFav = view.findViewById(R.id.toolbar_favorite);
            AppCompatImageView toolbarIcon = view.findViewById(R.id.toolbar_status);
            ListView list = view.findViewById(R.id.list);
            ArrayList items = new ArrayList();
            toolbarClose.setOnClickListener(new ChatButtonClickListener(this, 11));
            toolbarTitle.setText(name);
            // buildNumber 1 shows the status icon; any other value hides it.
            if (user.buildNumber == 1)
                toolbarIcon.setVisibility(View.VISIBLE);
            else
                toolbarIcon.setVisibility(View.GONE);
            String blockId = user.build;
            if (SnackbarAndLists.isBlocked(context, blockId))
                toolbarBlocked.setVisibility(View.VISIBLE);
            else
                toolbarBlocked.setVisibility(View.GONE);
            // Favorites are looked up by the trimmed lowercase name, and addFavorite stores nicks
            // in lowercase, so both sides compare in lowercase.
            String lowerName = name.trim().toLowerCase();
            if (SnackbarAndLists.isFavorite(context, lowerName))
                toolbarFav.setVisibility(View.VISIBLE);
            else
                toolbarFav.setVisibility(View.GONE);

            AppUiUtils.styleButton(context, toolbarClose, darkTheme);
            UserItem itemQuery = new UserItem(getResources().getString(R.string.user_query), R.drawable.ic_chat, 10);
            items.add(itemQuery);
            // The hidden entry (id 17) appears only when settings.canSeeHidden() allows it. The
            // other ids are fixed: 10 query, 11 profile, 14 reply, 15/16 favorite, 12/13 block, 18
            // report.
            if (settings.canSeeHidden()) {
                UserItem itemHidden = new UserItem(getResources().getString(R.string.user_hidden), R.drawable.ic_eye, 17);
                items.add(itemHidden);
            }
            UserItem itemProfile = new UserItem(getResources().getString(R.string.user_profile), R.drawable.ic_account, 11);
            items.add(itemProfile);
            int replyIcon = R.drawable.ic_label;
            UserItem itemReply = new UserItem(getResources().getString(R.string.user_reply), replyIcon, 14);
            items.add(itemReply);
            // Exactly one of favorite (15) and unfavorite (16) is added, and likewise one of block
            // (12) and unblock (13), so each action matches the current state.
            if (!SnackbarAndLists.isFavorite(context, lowerName)) {
                UserItem itemFavorite = new UserItem(getResources().getString(R.string.user_favorite), R.drawable.ic_star, 15);
                items.add(itemFavorite);
            } else {
                UserItem itemUnfavorite = new UserItem(getResources().getString(R.string.user_unfavorite), R.drawable.ic_star, 16);
                items.add(itemUnfavorite);
            }
            boolean userBlocked = SnackbarAndLists.isBlocked(context, blockId);
            if (!userBlocked) {
                UserItem itemBlock = new UserItem(getResources().getString(R.string.user_block), R.drawable.ic_block, 12);
                items.add(itemBlock);
            } else {
                UserItem itemUnblock = new UserItem(getResources().getString(R.string.user_unblock), R.drawable.ic_block, 13);
                items.add(itemUnblock);
            }
            UserItem itemReport = new UserItem(getResources().getString(R.string.user_report), R.drawable.ic_flag, 18);
            items.add(itemReport);

            // MenuAdapter gets type 1 for this list. The row order follows the insertion order
            // above, so the optional hidden entry shifts every later row by one position.
            MenuAdapter userAdapter = new MenuAdapter(context, items, 1);
            list.setAdapter(userAdapter);
            list.setOnItemClickListener(new RoomItemClickListener(this, userAdapter, user, title));

            DialogBuilder dialog = new DialogBuilder(context);
            dialog.setView(view);
            dialog.setCancelable(true);
            dialog.background = AppUiUtils.dialogBackground(context, darkTheme);
            userDialog = dialog.create();
            userDialog.show();
            return;
        }

        showBlockedDialog(user);
    }

    /**
     * Adds the lowercased nick unless it is already present. The empty-list branch and the last
     * branch store it the same way. Example: "Ana" is stored as "ana", and a later "ANA" reports
     * that it already exists. chatsi.loadUserLists() runs on every path, including when nothing
     * changed.
     */
    public final void addFavorite(String nick) {
        ArrayList list = SnackbarAndLists.loadFavorites(context);
        if (list.isEmpty()) {
            ArrayList favorites = SnackbarAndLists.loadFavorites(context);
            favorites.add(nick.toLowerCase());
            SnackbarAndLists.saveFavorites(context, favorites);
            new SnackbarAndLists(context, mainLayout, getResources().getString(R.string.fav_add) + " " + nick, R.color.colorGreen, -1);
        } else if (list.contains(nick.toLowerCase())) {
            new SnackbarAndLists(context, mainLayout, getResources().getString(R.string.fav_already_exist) + " " + nick, R.color.colorGreen, 0);
        } else {
            ArrayList favorites = SnackbarAndLists.loadFavorites(context);
            favorites.add(nick.toLowerCase());
            SnackbarAndLists.saveFavorites(context, favorites);
            new SnackbarAndLists(context, mainLayout, getString(R.string.fav_add) + " " + nick, R.color.colorGreen, -1);
        }
        chatsi.loadUserLists();
    }

    /**
     * Clears the view only: the adapter's visible and full entry lists are emptied, clearEntries
     * runs and notifyDataSetChanged redraws, while the conversation stays open. An unknown name
     * does nothing.
     */
    public final void clearConversation(String name) {
        ChatItem conversation = chatsi.getChat(name);
        if (conversation != null) {
            ChatMessageAdapter adapter = conversation.page.getAdapter();
            adapter.visibleEntries.clear();
            adapter.entries.clear();
            adapter.clearEntries();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Removes one leading #, lowercases the name and removes the first equal entry from the saved
     * room list. Example: "#Lobby" removes "lobby". The result of the first loadRooms call is not
     * used.
     */
    public final void removeAutoJoinRoom(String room) {
        String roomName = room.startsWith("#") ? room.substring(1) : room;

        SnackbarAndLists.loadRooms(context);

        // Remove case-insensitive
        ArrayList rooms = SnackbarAndLists.loadRooms(context);
        rooms.remove(roomName.toLowerCase());
        SnackbarAndLists.saveRooms(context, rooms);
    }

    /**
     * With a non-empty verifiedNick, the details field is hidden but filled with that nick, and
     * the nick is shown in verifiedView. With an empty one the field stays visible for typing.
     * ReportClickListener gets the reason adapter, the spinner, the field and both nicks.
     */
    public final void showReportDialog(String reportedNick, String verifiedNick) {
        dismissDialogs();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_report, null);
        AppCompatImageView closeButton = view.findViewById(R.id.toolbar_close);
        AppCompatTextView nickView = view.findViewById(R.id.report_nick);
        AppCompatSpinner reasonSpinner = view.findViewById(R.id.report_reason);
        AppCompatTextView verifiedView = view.findViewById(R.id.report_verified);
        AppCompatEditText detailsInput = view.findViewById(R.id.report_details);
        Button sendButton = view.findViewById(R.id.report_button);
        closeButton.setOnClickListener(new ChatButtonClickListener(this, 13));
        RoomListAdapter reportAdapter = new RoomListAdapter(context);
        reasonSpinner.setAdapter(reportAdapter);
        nickView.setText(reportedNick);
        if (!verifiedNick.isEmpty()) {
            detailsInput.setVisibility(View.GONE);
            detailsInput.setText(verifiedNick);
            verifiedView.setVisibility(View.VISIBLE);
            verifiedView.setText(verifiedNick);
        }
        sendButton.setOnClickListener(
                new ReportClickListener(this, reportAdapter, reasonSpinner, verifiedNick, detailsInput, reportedNick));
        // This is built with the platform AlertDialog.Builder and a full-size style rather than
        // DialogBuilder.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.StyleDialogFull);
        builder.setView(view);
        builder.setCancelable(true);
        reportDialog = builder.create();
        reportDialog.show();
        if (reportDialog.getWindow() != null) {
            reportDialog.getWindow().setDimAmount(0.0F);
            // Together with dim 0, clearing FLAG_DIM_BEHIND lets the full-size dialog cover
            // mainLayout without darkening it.
            reportDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // Sized to mainLayout's current width and height so it covers the chat area; the size
            // is set after show(), once the window exists.
            reportDialog.getWindow().setLayout(mainLayout.getWidth(), mainLayout.getHeight());
        }
    }

    /**
     * A progress-style dialog that cannot be cancelled. ChatActionTask code 0 runs 3 s later on
     * the handler of the calling thread.
     */
    public final void showAdDialog() {
        dismissDialogs();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_progress, null);
        AppCompatTextView msg = view.findViewById(R.id.message);
        msg.setText(getResources().getString(R.string.alert_ad));
        DialogBuilder dialog = new DialogBuilder(context);
                dialog.setCancelable(false);
                dialog.setView(view);
                dialog.background = AppUiUtils.dialogBackground(context, darkTheme);
                adDialog = dialog.create();
                adDialog.show();
        new Handler().postDelayed(new ChatActionTask(this, 0), 3000L);
    }

    /**
     * It cannot be cancelled, so the user must press accept (code 7) or cancel (code 6).
     * sendMessage opens it for /reconectar.
     */
    public final void showLostConnection() {
        dismissDialogs();
                DialogBuilder dialog = new DialogBuilder(context);
                dialog.setTitle(getResources().getString(R.string.dialog_lost_connection_title));
                dialog.setMessage(getResources().getString(R.string.dialog_lost_connection_text));
                dialog.background = AppUiUtils.dialogBackground(context, darkTheme);
                dialog.setCancelable(false);
                dialog.setPositiveButton(getResources().getString(R.string.accept), new ChatDialogClickListener(this, 7));
                dialog.setNegativeButton(getResources().getString(R.string.cancel), new ChatDialogClickListener(this, 6));
                reconnectDialog = dialog.create();
                reconnectDialog.show();
    }

    /**
     * Resets the shared state like disconnectAll, with disconnecting set before reset, but it
     * neither closes the connection nor posts notices into the conversations.
     */
    public final void resetConnection() {
        dismissDialogs();
        chatsi.connectionStatus = 0;
        chatsi.disconnecting = true;
        chatsi.reset();
        setProgressVisible(true);

        showDisconnected();
    }

    /**
     * Stores accountId mapped to name, both lowercased. An empty id or the fixed id compared below
     * is refused, and an existing block gives an already-blocked alert. On all paths, refusals
     * included, the conversation named name is closed, user lists reload and each conversation
     * gets UiRunnable code 9 with name.
     */
    public final void blockUser(String accountId, String name) {
        HashMap map = SnackbarAndLists.loadBlocks(context);
        if (accountId.isEmpty()) {
            new SnackbarAndLists(context, mainLayout, getResources().getString(R.string.blocked_imposible), R.color.colorRed, -1);
        } else if (accountId.equalsIgnoreCase("0000000000000")) {
            new SnackbarAndLists(context, mainLayout, getResources().getString(R.string.blocked_imposible), R.color.colorRed, -1);
        } else if (map == null || map.isEmpty()) {
            HashMap blocks = SnackbarAndLists.loadBlocks(context);
            if (blocks == null)
                blocks = new HashMap();
            blocks.put(accountId.toLowerCase(), name.toLowerCase());
            SnackbarAndLists.saveBlocks(context, blocks);
            new SnackbarAndLists(context, mainLayout, getResources().getString(R.string.blocked_add) + " " + name, R.color.colorGreen, -1);
        } else if (SnackbarAndLists.isBlocked(context, accountId)) {
            new SnackbarAndLists(context, mainLayout, getResources().getString(R.string.blocked_already_exist) + " " + name, R.color.colorRed, 0);
        } else {
            HashMap blocks = SnackbarAndLists.loadBlocks(context);
            if (blocks == null)
                blocks = new HashMap();
            blocks.put(accountId.toLowerCase(), name.toLowerCase());
            SnackbarAndLists.saveBlocks(context, blocks);
            new SnackbarAndLists(context, mainLayout, getResources().getString(R.string.blocked_add) + " " + name, R.color.colorGreen, -1);
        }
        ConversationEvents.closeConversation(name, false);
        chatsi.loadUserLists();
        try {
            // Any exception while iterating is swallowed, so the remaining conversations are
            // skipped.
            for (ChatItem item : (LinkedList<ChatItem>) chatsi.getChats()) {
                UiRunnable runnable = new UiRunnable(this, item, name, 9);
                runOnUiThread(runnable);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Removes the entry by lowercased id and confirms. When the stored map is null nothing is
     * shown, but the user lists are still reloaded.
     */
    public final void removeBlock(String accountId, String name) {
        HashMap map = SnackbarAndLists.loadBlocks(context);
        if (map != null) {
            HashMap blocks = SnackbarAndLists.loadBlocks(context);
            if (blocks != null) {
                blocks.remove(accountId.toLowerCase());
                SnackbarAndLists.saveBlocks(context, blocks);
            }
            new SnackbarAndLists(context, mainLayout, getResources().getString(R.string.blocked_delete) + " " + name, R.color.colorGreen, -1);
        }
        chatsi.loadUserLists();
    }

    /**
     * Returns false while the service is not initialised and ready, so that case looks the same as
     * not identified.
     */
    public final boolean isIdentified() {
        if (chatsi.isInitialized() && chatsi.isServiceReady()) {
            return chatsi.getService().identified;
        }
        return false;
    }

    /**
     * Looks up chatsi.currentChat in lowercase and returns null when no such conversation exists;
     * sendMessage and onResume check for that. onCreate makes "status" current.
     */
    public final ChatItem currentConversation() {
        return chatsi.getChat(chatsi.currentChat.toLowerCase());
    }

    public final void updateBadge() {
        // The badge shows pagerAdapter.getCount() minus one. With 4 pages it shows "3".
        badgeLetter.setTitleText(String.valueOf(pagerAdapter.getCount() - 1));
    }

    public final void setMainMenuVisible(boolean visible) {
        if (visible) {
            mainMenu.setVisibility(View.VISIBLE);
        } else {
            mainMenu.setVisibility(View.GONE);
        }
    }

    /**
     * A confirmation that cannot be cancelled: accept is code 9, cancel is code 8.
     */
    public final void showDisconnect() {
        dismissDialogs();
                DialogBuilder dialog = new DialogBuilder(context);
                dialog.setCancelable(false);
                dialog.setTitle(getResources().getString(R.string.menu_disconnect));
                dialog.setMessage(getResources().getString(R.string.dialog_disconnect_text));
                dialog.background = AppUiUtils.dialogBackground(context, darkTheme);
                dialog.setPositiveButton(getResources().getString(R.string.accept), new ChatDialogClickListener(this, 9));
                dialog.setNegativeButton(getResources().getString(R.string.cancel), new ChatDialogClickListener(this, 8));
                disconnectDialog = dialog.create();
                disconnectDialog.show();
    }

    /**
     * Reached from showUserDialog for a blocked user. Accept passes the user to
     * ActionClickListener code 1, and cancel is ChatDialogClickListener code 5.
     */
    public final void showBlockedDialog(ChannelUser user) {
        dismissDialogs();
                DialogBuilder dialog = new DialogBuilder(context);
                dialog.setTitle(getResources().getString(R.string.blocked_dialog_title));
                dialog.setMessage(getResources().getString(R.string.blocked_dialog_text, user.name));
                dialog.background = AppUiUtils.dialogBackground(context, darkTheme);
                dialog.setCancelable(true);
                dialog.setPositiveButton(getString(R.string.accept), new ActionClickListener(this, user, 1));
                dialog.setNegativeButton(getString(R.string.cancel), new ChatDialogClickListener(this, 5));
                blockedDialog = dialog.create();
                blockedDialog.show();
    }

    /**
     * Reverses the registration at the end of onCreate. Under the hub lock, it takes the event
     * types recorded for this subscriber, marks each of its registrations inactive and removes
     * them from that type's list, then forgets the subscriber. A subscriber with no record only
     * logs a warning.
     */
    public final void unregisterEventBus() {
        EventHub eventHub = AppUiUtils.getEventBus();
        ChatActivity subscriber = context;
        synchronized (eventHub) {
            List types = (List) eventHub.typesBySubscriber.get(subscriber);
            if (types != null) {
                for (Class type : (List<Class>) types) {
                    List registrations = (List) eventHub.subscriptionsByType.get(type);
                    if (registrations != null) {
                        int size = registrations.size();
                        for (int i = 0; i < size; i++) {
                            Registration registration = (Registration) registrations.get(i);
                            if (registration.subscriber == subscriber) {
                                registration.active = false;
                                registrations.remove(i);
                                // Index and size step back after a removal so the element shifted
                                // into slot i is checked. Trace: [A(this), B(this), C] removes A
                                // at i=0, then B at i=0 again, and keeps C.
                                i--;
                                size--;
                            }
                        }
                    }
                }
                eventHub.typesBySubscriber.remove(subscriber);
            } else {
                eventHub.logger.log(Level.WARNING,
                        "Subscriber to unregister was not registered before: " + String.valueOf(subscriber.getClass()));
            }
        }
    }

    /**
     * Shows the overlay, then runs ProfileTask with the user. The task is stored so dismissDialogs
     * can cancel it, and UserListHelpCallback is built with this activity.
     */
    public final void startProfileTask(ChannelUser user) {
        setProgressVisible(true);
        profileTask = new ProfileTask(this, user, new UserListHelpCallback(this));
        profileTask.execute(user);
    }

    /**
     * Runs before onCreate, so preferences are read from base. The saved locale, or the default
     * locale string when none is saved, wraps the context so resources load in that language.
     */
    @Override
    public final void attachBaseContext(Context base) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(base);
        Context applicationContext = base.getApplicationContext();
        super.attachBaseContext(LocaleHelper.wrap(base,
                new Locale(prefs.getString(applicationContext.getString(R.string.key_locale),
                        applicationContext.getString(R.string.default_locale)))));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        dismissDialogs();
        // The service is unbound and the bus unregistered only while disconnecting is false. The
        // disconnect paths set it to true and handle teardown themselves.
        if (!chatsi.disconnecting) {
            try {
                // unbindService throws when not bound; the exception is ignored so
                // unregisterEventBus still runs.
                unbindService(this);
            } catch (Exception e) {
            }

            unregisterEventBus();
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The notification_quit action, matched case-insensitively, becomes a ServerQuitEvent on
        // the bus, which ServerQuit turns into ChatActionTask code 12.
        if (intent != null && intent.getAction() != null && intent.getAction().equalsIgnoreCase("notification_quit")) {
            ServerQuitEvent quitEvent = new ServerQuitEvent();
            AppUiUtils.getEventBus().post(quitEvent);
        }

    }

    @Override
    public final void onPause() {
        super.onPause();
        // Marks chatsi as in background and tells the service when it is ready, the reverse of
        // onResume.
        chatsi.inForeground = false;
        if (chatsi.isInitialized() && chatsi.isServiceReady()) {
            chatsi.getService().setBackground(true);
        }
        input.clearFocus();
        // FLAG_KEEP_SCREEN_ON is set in onResume and cleared here, so the screen stays on only
        // while the chat is in front.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 101 stores the notification permission result under key_notification; other
        // codes are left to the superclass.
        if (requestCode == 101) {
            Context context = this.context;
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            Context applicationContext = context.getApplicationContext();
            // An empty result, e.g. a cancelled request, stores false.
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            prefs.edit().putBoolean(applicationContext.getString(R.string.key_notification), granted).apply();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Mirrors onPause by marking chatsi as in front and telling a ready service so.
        chatsi.inForeground = true;
        if (chatsi.isInitialized() && chatsi.isServiceReady()) {
            chatsi.getService().setBackground(false);
        }
        input.clearFocus();
        ChatItem conversation = currentConversation();
        if (conversation != null) {
            // Unread entries are cleared only when the current conversation has state 2 and
            // unreadCount above 0. Example: state 2 with 3 unread clears; state 2 with 0 does
            // nothing.
            if (conversation.state != 2 || conversation.unreadCount <= 0) {
            } else {
                clearUnread(conversation.label);
            }

        }
        // ResumeRefreshRunnable code 5 runs after the focus and unread handling above.
        Runnable runnable = new androidx.activity.ResumeRefreshRunnable(5, this);
        runOnUiThread(runnable);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder binder) {
        // The binder is cast to ServiceBinder and stored before any check, so chatsi can reach the
        // service from here on.
        ServiceBinder serviceBinder = (ServiceBinder) binder;
        chatsi.binder = serviceBinder;
        // The service is asked to connect only when the status is 3 and the launching intent has
        // chat_start_service. The status becomes 1 first; otherwise the callback just stores the
        // binder.
        if (chatsi.connectionStatus == 3) {
            Intent intent = getIntent();
            if (intent.hasExtra("chat_start_service")) {
                chatsi.connectionStatus = 1;
                if (chatsi.isInitialized() && chatsi.isServiceReady()) {
                    chatsi.getService().connect();
                }
            }
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        // The binder reference is dropped only once disconnecting is set. Otherwise the stale
        // binder is kept.
        if (chatsi.disconnecting) {
            chatsi.binder = null;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Order matters: context, settings and chatsi are set before anything reads them, and
        // disconnecting is reset so onDestroy will unbind. The theme is applied before
        // setContentView so the layout inflates with it.
        super.onCreate(savedInstanceState);
        context = this;
        settings = new AppSettings(this);
        darkTheme = settings.isDarkTheme();
        chatsi = Chatsi.getInstance();
        chatsi.disconnecting = false;
        Chatsi.applyNightMode(this, darkTheme);
        setTheme(darkTheme ? R.style.AppThemeDark : R.style.AppTheme);
        setContentView(R.layout.activity_chat);

        activityHolder = new ActionRunnerCallback(18, this);
        scheduler = new ChatClock(this, 16);

        mainLayout = findViewById(R.id.main);
        footer = findViewById(R.id.footer);
        mainMenu = findViewById(R.id.main_menu);
        pager = findViewById(R.id.pager);
        tabs = findViewById(R.id.tabs);
        progress = findViewById(R.id.progress);
        sendButton = findViewById(R.id.button_send);
        emoticonButton = findViewById(R.id.button_emoticon);
        moreButton = findViewById(R.id.button_more);
        labelButton = findViewById(R.id.button_label);
        menuButton = findViewById(R.id.button_menu);
        usersButton = findViewById(R.id.button_users);
        leftButton = findViewById(R.id.button_left);
        rightButton = findViewById(R.id.button_right);
        closeButton = findViewById(R.id.button_close);
        badgeLetter = findViewById(R.id.badge);
        alertsLetter = findViewById(R.id.alerts);
        badgeContent = findViewById(R.id.badge_content);
        input = findViewById(R.id.input);
        inputCard = findViewById(R.id.input_card);

        // Fragments open over mainLayout through this navigator, whose manager onBackPressed,
        // hasOpenFragment and popFragment inspect.
        fragmentNav = new FragmentNavigator(this, mainLayout);
        input.setOnKeyListener(keyListener);
        input.addTextChangedListener(textWatcher);
        input.setOnTouchListener(touchListener);
        // The large-text choice is read from the static Chatsi.settings, not from this.settings.
        boolean large = Chatsi.settings.largeText();
        input.setTextSize(AppUiUtils.textSize(context, large));
        // The send IME action with a plain text class gives the keyboard a send key; keyListener
        // is attached to the same input above.
        input.setImeOptions(EditorInfo.IME_ACTION_SEND);
        input.setRawInputType(InputType.TYPE_CLASS_TEXT);

        tabs.setTabMode(TabLayout.MODE_AUTO);
        tabs.setupWithViewPager(pager);
        // The pager adapter comes from chatsi, and pagerAdapter keeps the same object for
        // updateBadge, onBackPressed and conversation removal.
        pagerAdapter = chatsi.tabsAdapter;
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(pageChangeListener);

        labelButton.setOnClickListener(labelClickListener);
        sendButton.setOnClickListener(sendClickListener);
        sendButton.setOnLongClickListener(sendLongClickListener);
        menuButton.setOnClickListener(menuClickListener);
        usersButton.setOnClickListener(usersClickListener);
        emoticonButton.setOnClickListener(emoticonClickListener);
        leftButton.setOnClickListener(leftClickListener);
        leftButton.setOnLongClickListener(leftLongClickListener);
        rightButton.setOnClickListener(rightClickListener);
        rightButton.setOnLongClickListener(rightLongClickListener);
        closeButton.setOnClickListener(closeClickListener);
        closeButton.setOnLongClickListener(closeLongClickListener);
        moreButton.setOnClickListener(moreClickListener);
        badgeContent.setOnClickListener(badgeClickListener);
        progress.setOnClickListener(progressClickListener);

        // The emoji button starts disabled here.
        emoticonButton.setEnabled(false);
        ArrayList items = new ArrayList();
        // Eight entries in a fixed order fill a 4-column grid, two rows. MainMenuAdapter receives
        // ChatHost for clicks, so reordering entries changes which entry sits at each position.
        items.add(new MenuItem(R.drawable.ic_edit, getResources().getString(R.string.menu_change_nick)));
        items.add(new MenuItem(R.drawable.ic_account, getResources().getString(R.string.menu_account)));
        items.add(new MenuItem(R.drawable.ic_star, getResources().getString(R.string.menu_friends)));
        items.add(new MenuItem(R.drawable.ic_block, getResources().getString(R.string.menu_blocks)));
        items.add(new MenuItem(R.drawable.ic_list, getResources().getString(R.string.menu_rooms)));
        items.add(new MenuItem(R.drawable.ic_help, getResources().getString(R.string.menu_help)));
        items.add(new MenuItem(R.drawable.ic_settings, getResources().getString(R.string.menu_settings)));
        items.add(new MenuItem(R.drawable.ic_power, getResources().getString(R.string.menu_disconnect)));
        ChatHost host = new ChatHost(this);
        MainMenuAdapter menuAdapter = new MainMenuAdapter(context, items, host);
        RecyclerView rv = findViewById(R.id.menu_items);
        rv.setLayoutManager(new GridLayoutManager(this, 4));
        rv.setAdapter(menuAdapter);

        // ChatActionTask code 5 runs 2 s after onCreate on the handler of the main thread.
        new Handler().postDelayed(new ChatActionTask(this, 5), 2000L);

        Intent intent = new Intent(this, ChatsiService.class);
        intent.setAction("START_SERVICE");
        int sdk = Build.VERSION.SDK_INT;
        // On API 26 and up the service is started as a foreground service, below that as a plain
        // service. It is then bound with BIND_AUTO_CREATE | BIND_IMPORTANT, with this activity as
        // the connection callback.
        if (sdk >= Build.VERSION_CODES.O) {
            if (sdk >= Build.VERSION_CODES.O) {
                ContextCompat.startForegroundService(this, intent);
            } else {
                startService(intent);
            }
        } else {
            startService(intent);
        }
        Intent serviceIntent = new Intent(this, ChatsiService.class);
        bindService(serviceIntent, this, Context.BIND_AUTO_CREATE | Context.BIND_IMPORTANT);

        // Register this activity with the event bus
        EventHub eventHub = AppUiUtils.getEventBus();
        ChatActivity subscriber = context;
        boolean hasMainLooper;
        try {
            // Looks up the main Looper by reflection; any reflection failure counts as no Looper,
            // which skips the components check below.
            hasMainLooper = Class.forName("android.os.Looper").getDeclaredMethod("getMainLooper").invoke(null) != null;
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            hasMainLooper = false;
        }
        if (hasMainLooper) {
            boolean componentsAvailable = false;
            try {
                if (false) {
                    throw (ClassNotFoundException) null;
                }
                AndroidComponentsImpl components = null;
                componentsAvailable = true;
            } catch (ClassNotFoundException e) {
            }
            // When a main Looper exists and the Android components are not available, a
            // RuntimeException stops onCreate.
            if (!componentsAvailable) {
                throw new RuntimeException("It looks like you are using EventBus on Android, make sure to add the \"eventbus\" Android library to your dependencies.");
            }
        }
        Class subscriberClass = subscriber.getClass();
        ConcurrentHashMap cache = HandlerFinder.CACHE;
        // Handler methods are found once per class and cached in HandlerFinder.CACHE, so a
        // recreated activity reuses the list and skips reflection.
        List handlerMethods = (List) cache.get(subscriberClass);
        if (handlerMethods == null) {
            FindState findState = HandlerFinder.obtainState();
            findState.clazz = subscriberClass;
            findState.subscriberClass = subscriberClass;
            findState.skipSuperClasses = false;
            findState.subscriberInfo = null;
            // Walks the class and then its superclasses, stopping at one whose name starts with
            // java., javax., android. or androidx. AppCompatActivity is in androidx., so here only
            // ChatActivity's own methods are scanned.
            while ((Class) findState.clazz != null) {
                findState.subscriberInfo = null;
                Method[] declaredMethods;
                try {
                    declaredMethods = ((Class) findState.clazz).getDeclaredMethods();
                } catch (Throwable e) {
                    try {
                        declaredMethods = ((Class) findState.clazz).getMethods();
                    } catch (LinkageError linkageError) {
                        String message = "Could not inspect methods of ".concat(((Class) findState.clazz).getName())
                                + ". Please make this class visible to EventBus annotation processor to avoid reflection.";
                        throw new org.greenrobot.eventbus.EventBusException(message, linkageError);
                    }
                    findState.skipSuperClasses = true;
                }
                int length = declaredMethods.length;
                for (int i = 0; i < length; i++) {
                    Method method = declaredMethods[i];
                    int modifiers = method.getModifiers();
                    // public, and neither abstract, static, bridge nor synthetic
                    if ((modifiers & 1) != 0 && (modifiers & 0x1448) == 0) {
                        Class[] parameterTypes = method.getParameterTypes();
                        // A handler must take exactly one parameter, the event type, and carry
                        // @EventHandler.
                        if (parameterTypes.length == 1) {
                            EventHandler annotation = method.getAnnotation(EventHandler.class);
                            if (annotation != null) {
                                Class eventType = parameterTypes[0];
                                Map anyMethodByType = (Map) findState.anyMethodByEventType;
                                // anyMethodByEventType detects a second handler for the same event
                                // type, and checkAddWithMethodSignature then decides by full
                                // signature. After a conflict, findState itself replaces the
                                // stored Method as a marker, so a third handler only checks its
                                // own signature.
                                Object previous = anyMethodByType.put(eventType, method);
                                boolean add;
                                if (previous == null) {
                                    add = true;
                                } else {
                                    if (previous instanceof Method) {
                                        if (!findState.checkAddWithMethodSignature((Method) previous, eventType)) {
                                            throw new IllegalStateException();
                                        }
                                        anyMethodByType.put(eventType, findState);
                                    }
                                    add = findState.checkAddWithMethodSignature(method, eventType);
                                }
                                if (add) {
                                    ThreadMode mode = annotation.threadMode();
                                    List found = (List) findState.subscriberMethods;
                                    int priority = annotation.priority();
                                    boolean sticky = annotation.sticky();
                                    // The thread mode, priority and sticky flag come from the
                                    // annotation; EventAddConversation is the one handler here
                                    // that names POSTING.
                                    found.add(new HandlerMethod(method, eventType, mode, priority, sticky));
                                }
                            }
                        }
                    }
                }
                if (!findState.skipSuperClasses) {
                    Class superclass = ((Class) findState.clazz).getSuperclass();
                    findState.clazz = superclass;
                    String name = superclass.getName();
                    if (!name.startsWith("java.") && !name.startsWith("javax.") && !name.startsWith("android.")
                            && !name.startsWith("androidx.")) {
                        continue;
                    }
                }
                findState.clazz = null;
            }
            ArrayList collected = HandlerFinder.collect(findState);
            handlerMethods = collected;
            // A class without handlers throws here instead of registering nothing.
            if (collected.isEmpty()) {
                String message = "Subscriber " + subscriberClass
                        + " and its super classes have no public methods with the @Subscribe annotation";
                throw new org.greenrobot.eventbus.EventBusException(message);
            }
            cache.put(subscriberClass, handlerMethods);
        }
        // Subscribing under the hub lock uses the same lock as unregisterEventBus, so the two
        // cannot interleave.
        synchronized (eventHub) {
            for (HandlerMethod handlerMethod : (List<HandlerMethod>) handlerMethods) {
                eventHub.subscribe(subscriber, handlerMethod);
            }
        }

        // Dark theme uses the Dark colour variants for the pager, the input card and the footer,
        // and the light theme uses the plain ones. The badge inverts: a white badge with black
        // text when dark, a text-coloured badge with white text when light.
        pager.setBackgroundColor(ContextCompat.getColor(context, darkTheme ? R.color.colorBackgroundDark2 : R.color.colorBackground2));
        AppUiUtils.styleButton(context, emoticonButton, darkTheme);
        AppUiUtils.styleButton(context, labelButton, darkTheme);
        int footerColor = R.color.colorBackground2;
        if (darkTheme) {
            inputCard.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorBackgroundDark));
            footerColor = R.color.colorBackgroundDark2;
        } else {
            inputCard.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorBackground));
        }
        footer.setBackgroundColor(ContextCompat.getColor(context, footerColor));
        input.setHighlightColor(ContextCompat.getColor(context, darkTheme ? R.color.colorMain : R.color.colorOpaque));
        AppUiUtils.styleButton(context, menuButton, darkTheme);
        AppUiUtils.styleButton(context, usersButton, darkTheme);
        AppUiUtils.styleButton(context, leftButton, darkTheme);
        AppUiUtils.styleButton(context, rightButton, darkTheme);
        AppUiUtils.styleButton(context, moreButton, darkTheme);
        AppUiUtils.styleButton(context, closeButton, darkTheme);
        int badgeColor = darkTheme ? R.color.colorWhite : R.color.colorText;
        int badgeTextColor = darkTheme ? Color.BLACK : Color.WHITE;
        badgeLetter.setBackgroundColor(ContextCompat.getColor(context, badgeColor));
        badgeLetter.setTitleColor(badgeTextColor);
        // Opens the type 3 status conversation and then names it current, so currentConversation()
        // finds it by that lowercase name.
        ConversationEvents.openConversation(new ChatItem("status", 3, ""));
        chatsi.currentChat = "status".toLowerCase();
    }

    /**
     * Closes each listed dialog field that is non-null and showing; fields never created stay null
     * and are skipped. It then cancels any profile task and hides the progress overlay, so it can
     * end a load as well as close a dialog.
     */
    public final void dismissDialogs() {
        Dialog disconnect = disconnectDialog;
        if (disconnect != null && disconnect.isShowing()) {
            disconnectDialog.dismiss();
        }
        Dialog user = userDialog;
        if (user != null && user.isShowing()) {
            userDialog.dismiss();
        }
        Dialog search = searchDialog;
        if (search != null && search.isShowing()) {
            searchDialog.dismiss();
        }
        Dialog nick = nickDialog;
        if (nick != null && nick.isShowing()) {
            nickDialog.dismiss();
        }
        Dialog blockList = blockListDialog;
        if (blockList != null && blockList.isShowing()) {
            blockListDialog.dismiss();
        }
        Dialog gline = glineDialog;
        if (gline != null && gline.isShowing()) {
            glineDialog.dismiss();
        }
        Dialog ban = banDialog;
        if (ban != null && ban.isShowing()) {
            banDialog.dismiss();
        }
        Dialog reconnect = reconnectDialog;
        if (reconnect != null && reconnect.isShowing()) {
            reconnectDialog.dismiss();
        }
        Dialog favoriteList = favoriteListDialog;
        if (favoriteList != null && favoriteList.isShowing()) {
            favoriteListDialog.dismiss();
        }
        Dialog kick = kickDialog;
        if (kick != null && kick.isShowing()) {
            kickDialog.dismiss();
        }
        Dialog settings = settingsDialog;
        if (settings != null && settings.isShowing()) {
            settingsDialog.dismiss();
        }
        Dialog ad = adDialog;
        if (ad != null && ad.isShowing()) {
            adDialog.dismiss();
        }
        Dialog closeRoom = closeRoomDialog;
        if (closeRoom != null && closeRoom.isShowing()) {
            closeRoomDialog.dismiss();
        }
        Dialog notice = noticeDialog;
        if (notice != null && notice.isShowing()) {
            noticeDialog.dismiss();
        }
        Dialog restart = restartDialog;
        if (restart != null && restart.isShowing()) {
            restartDialog.dismiss();
        }
        Dialog report = reportDialog;
        if (report != null && report.isShowing()) {
            reportDialog.dismiss();
        }
        Dialog help = helpDialog;
        if (help != null && help.isShowing()) {
            helpDialog.dismiss();
        }
        Dialog blocked = blockedDialog;
        if (blocked != null && blocked.isShowing()) {
            blockedDialog.dismiss();
        }
        Dialog confirm = confirmDialog;
        if (confirm != null && confirm.isShowing()) {
            confirmDialog.dismiss();
        }
        AsyncTask task = profileTask;
        if (task != null) {
            // cancel(true) may interrupt the task's worker thread. The field is not cleared, so
            // later calls cancel the same task again, which has no effect once it has finished.
            task.cancel(true);
        }
        if (progress.getVisibility() == View.VISIBLE) {
            progress.setVisibility(View.GONE);
        }
    }

    @Override
    public final void applyOverrideConfiguration(Configuration config) {
        // Copies the base context's configuration over the override but keeps the incoming uiMode,
        // so only the night-mode setting comes from the caller. Everything else, including the
        // locale wrapped in attachBaseContext, comes from the base.
        if (config != null) {
            int mode = config.uiMode;
            config.setTo(getBaseContext().getResources().getConfiguration());
            config.uiMode = mode;
        }
        super.applyOverrideConfiguration(config);
    }

    // ===== Click listeners
    public final ChatButtonClickListener labelClickListener;

    /**
     * Send tap; the long press on the same button goes to sendLongClickListener.
     */
    public final ChatButtonClickListener sendClickListener;

    public final ChatLongClickListener sendLongClickListener;

    public final ChatButtonClickListener emoticonClickListener;

    public final ChatButtonClickListener menuClickListener;

    public final ChatButtonClickListener usersClickListener;

    public final ChatButtonClickListener moreClickListener;

    public final ChatButtonClickListener leftClickListener;

    public final ChatLongClickListener leftLongClickListener;

    public final ChatButtonClickListener rightClickListener;

    public final ChatButtonClickListener closeClickListener;

    public final ChatLongClickListener closeLongClickListener;

    public final ChatButtonClickListener badgeClickListener;

    public final ChatButtonClickListener progressClickListener;

    public final ChatLongClickListener rightLongClickListener;

    /**
     * Registered on the pager in onCreate.
     */
    public final TabPageChangeListener pageChangeListener;

    /**
     * Attached to the input as its key listener in onCreate.
     */
    public final ChatKeyListener keyListener;

    /**
     * Added to the input as a text watcher in onCreate.
     */
    public final SendButtonTextWatcher textWatcher;

    /**
     * Set on the input as its touch listener in onCreate.
     */
    public final MenuOrOverlayTouchListener touchListener;

    /**
     * Built in the constructor from a StartActivityForResult contract. openAccount sets its
     * receiver and launches through its target.
     */
    public final HolderCallback accountLauncher;
}
