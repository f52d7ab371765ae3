package app.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.model.ChannelListEntry;
import app.model.ChatEntry;
import app.model.ChatItem;
import app.model.ChannelUser;
import app.model.TimedPair;
import app.ui.DeviceProbe;

import chat.amor.Chatsi;
import chat.amor.R;
import chat.amor.core.ChatsiService;

import events.ServerBannedEvent;
import events.AddMessageEvent;
import events.ServerConnectEvent;
import events.ServerGlineEvent;
import events.ServerKickedEvent;
import events.RoomListReadyEvent;
import events.WelcomeMessageEvent;
import events.SnackMessageEvent;
import events.NickChangeEvent;
import events.ServerMentionsEvent;

import java.io.File;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.core.content.ContextCompat;

import security.RootDetector;

import prefs.AppSettings;

import store.ConversationEvents;

import strings.StringHelper;

import text.MessageFormatter;

import util.AppUiUtils;

public final class ConnectionState {
    public String nickname = "";
    public String serverHost = "";
    public String lastNotice = "";
    public String lastNotifyKey = "";
    public boolean quitting = false;
    public boolean registered = false;
    public boolean banned = false;
    public boolean pendingAuth = false;
    public String username = "";
    public String realName = "";
    public boolean running = false;
    public boolean reconnecting = false;
    public boolean stopped = false;

    public ArrayList<String> favoriteUsers;
    public HashMap<String, String> ignoredUsers;
    public final ArrayList<ChannelListEntry> channelList = new ArrayList<>();
    public Hashtable channelUsers = new Hashtable();
    public final Hashtable<String, String> channelTopics = new Hashtable<>();
    public final Chatsi chatsi = Chatsi.getInstance();
    public Pattern mentionPattern;
    public final ChatsiService service;

    public ConnectionState(ChatsiService service) {
        this.service = service;
    }

    public static void postChannelMessage(String channel, ChatEntry entry) {
        AppUiUtils.getEventBus().post(new AddMessageEvent(channel, entry));
    }

    public static String getTimestamp() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(cal.getTime());
    }

    public final void quit() {
        quitting = true;
        String quitMessage = service.getString(R.string.quit_message);
        new IrcThread(this, quitMessage).start();
    }

    public final String getNickname() {
        return nickname;
    }

    public final void sendReport(String subject, String reason, String reporter, String details) {
        sendRaw("PRIVMSG #denuncias :" + subject + " | " + reason + " | " + reporter + " | " + details);
    }

    public final void joinChannel(String channel) {
        sendRaw("JOIN " + channel);
    }

    public final void partChannel(String channel) {
        sendRaw("PART " + channel);
    }

    public final void sendNick(String newNick) {
        sendRaw("NICK " + newNick);
    }

    public final void sendPrivateMessage(String nick, String text) {
        sendRaw("PRIVMSG " + nick + " :" + text);
    }

    public final void sendNotice(String target, String text) {
        sendRaw("NOTICE " + target + " :" + text);
    }

    public final void listChannels() {
        sendRaw("LIST");
    }

    public final void sendRaw(String line) {
        IrcConnection connection = service.connection;
        if (connection != null) {
            connection.queueLine(line);
        }
    }

    public final void updateMentionPattern() {
        String escaped = "#?" + Pattern.quote(nickname);
        String sep = "[\\s?!'\ufffd:;,.]";
        String regex = "(?:^|" + sep + ")" + escaped + "(?:" + sep + "|$)";
        mentionPattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
    }

    public final void addUserToChannel(ChannelUser user, String channel) {
        String key = channel.toLowerCase();
        synchronized (channelUsers) {
            Hashtable channelEntry = (Hashtable) channelUsers.get(key);
            if (channelEntry == null) {
                channelEntry = new Hashtable();
                channelUsers.put(key, channelEntry);
            }
            channelEntry.put(user, user);
        }
    }

    public final void updateUserMode(String channel, int mode, String name, String ident) {
        if (name.startsWith(":")) {
            name = name.substring(1);
        }

        String key = channel.toLowerCase();
        synchronized (channelUsers) {
            Hashtable channelEntry = (Hashtable) channelUsers.get(key);
            ChannelUser updated = null;
            if (channelEntry != null) {
                Enumeration elements = channelEntry.elements();
                while (elements.hasMoreElements()) {
                    ChannelUser existing = (ChannelUser) elements.nextElement();
                    if (existing.name.equalsIgnoreCase(name)) {
                        if (mode == 1) {
                            if (existing.prefix.indexOf('+') >= 0) {
                                updated = new ChannelUser("@+", name, ident);
                            } else {
                                updated = new ChannelUser("@", name, ident);
                            }
                        } else if (mode == 2) {
                            if (existing.prefix.indexOf('+') >= 0) {
                                updated = new ChannelUser("+", name, ident);
                            } else {
                                updated = new ChannelUser("", name, ident);
                            }
                        } else if (mode == 3) {
                            if (existing.prefix.indexOf('@') >= 0) {
                                updated = new ChannelUser("@+", name, ident);
                            } else {
                                updated = new ChannelUser("+", name, ident);
                            }
                        } else if (mode == 4) {
                            if (existing.prefix.indexOf('@') >= 0) {
                                updated = new ChannelUser("@", name, ident);
                            } else {
                                updated = new ChannelUser("", name, ident);
                            }
                        }
                    }
                }
            }
            if (updated != null) {
                channelEntry.put(updated, updated);
            } else {
                ChannelUser fallback = new ChannelUser("", name, ident);
                if (channelEntry != null) {
                    channelEntry.put(fallback, fallback);
                }
            }
        }
    }

    public final void clearUserList() {
        synchronized (channelUsers) {
            channelUsers.clear();
        }
    }

    public final ChannelUser removeUserFromChannel(String channel, String nick) {
        String key = channel.toLowerCase();
        ChannelUser tempUser = new ChannelUser("", nick, "");
        synchronized (channelUsers) {
            Hashtable channelEntry = (Hashtable) channelUsers.get(key);
            if (channelEntry != null) {
                return (ChannelUser) channelEntry.remove(tempUser);
            }
            return null;
        }
    }

    public final void removeUserFromAll(String nick) {
        synchronized (channelUsers) {
            Enumeration enumeration = channelUsers.keys();
            while (enumeration.hasMoreElements()) {
                String channel = (String) enumeration.nextElement();
                removeUserFromChannel(channel, nick);
            }
        }
    }

    public final Vector findChannelsOfUser(String nick) {
        Vector userChannels = new Vector();
        String[] channels;
        synchronized (channelUsers) {
            int size = channelUsers.size();
            channels = new String[size];
            Enumeration keys = channelUsers.keys();
            for (int i = 0; i < size; i++) {
                channels[i] = (String) keys.nextElement();
            }
        }
        for (String channel : channels) {
            ChannelUser[] users = getUserEntries(channel);
            for (ChannelUser user : users) {
                if (user.name.equals(nick)) {
                    userChannels.add(channel);
                    break;
                }
            }
        }
        return userChannels;
    }

    public final void removeChannel(String channel) {
        String key = channel.toLowerCase();
        synchronized (channelUsers) {
            channelUsers.remove(key);
        }
    }

    public final void handleServerLine(String line) {
        if (line.startsWith("PING ")) {
            String response = line.substring(5);
            IrcConnection connection = service.connection;
            if (connection != null) {
                connection.sendLine("PONG " + response);
            }
            return;
        }

        String nickFromServer = "";
        String identFromServer = "";
        String hostFromServer = "";
        String command = null;
        String target = null;

        StringTokenizer tokenizer = new StringTokenizer(line);
        String linePrefix = tokenizer.nextToken();
        String lineCommand = tokenizer.nextToken();
        int bangIndex = linePrefix.indexOf("!");
        int atIndex = linePrefix.indexOf("@");

        if (linePrefix.startsWith(":")) {
            if (bangIndex > 0 && atIndex > 0 && bangIndex < atIndex) {
                nickFromServer = linePrefix.substring(1, bangIndex);
                identFromServer = linePrefix.substring(bangIndex + 1, atIndex);
                hostFromServer = linePrefix.substring(atIndex + 1);
            } else if (tokenizer.hasMoreTokens()) {
                int code = -1;
                try {
                    code = Integer.parseInt(lineCommand);
                } catch (NumberFormatException e) {
                }

                if (code == -1) {
                    if (!linePrefix.contains("!") || linePrefix.contains("@")) {
                        nickFromServer = linePrefix;
                    } else {
                        nickFromServer = linePrefix.split("!")[0];
                    }
                    if (lineCommand.equalsIgnoreCase("nick")) {
                        target = tokenizer.nextToken();
                    } else {
                        target = lineCommand;
                    }
                } else {
                    int codeIndex = line.indexOf(lineCommand, linePrefix.length());
                    String responseText = line.substring(codeIndex + 4, line.length());

                    if (code == 1 || code == 2 || code == 3) {
                        // Some supportive messages
                    } else if (code == 4) { // Connection Ok and Registration
                        clearUserList();
                        registered = true;
                        service.identified = true;
                        updateMentionPattern();

                        if (service.settings.getQueuedCommands() != null
                                && !service.settings.getQueuedCommands().isEmpty()) {
                            for (String channel : (ArrayList<String>) chatsi.pendingCommands) {
                                forwardServiceCommand(channel);
                            }
                        }

                        List<String> savedChannels = new ArrayList<>();
                        SharedPreferences channelPrefs = service.getSharedPreferences("CHANNELS", Context.MODE_PRIVATE);

                        if (channelPrefs != null && channelPrefs.contains("Channel_Item")) {
                            String roomsJson = channelPrefs.getString("Channel_Item", null);
                            com.google.gson.Gson gson = new com.google.gson.Gson();
                            String[] rooms = gson.fromJson(roomsJson, String[].class);

                            List<String> names = Arrays.asList(rooms);
                            savedChannels = new ArrayList<>(names);
                        }

                        for (String channel : savedChannels) {
                            try {
                                if (channel.length() > 2) {
                                    Thread.sleep(500);
                                    joinChannel("#" + channel);
                                }
                            } catch (Exception e) {
                            }
                        }

                        sendRaw("NOTICE Android " + buildFingerprint());

                        String serverSupportMessage = service.getResources().getString(R.string.message_header2);
                        ChatEntry serverSupportEntry = new ChatEntry(null, serverSupportMessage, null, 1, -1);

                        String supportMessage = service.getResources().getString(R.string.message_header3);
                        ChatEntry supportEntry = new ChatEntry(null, supportMessage, null, 1, -1092784);
                        postChannelMessage("status", serverSupportEntry);
                        postChannelMessage("status", supportEntry);
                        String connectedText = service.getString(R.string.alert_connected);
                        broadcastMessage(new ChatEntry(null, connectedText, null, 1, -10044566));
                        notifyConnected();
                        banned = false;
                        pendingAuth = false;
                        AppUiUtils.getEventBus().post(new ServerConnectEvent());

                        loadUserLists();
                    } else if (code == 251) { // Users connected
                        String usersConnected = responseText.split(" ", 5)[3] + " "
                                + service.getResources().getString(R.string.message_user_connected);
                        ConversationEvents.showToast(usersConnected);
                    } else if (code == 321) { // Channel List Start
                        channelList.clear();
                    } else if (code == 322) { // Channel List
                        int firstSpace = responseText.indexOf(32);
                        int secondSpace = responseText.indexOf(32, firstSpace + 1);
                        int thirdSpace = responseText.indexOf(32, secondSpace + 1);
                        String channel = responseText.substring(firstSpace + 1, secondSpace);
                        String userCount = responseText.substring(secondSpace + 1, thirdSpace);
                        int amountOfUsers = Integer.parseInt(userCount);
                        String topic = responseText.substring(responseText.indexOf("]") + 1,
                                responseText.length());

                        if (amountOfUsers > 1 && channel.length() > 3) {
                            String channelNameCleaned = channel.startsWith("#") ? channel.substring(1) : channel;
                            channelNameCleaned = channelNameCleaned.toLowerCase();
                            String topicFormat = MessageFormatter.format(topic);
                            channelList.add(new ChannelListEntry(channelNameCleaned, amountOfUsers, topicFormat));
                        }
                    } else if (code == 323) { // Channel List end
                        RoomListReadyEvent listEndEvent = new RoomListReadyEvent();
                        AppUiUtils.getEventBus().post(listEndEvent);
                    } else if (code == 332) { // Channel Topic
                        int firstSpace = responseText.indexOf(32);
                        int secondSpace = responseText.indexOf(32, firstSpace + 1);
                        int colon = responseText.indexOf(58);
                        String channel = responseText.substring(firstSpace + 1, secondSpace);
                        String topic = responseText.substring(colon + 1);

                        channelTopics.put(channel, topic);
                        ChatEntry entry = new ChatEntry(null, topic, null, 1, -1);
                        ChatItem chat = chatsi.getChat(channel);
                        postChannelMessage(chat.label, entry);
                    } else if (code == 333) { // Who Set Topic
                        StringTokenizer st = new StringTokenizer(responseText);
                        st.nextToken();
                        String channel = st.nextToken();
                        st.nextToken();

                        long timestamp;
                        try {
                            timestamp = Long.parseLong(st.nextToken());
                        } catch (NumberFormatException ex) {
                            timestamp = 0;
                        }
                        String topicRaw = channelTopics.get(channel);
                        channelTopics.remove(channel);
                    } else if (code == 353) {
                        int secondColon = responseText.indexOf(" :");
                        int channelStart = responseText.lastIndexOf(32, secondColon - 1);
                        String channel = responseText.substring(channelStart + 1, secondColon);
                        String nickList = responseText.substring(responseText.indexOf(" :") + 2);
                        StringTokenizer st = new StringTokenizer(nickList);
                        while (st.hasMoreTokens()) {
                            String nick = st.nextToken();
                            String prefix;

                            if (nick.startsWith("~")) {
                                prefix = "~";
                            } else if (nick.startsWith("&")) {
                                prefix = "&";
                            } else if (nick.startsWith("@")) {
                                prefix = "@";
                            } else if (nick.startsWith("%")) {
                                prefix = "%";
                            } else if (nick.startsWith("+")) {
                                prefix = "+";
                            } else {
                                prefix = "";
                            }

                            if (!prefix.isEmpty()) {
                                nick = nick.substring(1);
                            }

                            int bang = nick.indexOf("!");
                            int at = bang >= 0 ? nick.indexOf("@", bang + 1) : -1;
                            String userNick;
                            String ident;
                            if (bang >= 0 && at > bang) {
                                userNick = nick.substring(0, bang);
                                ident = nick.substring(bang + 1, at);
                            } else if (bang >= 0) {
                                userNick = nick.substring(0, bang);
                                ident = "";
                            } else {
                                userNick = nick;
                                ident = "";
                            }
                            ChannelUser user = new ChannelUser(prefix, userNick, ident);
                            addUserToChannel(user, channel);
                        }
                    } else if (code == 366) {
                        int channelStart = responseText.indexOf(32);
                        int channelEnd = responseText.indexOf(" :");
                        String channelName = responseText.substring(channelStart + 1, channelEnd);
                        getUserEntries(channelName);
                    }

                    if (code == 372) {
                        String motdLine = responseText.replace(nickname + " :", "");
                        if (motdLine.length() > 5) {
                            WelcomeMessageEvent event = new WelcomeMessageEvent(motdLine);
                            AppUiUtils.getEventBus().post(event);
                        }
                    } else if (code == 376) { // End of motd

                    } else if (code == 401) { // User not connected
                        int targetStart = responseText.indexOf(32);
                        int targetEnd = responseText.indexOf(" :");
                        String chatName = responseText.substring(targetStart + 1, targetEnd);
                        String notConnectedText = service.getString(R.string.message_not_connected);
                        ChatEntry chatEntry = new ChatEntry(null, notConnectedText, null, 1, -1092784);
                        postChannelMessage(chatName, chatEntry);
                    } else if (code == 404) { // Cannot send to channel
                        int targetStart = responseText.indexOf(32);
                        int targetEnd = responseText.indexOf(" :");
                        String chatName = responseText.substring(targetStart + 1, targetEnd);
                        String bannedText = service.getString(R.string.message_banned);
                        ChatEntry chatEntry = new ChatEntry(null, bannedText, null, 1, -1092784);
                        postChannelMessage(chatName, chatEntry);
                    } else if (code == 433) { // Nick already in use

                        String nickInUseText = service.getString(R.string.message_nick_in_use);
                        broadcastMessage(new ChatEntry(null, nickInUseText, null, 1, -1092784));
                    } else if (code == 432) { // Erroneous Nickname

                    } else if (code == 461) { // Not enough parameters
                        String invalidCommandText = service.getString(R.string.message_invalid_command);
                        broadcastMessage(new ChatEntry(null, invalidCommandText, null, 1, -1092784));
                        String msg = service.getResources().getString(R.string.message_invalid_command);
                        SnackMessageEvent event = new SnackMessageEvent(msg);
                        AppUiUtils.getEventBus().post(event);

                    } else if (code == 465) { // User caused ban

                        banned = true;
                    } else if (code == 421) { // Command Not Found
                        String invalidCommandText = service.getResources().getString(R.string.message_invalid_command);
                        postChannelMessage("status", new ChatEntry(null, invalidCommandText, null, 1, -1092784));
                    } else if (code == 672) {
                        String invalidCommandText = service.getResources().getString(R.string.message_invalid_command);
                        postChannelMessage("status", new ChatEntry(null, invalidCommandText, null, 1, -1092784));
                    } else if (code == 400) { // Cmd error
                        String invalidCommandText = service.getResources().getString(R.string.message_invalid_command);
                        postChannelMessage("status", new ChatEntry(null, invalidCommandText, null, 1, -1092784));
                    } else if (code == 471) { // Cannot join, already at user limit
                        int first = responseText.indexOf(32);
                        int last = responseText.indexOf(" :");
                        String channelError = responseText.substring(first + 1, last);
                        ServerBannedEvent channelErrorEvent = new ServerBannedEvent(channelError);
                        AppUiUtils.getEventBus().post(channelErrorEvent);

                    } else if (code == 472) { // Unknown mode
                        int first = responseText.indexOf(32);
                        int last = responseText.indexOf(" :");
                        String channelError = responseText.substring(first + 1, last);
                        ServerBannedEvent channelErrorEvent = new ServerBannedEvent(channelError);
                        AppUiUtils.getEventBus().post(channelErrorEvent);
                    } else if (code == 473) { // Cannot join, invite only
                        int first = responseText.indexOf(32);
                        int last = responseText.indexOf(" :");
                        String channelError = responseText.substring(first + 1, last);
                        ServerBannedEvent channelErrorEvent = new ServerBannedEvent(channelError);
                        AppUiUtils.getEventBus().post(channelErrorEvent);
                    } else if (code == 474) { // Cannot join, banned
                        int first = responseText.indexOf(32);
                        int last = responseText.indexOf(" :");
                        String channelError = responseText.substring(first + 1, last);
                        ServerBannedEvent channelErrorEvent = new ServerBannedEvent(channelError);
                        AppUiUtils.getEventBus().post(channelErrorEvent);

                    } else if (code == 475) { // Cannot join, need password
                        int first = responseText.indexOf(32);
                        int last = responseText.indexOf(" :");
                        String channelError = responseText.substring(first + 1, last);
                        ServerBannedEvent channelErrorEvent = new ServerBannedEvent(channelError);
                        AppUiUtils.getEventBus().post(channelErrorEvent);
                    } else if (code == 477) { // Need to register
                        int first = responseText.indexOf(32);
                        int last = responseText.indexOf(" :");
                        String channelError = responseText.substring(first + 1, last);
                        ServerBannedEvent channelErrorEvent = new ServerBannedEvent(channelError);
                        AppUiUtils.getEventBus().post(channelErrorEvent);
                    }

                    if (code == 433 && !registered || code == 432 && !registered) {
                        int nickSuffix = (int) (Math.random() * 60000.0 + 1.0);
                        String oldNick = nickname;
                        nickname = nickname + nickSuffix;
                        onNickChanged(oldNick, nickname);
                        String nickCommand = "NICK " + nickname;
                        IrcConnection connection = service.connection;
                        if (connection != null) {
                            connection.sendLine(nickCommand);
                        }
                    }
                    return;
                }
            } else {
                handleErrorLine(line);
                return;
            }
        }

        command = lineCommand;
        command = command.toUpperCase();

        if (nickFromServer.startsWith(":")) {
            nickFromServer = nickFromServer.substring(1);
        }

        if (target == null) {
            target = tokenizer.nextToken();
        }

        String targetNoColon = target.startsWith(":") ? target.substring(1) : target;

        if (command.equals("PRIVMSG") && line.indexOf(":\u0001") > 0 && line.endsWith("\u0001")) {
            target = line.substring(line.indexOf(":\u0001") + 2, line.length() - 1);
            if (target.equals("VERSION")) {
                sendRaw("NOTICE Android " + buildFingerprint());
                return;
            } else if (target.startsWith("ACTION ")) {
                String action = target.substring(7);
                if (!isIgnored(ChannelUser.extractBuildSegment(identFromServer))) {
                    String chatName = "#&+!".indexOf(targetNoColon.charAt(0)) >= 0 ? targetNoColon : nickFromServer;
                    postChannelMessage(chatName, new ChatEntry(null, "* " + nickFromServer + " " + action, null, 1, -1));
                }
                return;
            } else if (target.startsWith("PING ")) {
                String pingNbr = target.substring(5);
                sendRaw("NOTICE " + nickFromServer + " :\u0001PING " + pingNbr + "\u0001");
                return;
            } else if (target.equals("TIME")) {
                sendRaw("NOTICE " + nickFromServer + " :\u0001TIME " + new Date() + "\u0001");
                return;
            }
        } else if (command.equals("PRIVMSG") && "#&+!".indexOf(targetNoColon.charAt(0)) >= 0) {
            int textStart = line.indexOf(" :") + 2;
            String messageText = line.substring(textStart);
            if (isIgnored(ChannelUser.extractBuildSegment(identFromServer))) {
                return;
            }

            ChatItem chat = chatsi.getChat(targetNoColon);
            ChatEntry entry;

            // Condition mentions
            Matcher matcherMention = mentionPattern.matcher(messageText);
            if (matcherMention.find()) {
                entry = new ChatEntry(nickFromServer, messageText, identFromServer, 0, -1092784);
                if (chatsi.inForeground) {
                    if (chat.state != 2) {
                        showNotification(targetNoColon, StringHelper.join(nickFromServer, ": ", messageText), false);
                        ConversationEvents.showToast(targetNoColon + ": " + nickFromServer + ": " + MessageFormatter.format(messageText));
                    }
                } else {
                    showNotification(targetNoColon, StringHelper.join(nickFromServer, ": ", messageText), true);
                }
                chat.setState(3);
                String statusMessage = "[" + targetNoColon + "] " + nickFromServer + ": " + messageText;
                showStatusMessage(statusMessage, R.drawable.chat_message, -1092784);
            } else if (isFavorite(nickFromServer)) {
                entry = new ChatEntry(nickFromServer, messageText, identFromServer, 0, -1092784);
                int icon = R.drawable.chat_star;
                entry.icon = ContextCompat.getDrawable(service, icon);
            } else {
                int buildId = ChannelUser.parseBuildNumber(identFromServer);
                if (buildId != 1) {
                    entry = new ChatEntry(nickFromServer, messageText, identFromServer, 0, -1);
                } else {
                    entry = new ChatEntry(nickFromServer, messageText, identFromServer, 0, -1);
                    int icon = R.drawable.chat_check;
                    entry.icon = ContextCompat.getDrawable(service, icon);
                }
            }

            postChannelMessage(chat.label, entry);
            return;
        } else if (command.equals("PRIVMSG")) {
            int textStart = line.indexOf(" :") + 2;
            String messageText = line.substring(textStart);
            if (nickFromServer.equals(nickname)) {
                return;
            }

            if (isIgnored(ChannelUser.extractBuildSegment(identFromServer))) {
                return;
            }

            if (!isFavorite(nickFromServer)) {
                AppSettings querySettings = service.settings;
                String queryKey = querySettings.context.getString(R.string.key_query);
                String queryDefault = querySettings.context.getString(R.string.default_query);
                boolean queryEnabled = Boolean.parseBoolean(queryDefault);
                boolean allowQuery = querySettings.preferences.getBoolean(queryKey, queryEnabled);
                if (!allowQuery || chatsi.getLevel(nickFromServer.toLowerCase()).intValue() == 2) {
                    String warningText = service.getString(R.string.message_query_blocked);
                    sendNotice(nickFromServer, warningText);
                    return;
                }
            }

            ChatEntry chatEntry = new ChatEntry(nickFromServer, messageText, identFromServer, 5, -1);
            int buildId = ChannelUser.parseBuildNumber(identFromServer);
            if (buildId == 1) {
                chatEntry = new ChatEntry(nickFromServer, messageText, identFromServer, 0, -1);
                chatEntry.icon = ContextCompat.getDrawable(service, R.drawable.chat_check);
            }

            ChatItem chat = chatsi.getChat(nickFromServer);
            Integer level = chatsi.getLevel(nickFromServer.toLowerCase());
            if (chat == null) {
                ChatItem chatItem = new ChatItem(nickFromServer, 2, identFromServer);
                ConversationEvents.openConversation(chatItem);
                showNotification(nickFromServer, messageText, false);
                if (level.intValue() == 0 && !isFavorite(nickFromServer.trim().toLowerCase())) {
                    String tabMessage = service.getResources().getString(R.string.message_query_with)
                            + " " + nickFromServer;
                    ChatEntry tabMessageEntry = new ChatEntry(null, tabMessage, null, 1, -1);
                    postChannelMessage(nickFromServer, tabMessageEntry);

                    ChatEntry playSoundEntry = new ChatEntry(nickFromServer, "", null, 4, -1);
                    postChannelMessage(nickFromServer, playSoundEntry);
                }
                postChannelMessage(nickFromServer, chatEntry);
            } else {
                String chatKey = chat.label;
                postChannelMessage(chatKey, chatEntry);

                if (chatsi.inForeground) {
                    if (chat.state != 2) {
                        ConversationEvents.showToast(nickFromServer + ": " + MessageFormatter.format(messageText));
                    }
                } else {
                    showNotification(chatKey, messageText, false);
                }
            }

            String statusMessage = "[" + nickFromServer + "] " + messageText;
            showStatusMessage(statusMessage, R.drawable.chat_message, -1092784);
            return;
        } else if (command.equals("JOIN")) {
            ChannelUser user = new ChannelUser("", nickFromServer, identFromServer);
            addUserToChannel(user, targetNoColon);
            if (nickFromServer.equalsIgnoreCase(nickname) && chatsi.getChat(targetNoColon) == null) {
                ChatItem chatItem = new ChatItem(targetNoColon, 1, identFromServer);
                ConversationEvents.openConversation(chatItem);
            }

            AppSettings settings = service.settings;
            String showJoinKey = settings.context.getString(R.string.key_show_join);
            String showJoinDefault = settings.context.getString(R.string.default_show_join);
            boolean showJoinByDefault = Boolean.parseBoolean(showJoinDefault);

            if (settings.preferences.getBoolean(showJoinKey, showJoinByDefault)) {
                if (!isIgnored(ChannelUser.extractBuildSegment(identFromServer))) {
                    if (!isFavorite(nickFromServer)) {
                        if (!nickFromServer.equalsIgnoreCase(nickname)) {
                            String joinText = service.getString(R.string.message_join, nickFromServer);
                            ChatEntry status = new ChatEntry(null, joinText, identFromServer, 2, -14043402);
                            int icon = R.drawable.chat_right;
                            status.icon = ContextCompat.getDrawable(service, icon);
                            postChannelMessage(targetNoColon, status);
                        }
                    }
                }
            }

            if (isFavorite(nickFromServer)) {
                if (!nickFromServer.equalsIgnoreCase(nickname)) {
                    String joinText = service.getString(R.string.message_join, nickFromServer);
                    ChatEntry status = new ChatEntry(null, joinText, identFromServer, 2, -14043402);
                    int icon = R.drawable.chat_right;
                    status.icon = ContextCompat.getDrawable(service, icon);
                    postChannelMessage(targetNoColon, status);

                    if (!lastNotifyKey.equalsIgnoreCase(new StringBuilder(nickFromServer).append(getTimestamp()).toString())) {
                        String msgNoti = service.getResources().getString(R.string.message_noti_join)
                                + " " + nickFromServer;
                        showStatusMessage(msgNoti, R.drawable.chat_right, -14043402);
                        addNotifyLine("[" + getTimestamp() + "] " + nickFromServer
                                + " " + service.getResources().getString(R.string.message_noti_join));
                        lastNotifyKey = nickFromServer + getTimestamp();
                    }
                }
            }
            return;
        } else if (command.equals("PART")) {
            removeUserFromChannel(targetNoColon, nickFromServer);
            if (nickFromServer.equals(nickname)) {
                removeChannel(targetNoColon);
            }

            if (nickFromServer.equals(nickname)) {
                service.notifier.removeUser(targetNoColon);
                ConversationEvents.closeConversation(targetNoColon, false);
            }

            AppSettings settings = service.settings;
            String showPartKey = settings.context.getString(R.string.key_show_partquit);
            String showPartDefault = settings.context.getString(R.string.default_show_partquit);
            boolean showPartByDefault = Boolean.parseBoolean(showPartDefault);

            if (settings.preferences.getBoolean(showPartKey, showPartByDefault)) {
                if (!isIgnored(ChannelUser.extractBuildSegment(identFromServer))) {
                    if (!isFavorite(nickFromServer)) {
                        String partText = service.getString(R.string.message_part, nickFromServer);
                        ChatEntry status = new ChatEntry(null, partText, null, 1, -5552196);
                        int icon = R.drawable.chat_left;
                        status.icon = ContextCompat.getDrawable(service, icon);
                        postChannelMessage(targetNoColon, status);
                    }
                }
            }

            if (isFavorite(nickFromServer)) {
                String partText = service.getString(R.string.message_part, nickFromServer);
                ChatEntry status = new ChatEntry(null, partText, null, 1, -5552196);
                int icon = R.drawable.chat_left;
                status.icon = ContextCompat.getDrawable(service, icon);
                postChannelMessage(targetNoColon, status);
            }
            return;
        } else if (command.equals("NICK")) {
            synchronized (channelUsers) {
                for (Enumeration channels = channelUsers.keys(); channels.hasMoreElements(); ) {
                    String channel = (String) channels.nextElement();
                    ChannelUser user = removeUserFromChannel(channel, nickFromServer);
                    if (user != null) {
                        String prefix = user.prefix;
                        user = new ChannelUser(prefix, targetNoColon, identFromServer);
                        addUserToChannel(user, channel);
                    }
                }
            }

            if (nickFromServer.equals(nickname)) {
                nickname = targetNoColon;
            }
            onNickChanged(nickFromServer, targetNoColon);
            return;
        } else if (command.equals("NOTICE")) {
            int textStart = line.indexOf(" :") + 2;
            String messageText = line.substring(textStart);
            if (nickFromServer.toLowerCase().contains(("nickserv").toLowerCase())) {
                return;
            }

            if (nickFromServer.toLowerCase().contains(("servidor").toLowerCase())) {
                return;
            }

            if (!service.settings.isNoticeAllowed() && !isFavorite(nickFromServer)) {
                if (!nickFromServer.equalsIgnoreCase("boty")) {
                    // The warning itself is not answered, so two such clients do not answer each other
                    String warningText = service.getString(R.string.message_query_blocked);
                    if (!messageText.equals(warningText)) sendNotice(nickFromServer, warningText);
                    return;
                }
            }

            if (isIgnored(ChannelUser.extractBuildSegment(identFromServer))) {
                return;
            }

            String statusMessage = StringHelper.join(nickFromServer, ": ", messageText);
            ChatEntry chatEntry = new ChatEntry(null, statusMessage, null, 3, -5552196);
            int icon = R.drawable.chat_hidden;
            chatEntry.icon = ContextCompat.getDrawable(service, icon);
            broadcastMessage(chatEntry);
            return;
        } else if (command.equals("QUIT")) {
            int textStart = line.indexOf(" :") + 2;
            String messageText = line.substring(textStart);
            if (nickFromServer.equals(nickname)) {
            } else {

                AppSettings settings = service.settings;
                String showQuitKey = settings.context.getString(R.string.key_show_partquit);
                String showQuitDefault = settings.context.getString(R.string.default_show_partquit);
                boolean showQuitByDefault = Boolean.parseBoolean(showQuitDefault);

                if (settings.preferences.getBoolean(showQuitKey, showQuitByDefault)) {
                    if (!isIgnored(ChannelUser.extractBuildSegment(identFromServer))) {
                        if (!isFavorite(nickFromServer)) {
                            Vector userChannels = findChannelsOfUser(nickFromServer);
                            for (Enumeration channels = userChannels.elements(); channels.hasMoreElements(); ) {
                                String channel = (String) channels.nextElement();
                                String quitText = service.getString(R.string.message_quit, nickFromServer, "");
                                ChatEntry status = new ChatEntry(null, quitText, null, 1, -1092784);
                                int icon = R.drawable.chat_left;
                                status.icon = ContextCompat.getDrawable(service, icon);
                                postChannelMessage(channel, status);
                            }
                        }
                    }
                }

                if (isFavorite(nickFromServer)) {

                    Vector userChannels = findChannelsOfUser(nickFromServer);
                    for (Enumeration channels = userChannels.elements(); channels.hasMoreElements(); ) {
                        String channel = (String) channels.nextElement();
                        String quitText = service.getString(R.string.message_quit, nickFromServer, "");
                        ChatEntry status = new ChatEntry(null, quitText, null, 1, -1092784);
                        int icon = R.drawable.chat_left;
                        status.icon = ContextCompat.getDrawable(service, icon);
                        postChannelMessage(channel, status);
                    }

                    String msgNoti = service.getResources().getString(R.string.message_noti_quit) + " " + nickFromServer;
                    showStatusMessage(msgNoti, R.drawable.chat_left, -1092784);
                }

                ChatItem chat = chatsi.getChat(nickFromServer);
                if (chat != null) {
                    String quitText = service.getString(R.string.message_quit, nickFromServer, "");
                    ChatEntry status = new ChatEntry(null, quitText, null, 1, -1092784);
                    int icon = R.drawable.chat_left;
                    status.icon = ContextCompat.getDrawable(service, icon);
                    postChannelMessage(chat.label, status);
                }
            }

            if (nickFromServer.equals(nickname)) {
                clearUserList();
            } else {
                removeUserFromAll(nickFromServer);
            }
            return;
        } else if (command.equals("KICK")) {
            StringTokenizer kickTokens = new StringTokenizer(line);
            String sourceToken = kickTokens.nextToken();
            int textIndex = sourceToken.indexOf(" :");
            String kicker = sourceToken.substring(textIndex + 2);

            String commandToken = kickTokens.nextToken();
            commandToken.trim();
            String channel = kickTokens.nextToken().trim();
            String kickee = kickTokens.nextToken().trim();

            int textStart = line.indexOf(" :") + 2;
            String reason = line.substring(textStart);

            if (kicker.contains("!") && !nickFromServer.contains("@")) {
                kicker = nickFromServer.split("!")[0];
            } else if (kicker.contains("Servidor")) {
                kicker = service.getResources().getString(R.string.message_protection);
            }

            if (kickee.equals(nickname)) {
                removeChannel(channel);
            }
            removeUserFromChannel(channel, kickee);
            boolean selfKicked = kickee.equals(nickname);

            if (selfKicked) {
                ServerKickedEvent kickEvent = new ServerKickedEvent(channel, reason);
                AppUiUtils.getEventBus().post(kickEvent);

                String notiKicked = service.getResources().getString(R.string.message_noti_kicked) + " " + channel;
                showStatusMessage(notiKicked, R.drawable.chat_info, -1092784);
                return;
            }

            AppSettings settings = service.settings;
            String showKicksKey = settings.context.getString(R.string.key_show_kicks);
            String showKicksDefault = settings.context.getString(R.string.default_show_kicks);
            boolean showKicksByDefault = Boolean.parseBoolean(showKicksDefault);

            if (settings.preferences.getBoolean(showKicksKey, showKicksByDefault)) {
                String kickText = service.getString(R.string.message_kick, kicker, kickee);
                ChatEntry status = new ChatEntry(null, kickText, null, 1, -1092784);
                int icon = R.drawable.chat_info;
                status.icon = ContextCompat.getDrawable(service, icon);
                postChannelMessage(channel, status);
            }
            return;
        } else if (command.equals("MODE")) {
            int targetIndex = line.indexOf(targetNoColon, 2);
            int modesStart = targetIndex + targetNoColon.length() + 1;
            String modes = line.substring(modesStart);
            if (modes.startsWith(":")) {
                modes = modes.substring(1);
            }
            handleModeChange(targetNoColon, nickFromServer, identFromServer, modes);
            return;
        } else if (command.equals("TOPIC")) {
            int textStart = line.indexOf(" :") + 2;
            String topic = line.substring(textStart);
            String topicSet = service.getString(R.string.message_topic_set, nickFromServer, topic);
            ChatEntry chatEntry = new ChatEntry(null, topicSet, null, 1, -1);
            ChatItem chat = chatsi.getChat(targetNoColon);
            String chatKey = chat.label;
            postChannelMessage(chatKey, chatEntry);
            return;
        }
        handleErrorLine(line);
    }

    public final void handleModeChange(String channel, String setterNick, String ident, String modes) {
        boolean add = false;
        if ("#&+!".indexOf(channel.charAt(0)) >= 0) {
            StringTokenizer modeTokens = new StringTokenizer(modes);
            String[] tokens = new String[modeTokens.countTokens()];
            int tokenIndex = 0;
            while (modeTokens.hasMoreTokens()) {
                tokens[tokenIndex] = modeTokens.nextToken();
                tokenIndex++;
            }
            int currentToken = 1;
            for (int modePos = 0; modePos < tokens[0].length(); modePos++) {
                char mode = tokens[0].charAt(modePos);
                switch (mode) {
                    case '+':
                        add = true;
                        continue;
                    case '-':
                        add = false;
                        continue;
                    case 'k': // channel key (password), with a parameter both ways
                        currentToken++;
                        continue;
                    case 'l': // user limit, with a parameter when set
                        if (add) currentToken++;
                        continue;
                    case 'o':
                        if (add) {
                            updateUserMode(channel, 1, tokens[currentToken], ident);
                            String nick = tokens[currentToken];
                            if (service.settings.isOpNotifyEnabled()) {

                                String modeText = service.getString(R.string.message_op, setterNick, nick);
                                ChatEntry statusOp = new ChatEntry(null, modeText, null, 1, -14043402);
                                int icon = R.drawable.chat_info;
                                statusOp.icon = ContextCompat.getDrawable(service, icon);
                                postChannelMessage(channel, statusOp);
                            }
                        } else {
                            updateUserMode(channel, 2, tokens[currentToken], ident);
                            String nick = tokens[currentToken];
                            if (service.settings.isOpNotifyEnabled()) {
                                String modeText = service.getString(R.string.message_deop, setterNick, nick);
                                ChatEntry statusDeOp = new ChatEntry(null, modeText, null, 1, -14043402);
                                int icon = R.drawable.chat_info;
                                statusDeOp.icon = ContextCompat.getDrawable(service, icon);
                                postChannelMessage(channel, statusDeOp);
                            }
                        }
                        currentToken++;
                        break;
                    case 'p': // private
                        continue;
                    case 's': // secret
                        continue;
                    case 't': // topic restricted
                        continue;
                    case 'v':
                        if (add) {
                            updateUserMode(channel, 3, tokens[currentToken], ident);
                            String nick = tokens[currentToken];
                            if (service.settings.isOpNotifyEnabled()) {
                                String modeText = service.getString(R.string.message_voice, setterNick, nick);
                                ChatEntry statusVoice = new ChatEntry(null, modeText, null, 1, -14043402);
                                int icon = R.drawable.chat_info;
                                statusVoice.icon = ContextCompat.getDrawable(service, icon);
                                postChannelMessage(channel, statusVoice);
                            }
                        } else {
                            updateUserMode(channel, 4, tokens[currentToken], ident);
                            String nick = tokens[currentToken];
                            if (service.settings.isOpNotifyEnabled()) {
                                String modeText = service.getString(R.string.message_devoice, setterNick, nick);
                                ChatEntry statusDeVoice = new ChatEntry(null, modeText, null, 1, -14043402);
                                int icon = R.drawable.chat_info;
                                statusDeVoice.icon = ContextCompat.getDrawable(service, icon);
                                postChannelMessage(channel, statusDeVoice);
                            }
                        }
                        currentToken++;
                        break;
                    case 'n':
                        continue;
                    case 'm':
                        continue;
                    case 'i':
                        continue;
                    case 'b':
                        if (add) {
                            String hostmask = tokens[currentToken];
                            AppSettings settings = service.settings;
                            String showBansKey = settings.context.getString(R.string.key_show_bans);
                            String showBansDefault = settings.context.getString(R.string.default_show_bans);
                            boolean showBansByDefault = Boolean.parseBoolean(showBansDefault);
                            if (settings.preferences.getBoolean(showBansKey, showBansByDefault)) {
                                ChatEntry statusBan = new ChatEntry(null, setterNick + " " + service.getResources().getString(R.string.message_set_ban), null, 1, -1092784);
                                int icon = R.drawable.chat_info;
                                statusBan.icon = ContextCompat.getDrawable(service, icon);
                                postChannelMessage(channel, statusBan);
                            }
                        } else {
                            String hostmask = tokens[currentToken];
                            AppSettings settings = service.settings;
                            String showBansKey = settings.context.getString(R.string.key_show_bans);
                            String showBansDefault = settings.context.getString(R.string.default_show_bans);
                            boolean showBansByDefault = Boolean.parseBoolean(showBansDefault);
                            if (settings.preferences.getBoolean(showBansKey, showBansByDefault)) {
                                ChatEntry statusUnBan = new ChatEntry(null, setterNick + " " + service.getResources().getString(R.string.message_remove_ban), null, 1, -1092784);
                                int icon = R.drawable.chat_info;
                                statusUnBan.icon = ContextCompat.getDrawable(service, icon);
                                postChannelMessage(channel, statusUnBan);
                            }
                        }
                        currentToken++;
                        break;
                }
            }
        }
    }

    public final void loadUserLists() {
        ArrayList<String> favorites = new ArrayList<>();
        Context context = service;
        SharedPreferences preferences = context.getSharedPreferences("FAVORITES", Context.MODE_PRIVATE);
        if (preferences != null && preferences.contains("Favorite_User")) {
            String favoritesJson = preferences.getString("Favorite_User", null);
            com.google.gson.Gson gson = new com.google.gson.Gson();
            String[] savedFavorites = gson.fromJson(favoritesJson, String[].class);

            Collections.addAll(favorites, savedFavorites);
        }
        favoriteUsers = favorites;

        HashMap<String, String> map = new HashMap<>();
        SharedPreferences ignorePrefs = context.getSharedPreferences("IGNORES3", Context.MODE_PRIVATE);

        if (ignorePrefs.contains("Ignore_User3")) {
            String ignoresJson = ignorePrefs.getString("Ignore_User3", null);
            com.google.gson.Gson gson = new com.google.gson.Gson();

            // HashMap<String, String>
            Class mapClass = HashMap.class;
            Type[] typeArguments = {String.class, String.class};
            Type mapType = com.google.gson.reflect.TypeToken.get(com.google.gson.internal.GsonTypes.newParameterizedTypeWithOwner(null, mapClass, typeArguments)).getType();
            map = gson.fromJson(ignoresJson, mapType);
        }
        ignoredUsers = map;
    }

    public final String[] getUserNicks(String channel) {
        ChannelUser[] userEntries = getUserEntries(channel);
        int count = userEntries.length;
        String[] nicks = new String[count];
        for (int i = 0; i < count; i++) {
            nicks[i] = userEntries[i].name;
        }
        return nicks;
    }

    public final ChannelUser[] getUserEntries(String channel) {
        String key = channel.toLowerCase();
        ChannelUser[] entries = new ChannelUser[0];
        synchronized (channelUsers) {
            Hashtable channelEntry = (Hashtable) channelUsers.get(key);
            if (channelEntry != null) {
                int count = channelEntry.size();
                entries = new ChannelUser[count];
                Enumeration<?> elements = channelEntry.elements();
                for (int i = 0; i < count; i++) {
                    entries[i] = (ChannelUser) elements.nextElement();
                }
            }
        }
        return entries;
    }

    public final ArrayList getUserEntryList(String channel) {
        ChannelUser[] userEntries = getUserEntries(channel);
        ArrayList<ChannelUser> chatUsersList = new ArrayList<>(Arrays.asList(userEntries));
        return chatUsersList;
    }

    public final boolean isIgnored(String build) {
        if (ignoredUsers != null && !ignoredUsers.isEmpty()) {
            return ignoredUsers.containsKey(build.toLowerCase());
        }
        return false;
    }

    public final boolean isFavorite(String nick) {
        if (favoriteUsers != null && !favoriteUsers.isEmpty()) {
            return favoriteUsers.contains(nick.toLowerCase());
        }
        return false;
    }

    public final void showNotification(String chatName, String text, boolean mention) {
        AppSettings settings = service.settings;
        String notificationKey = settings.context.getString(R.string.key_notification);
        String notificationDefault = settings.context.getString(R.string.default_notification);
        boolean notificationByDefault = Boolean.parseBoolean(notificationDefault);

        if (settings.preferences.getBoolean(notificationKey, notificationByDefault)) {
            ChatNotifier notifier = service.notifier;
            String body = MessageFormatter.format(text);
            boolean vibrate = service.settings.isVibrateEnabled();
            boolean sound = service.settings.isSoundEnabled();
            AppSettings ledSettings = service.settings;
            String ledKey = ledSettings.context.getString(R.string.key_led_highlight);
            String ledDefault = ledSettings.context.getString(R.string.default_led_highlight);
            boolean ledByDefault = Boolean.parseBoolean(ledDefault);
            boolean led = ledSettings.preferences.getBoolean(ledKey, ledByDefault);
            synchronized (notifier) {
                if (notifier.app.getChat(chatName) != null) notifier.app.getChat(chatName).unreadCount++;
                notifier.recentUsers.remove(chatName.toLowerCase());
                notifier.recentUsers.put(chatName.toLowerCase(), new TimedPair(chatName, body));
                notifier.showNotification(1002, notifier.context.getString(R.string.app_name), body, vibrate, sound, led,
                        mention, notifier.getMentions());
                int size = notifier.recentUsers.size();
                ServerMentionsEvent unreadCountEvent = new ServerMentionsEvent(size);
                AppUiUtils.getEventBus().post(unreadCountEvent);
            }
        }
    }

    public final void addNotifyLine(String line) {
        ChatNotifier notifier = service.notifier;
        ArrayList lines = notifier.lines;
        lines.add(0, line + " ");
        String joined = lines.toString();
        // drop the surrounding brackets of the list's text form
        String body = joined.substring(1, joined.length() - 1);
        String title = notifier.context.getString(R.string.app_name);
        ChatsiService owner = notifier.service;
        notifier.showNotification(1001, title, body, owner.settings.isVibrateEnabled(), owner.settings.isSoundEnabled(),
                true, true, null);
    }

    public final void notifyConnected() {
        chatsi.connectionStatus = 2;
        ChatNotifier notifier = service.notifier;
        synchronized (notifier) {
            notifier.showNotification(1000, notifier.context.getString(R.string.app_name),
                    notifier.context.getResources().getString(R.string.alert_connected),
                    notifier.service.settings.isVibrateEnabled(), notifier.service.settings.isSoundEnabled(),
                    true, true, null);
        }
    }

    public final void onNickChanged(String oldNickname, String newNickname) {
        if (nickname.equalsIgnoreCase(newNickname)) {
            updateMentionPattern();
            String selfRenameText = service.getString(R.string.message_self_rename, newNickname);
            ChatEntry chatEntry = new ChatEntry(null, selfRenameText, null, 1, -5552196);
            int icon = R.drawable.chat_info;
            chatEntry.icon = ContextCompat.getDrawable(service, icon);
            broadcastMessage(chatEntry);
            NickChangeEvent selfRenameEvent = new NickChangeEvent(newNickname);
            AppUiUtils.getEventBus().post(selfRenameEvent);
        } else if (isFavorite(newNickname)) {
            if (!lastNotifyKey.equalsIgnoreCase(new StringBuilder(newNickname).append(getTimestamp()).toString())) {
                String msgNoti = service.getResources().getString(R.string.message_noti_join)
                        + " " + newNickname;
                showStatusMessage(msgNoti, R.drawable.chat_right, -14043402);

                addNotifyLine("[" + getTimestamp() + "] " + newNickname + " "
                        + service.getResources().getString(R.string.message_noti_join));
                lastNotifyKey = newNickname + getTimestamp();
            }
        } else {
            AppSettings settings = service.settings;
            String showNickChangeKey = settings.context.getString(R.string.key_show_changenick);
            String showNickChangeDefault = settings.context.getString(R.string.default_show_changenick);
            boolean showNickChangeByDefault = Boolean.parseBoolean(showNickChangeDefault);
            if (settings.preferences.getBoolean(showNickChangeKey, showNickChangeByDefault)) {
                Vector userChannels = findChannelsOfUser(newNickname);
                for (Enumeration channels = userChannels.elements(); channels.hasMoreElements(); ) {
                    String channel = (String) channels.nextElement();
                    String renameText = service.getString(R.string.message_rename, oldNickname, newNickname);
                    ChatEntry renamed = new ChatEntry(null, renameText, null, 1, -5552196);
                    renamed.icon = ContextCompat.getDrawable(service, R.drawable.chat_info);
                    postChannelMessage(channel, renamed);
                }
            }
        }
    }

    public final void broadcastMessage(ChatEntry chatEntry) {
        ChatItem[] tabs = null;
        try {
            List<ChatItem> chatList = chatsi.getChats();
            tabs = chatList.toArray(new ChatItem[chatList.size()]);
            for (ChatItem chatTab : tabs) {
                postChannelMessage(chatTab.label, chatEntry);
            }
        } catch (Exception e) {
        }
    }

    public final String buildFingerprint() {
        String deviceId = "NULL";
        Context context = service;
        try {
            deviceId = AppUiUtils.getDeviceId(context);
        } catch (Exception ex) {
        }

        StringBuilder plainTextBuilder = new StringBuilder();
        plainTextBuilder.append(AppUiUtils.encode(AppUiUtils.getSerialNumber(context)))
                .append("-");
        AppSettings ad = service.settings;
        String adi = ad.context.getString(R.string.key_ad_id);
        String adr = ad.context.getString(R.string.default_ad_id);
        String adv = ad.preferences.getString(adi, adr);
        plainTextBuilder.append(AppUiUtils.encode(adv))
                .append("-");
        plainTextBuilder.append(AppUiUtils.hash(AppUiUtils.getBootId() + AppUiUtils.getModel()))
                .append("-");
        plainTextBuilder.append(AppUiUtils.hash(AppUiUtils.getManufacturer() + AppUiUtils.getBrand()))
                .append("-");

        plainTextBuilder.append(AppUiUtils.hash("" + new DeviceProbe(context, 16).isRooted()
                + new DeviceProbe(context, 16).hasCloneApp()
                + AppUiUtils.getPackageHash(context)))
                .append("-");

        boolean isRooted = false;
        try {
            isRooted = RootDetector.hasTestKeys();
            if (!isRooted) {
                isRooted = checkDevelopmentPackages(context);
            }
            if (!isRooted) {
                // only the first two su locations are probed
                String[] suPaths = RootDetector.SU_PATHS;
                for (int i = 0; i < 2; i++) {
                    if (new File(suPaths[i]).exists()) {
                        isRooted = true;
                        break;
                    }
                }
            }
            if (!isRooted) {
                isRooted = RootDetector.canReadPath("/proc/tty/drivers")
                        || RootDetector.canReadPath("/proc/cpuinfo");
            }
            if (!isRooted) {
                isRooted = RootDetector.hasRootProperties();
            }
        } catch (Exception ignored) {
        }

        StringBuilder deviceBuilder = new StringBuilder("");

        deviceBuilder.append(isRooted).append(AppUiUtils.getSettingsInfo(context));
        plainTextBuilder.append(AppUiUtils.hash(deviceBuilder.toString()))
                .append("-");
        plainTextBuilder.append(AppUiUtils.hash(deviceId));
        return plainTextBuilder.toString();
    }


    private boolean checkDevelopmentPackages(Context context) {
        boolean hasDevPackages = false;
        PackageInfo apisPackage = null;
        PackageInfo devPackage = null;
        try {
            apisPackage = context.getPackageManager().getPackageInfo(
                    "com.example.android.apis", 0);
            hasDevPackages = (apisPackage != null);
        } catch (PackageManager.NameNotFoundException ex) {
        }
        if (hasDevPackages) {
            try {
                devPackage = context.getPackageManager().getPackageInfo(
                        "com.android.development", 0);
            } catch (PackageManager.NameNotFoundException ex) {
            }
            hasDevPackages = (devPackage != null);
        }
        return hasDevPackages;
    }

    public final void showStatusMessage(String message, int iconId, int color) {
        message = MessageFormatter.format(message);
        ChatEntry status = new ChatEntry(null, " [" + getTimestamp() + "] " + message, null, 1, color);
        status.icon = ContextCompat.getDrawable(service, iconId);

        postChannelMessage("status", status);
    }

    public final void handleErrorLine(String line) {
        if (banned) {
            if (line.contains("ERROR")) {
                String banMessage;
                Pattern bannedPattern = Pattern.compile("\\[([^]]+)");
                Matcher bannedMatcher = bannedPattern.matcher(line);
                boolean found = bannedMatcher.find();
                if (found) {
                    banMessage = bannedMatcher.group(1);
                    if (banMessage != null) {
                        int firstIndex = banMessage.indexOf(':') + 1;
                        banMessage = banMessage.substring(firstIndex);
                    }
                } else {
                    banMessage = service.getResources().getString(R.string.message_no_info);
                }
                ServerGlineEvent glineEvent = new ServerGlineEvent(banMessage);
                AppUiUtils.getEventBus().post(glineEvent);
            }
        }
    }

    public final void forwardServiceCommand(String command) {
        boolean shouldForward = command.toLowerCase().startsWith("/cs") || command.toLowerCase().startsWith("/ns")
                || command.toLowerCase().startsWith("/bs") || command.toLowerCase().startsWith("cs")
                || command.toLowerCase().startsWith("ns") || command.toLowerCase().startsWith("bs")
                || command.toLowerCase().startsWith("away");
        if (shouldForward) {
            sendRaw(command);
        }
    }
}
