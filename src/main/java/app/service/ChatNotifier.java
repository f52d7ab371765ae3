/*
 * Builds, posts and cancels the app's notifications in three slots: 1000 for the system or
 * connection state, 1001 for info and 1002 for messages. On API 26 and later the constructor
 * registers six channels. showNotification maps the id and the vibrate and sound flags to one of
 * those channels, picks a plain, big-text or messaging layout, applies shared settings and then
 * posts the notification directly or through the side-channel queue. recentUsers holds the latest
 * mention per user in insertion order. getMentions feeds the newest ten into slot 1002, and
 * removeUser shrinks the map, reposting the slot or cancelling it when the map is empty. The
 * static buildServiceNotification and buildLaunchIntent need only a Context, not an instance.
 */
package app.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat.Action;
import androidx.core.app.NotificationCompat.MessagingStyle;
import androidx.core.app.Person;

import notification.BigTextNotificationStyle;
import notification.CancelAllTask;
import notification.MessagingNotificationStyle;
import notification.NotificationBuilder;
import notification.NotificationManagerHelper;
import notification.NotifyTask;

import chat.amor.Chatsi;
import chat.amor.R;
import chat.amor.chat.ChatActivity;
import chat.amor.core.ChatsiService;

import app.model.ChatItem;
import app.model.TimedPair;

import androidx.core.content.ContextCompat;

import util.AppUiUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import events.ServerMentionsEvent;

public final class ChatNotifier {
	
	public final Chatsi app;
	public final ChatsiService service;
	/**
	 * The same object as service. It is the Context used for resources, strings and PendingIntents
	 * throughout.
	 */
	public final ChatsiService context;
	/**
	 * Wraps the system NotificationManager. showNotification posts through its manager field and
	 * side-channel queue, and clearAll and removeUser cancel through it.
	 */
	public final NotificationManagerHelper notifier;
	/**
	 * The default notification ringtone, read once. The sound and all channels use it, and
	 * showNotification passes it to setSound only when a call asks for sound.
	 */
	public final Uri soundUri;
	public final ArrayList<TimedPair> mentions = new ArrayList<TimedPair>();
	/**
	 * The latest mention per user, kept in insertion order. removeUser removes entries by
	 * lowercased nick, and getMentions reads the newest entries from the tail.
	 */
	public final LinkedHashMap<String, TimedPair> recentUsers;
	/** The lines of the info notification 1001. */
	public final ArrayList<String> lines = new ArrayList<String>();
	
	/**
	 * Returns the mentions of the ten most recent users.
	 */
	public final ArrayList<TimedPair> getMentions() {
		// Copies the values in insertion order, oldest first, so the newest entries are at the end
		// of the list.
		ArrayList<TimedPair> result = new ArrayList<TimedPair>(recentUsers.values());
		// Keeps only the last ten entries. With 13 entries, subList(3, 13) keeps the newest ten;
		// with 4 entries, Math.max(-6, 0) gives 0 and all four stay. Copying again makes the
		// result a separate list rather than a view of the first one.
		result = new ArrayList<TimedPair>(result.subList(Math.max(recentUsers.size() - 10, 0), recentUsers.size()));
		return result;
	}

  /**
   * Sets up android notification system.
   */
  public ChatNotifier(ChatsiService service) {
  	this.service = service;
  	context = service;
  	app = this.service.app;
  	notifier = new NotificationManagerHelper(service);
    soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    recentUsers = new LinkedHashMap();
    if (Build.VERSION.SDK_INT >= 26) {
    	if (Build.VERSION.SDK_INT >= 26) {
        // Shared by the sound and all channels. Every other channel passes null to setSound and so
        // plays nothing.
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .build();
        // Android keeps a channel's importance, sound and vibration once the channel exists, so a
        // change to any of these settings takes effect only under a new channel id.
        NotificationChannel systemChannel = new NotificationChannel("channel.system.2022", service.getResources().getString(R.string.channel_system), NotificationManager.IMPORTANCE_HIGH);
        systemChannel.setDescription(service.getResources().getString(R.string.channel_system));
        systemChannel.enableVibration(true);
        // Vibration patterns alternate off and on times: wait 500 ms, vibrate for 500 ms, and the
        // trailing zeros add nothing.
        systemChannel.setVibrationPattern(new long[] { 500L, 500L, 0L, 0L, 0L });
        systemChannel.enableLights(true);
        systemChannel.setSound(null, null);
        systemChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        notifier.createNotificationChannel(systemChannel);
        // Info has the same high importance and vibration as system, and slot 1001 posts here.
        NotificationChannel infoChannel = new NotificationChannel("channel.info.2022", service.getResources().getString(R.string.channel_info), NotificationManager.IMPORTANCE_HIGH);
        infoChannel.setDescription(service.getResources().getString(R.string.channel_info));
        infoChannel.enableVibration(true);
        infoChannel.setVibrationPattern(new long[] { 500L, 500L, 0L, 0L, 0L });
        infoChannel.enableLights(true);
        infoChannel.setSound(null, null);
        infoChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        notifier.createNotificationChannel(infoChannel);
        // Mute is the only low-importance channel, with no vibration and no sound. Slot 1002 with
        // neither flag set, and any id other than 1000 to 1002, land here.
        NotificationChannel muteChannel = new NotificationChannel("channel.mute.2022", service.getResources().getString(R.string.channel_mute), NotificationManager.IMPORTANCE_LOW);
        muteChannel.setDescription(service.getResources().getString(R.string.channel_mute));
        muteChannel.enableVibration(false);
        muteChannel.setVibrationPattern(new long[0]);
        muteChannel.enableLights(true);
        muteChannel.setSound(null, null);
        muteChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        notifier.createNotificationChannel(muteChannel);
        // Vibrate and sound use default importance and differ only in vibration versus ringtone;
        // the all channel combines both at high importance.
        NotificationChannel vibrateChannel = new NotificationChannel("channel.vibrate.2022", service.getResources().getString(R.string.channel_vibrate), NotificationManager.IMPORTANCE_DEFAULT);
        vibrateChannel.setDescription(service.getResources().getString(R.string.channel_vibrate));
        vibrateChannel.enableVibration(true);
        vibrateChannel.setVibrationPattern(new long[] { 500L, 500L, 0L, 0L, 0L });
        vibrateChannel.enableLights(true);
        vibrateChannel.setSound(null, null);
        vibrateChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        notifier.createNotificationChannel(vibrateChannel);
        NotificationChannel soundChannel = new NotificationChannel("channel.sound.2022", service.getResources().getString(R.string.channel_sound), NotificationManager.IMPORTANCE_DEFAULT);
        soundChannel.setDescription(service.getResources().getString(R.string.channel_sound));
        soundChannel.enableVibration(false);
        soundChannel.setVibrationPattern(new long[0]);
        soundChannel.enableLights(true);
        soundChannel.setSound(soundUri, audioAttributes);
        soundChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        notifier.createNotificationChannel(soundChannel);
        NotificationChannel allChannel = new NotificationChannel("channel.all.2022", service.getResources().getString(R.string.channel_all), NotificationManager.IMPORTANCE_HIGH);
        allChannel.setDescription(service.getResources().getString(R.string.channel_all));
        allChannel.enableVibration(true);
        allChannel.setVibrationPattern(new long[] { 500L, 500L, 0L, 0L, 0L });
        allChannel.enableLights(true);
        allChannel.setSound(soundUri, audioAttributes);
        allChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        notifier.createNotificationChannel(allChannel);
    	 }
    	}
   }

  /**
   * Creates the service notification, that is displayed in the notification area of the Android system. 
   */
  public static Notification buildServiceNotification(final Context context) {
  	Notification notification;
    // Below API 21 the legacy constructor is used and setLatestEventInfo is reached by reflection,
    // because newer SDKs no longer have it. Any failure is swallowed, which leaves the
    // notification without a title, text or tap intent.
    if (Build.VERSION.SDK_INT < 21) {
      notification = new Notification(R.mipmap.ic_launcher,
      	context.getResources().getString(R.string.app_name), System.currentTimeMillis());
      try {
        notification.getClass()
        .getMethod("setLatestEventInfo",
          new Class[] { Context.class, CharSequence.class, CharSequence.class, PendingIntent.class })
        .invoke(notification, new Object[] { context, context.getResources().getString(R.string.app_name),
        	context.getResources().getString(R.string.alert_connected), buildLaunchIntent(context) });
      } catch (Exception e) {
      }
    } else {
    	NotificationBuilder builder;
      if (Build.VERSION.SDK_INT >= 26) {
        // The service notification always uses the system channel on API 26 and later.
        builder = new NotificationBuilder(context, "channel.system.2022");
      } else {
        builder = new NotificationBuilder(context, null);
      }
      builder.contentIntent = buildLaunchIntent(context);
      builder.contentTitle = NotificationBuilder.limitCharSequenceLength(context.getResources().getString(R.string.app_name));
      builder.contentText = NotificationBuilder.limitCharSequenceLength(context.getResources().getString(R.string.alert_connected));
      notification = builder.notification;
      notification.icon = R.drawable.ic_notify;
      builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
      notification.when = System.currentTimeMillis();
      builder.contentIntent = buildLaunchIntent(context);
      notification.vibrate = new long[0];
      notification.ledARGB = Color.GREEN;
      notification.ledOnMS = 3000;
      notification.ledOffMS = 3000;
      // Clearing bit 0 and then OR-ing 0x1 leaves bit 0 set whatever it was before, and keeps all
      // other bits unchanged.
      notification.flags = (notification.flags & 0xFFFFFFFE | 0x1);
      builder.category = "service";
      // Priority is 2 here, while showNotification only ever sets 0 or 1.
      builder.priority = 2;
      builder.setFlag(16, false);
      // Silent, with flag 2 set and flag 16 cleared. showNotification sets the same combination
      // for id 1000.
      builder.silent = true;
      builder.setFlag(2, true);
      builder.color = ContextCompat.getColor(context, R.color.colorMain);
      builder.colorized = true;
      builder.colorizedSet = true;
      // builder.build() builds a new Notification; the changes made above through builder.notification count
      // only because they go into the builder's own notification.
      notification = builder.build();
    }
    return notification;
  }

  /**
   * Displays general notifications. User messages and mentions are grouped
   * into the 1002 notification slot.
   * @param notificationId 1000 (system), 1001 (info) or 1002 (messages).
   * @param contentTitle The message title.
   * @param contentText The message.
   * @param vibrate True if the device should use the Android vibrate option.
   * @param sound True if the device should use the Android notification sound option.
   * @param showCloseAction True if a close action button should be available.
   * @param passive True to give the notification high priority.
   * @param mentions The mentions to list, or null.
   */
  public final void showNotification(int notificationId, String contentTitle, String contentText,
    boolean vibrate, boolean sound, boolean showCloseAction, boolean passive, ArrayList<TimedPair> mentions) {
    Notification notification;
  	// On this legacy path none of the builder settings apply; only the steps after the branch
  	// still affect the notification.
  	if (Build.VERSION.SDK_INT < 21) {
      notification = new Notification(R.mipmap.ic_launcher, contentText, System.currentTimeMillis());
      try {
        notification.getClass()
        .getMethod("setLatestEventInfo",
          new Class[] { Context.class, CharSequence.class, CharSequence.class, PendingIntent.class })
        .invoke(notification, new Object[] { context, contentTitle, contentText, buildLaunchIntent(context) });
      } catch (Exception e) { }
    } else {
    	NotificationBuilder builder;
      if (Build.VERSION.SDK_INT >= 26) {
        // Example: id 1002 with vibrate true and sound false goes to the vibrate channel. With
        // both flags false, or for any id outside 1000 to 1002, it goes to mute.
        String channelId;
        if (notificationId == 1000) {
          channelId = "channel.system.2022";
        } else if (notificationId == 1001) {
          channelId = "channel.info.2022";
        } else if (notificationId == 1002) {
          if ((vibrate) && (!sound)) {
            channelId = "channel.vibrate.2022";
          } else if ((!vibrate) && (sound)) {
            channelId = "channel.sound.2022";
          } else if ((vibrate) && (sound)) {
            channelId = "channel.all.2022";
          } else {
            channelId = "channel.mute.2022";
          }
        } else {
          channelId = "channel.mute.2022";
        }
        builder = new NotificationBuilder(context, channelId);
      } else {
        builder = new NotificationBuilder(context, null);
      }
      // Slot 1000 and calls without mentions get a plain or big-text layout. Any other id that
      // comes with a mention list, such as 1002 from removeUser, gets the messaging layout.
      if ((notificationId == 1000) || (mentions == null)) {
        BigTextNotificationStyle bigTextStyle = null;
        // Only 1001 gets big text. For every other id bigTextStyle stays null, so a null style is
        // assigned.
        if (notificationId == 1001) {
          bigTextStyle = new BigTextNotificationStyle();
          bigTextStyle.text = NotificationBuilder.limitCharSequenceLength(contentText);
        }
        // attachTo runs only when the style actually changes, and never for null.
        if (builder.style != bigTextStyle) {
          builder.style = bigTextStyle;
          if (bigTextStyle != null) {
            bigTextStyle.attachTo(builder);
          }
        }
        builder.contentTitle = NotificationBuilder.limitCharSequenceLength(contentTitle);
        builder.contentText = NotificationBuilder.limitCharSequenceLength(contentText);
      } else {
        MessagingNotificationStyle bigTextStyle = new MessagingNotificationStyle(context.getResources().getString(R.string.app_name));
        // Example: with three mentions the title is the mentions label, a space, and 3.
        bigTextStyle.conversationTitle = (context.getResources().getString(R.string.alert_mentions) + " " + mentions.size());
        bigTextStyle.groupConversation = Boolean.valueOf(true);
        // Each TimedPair becomes one message, with key as the sender name, value as the text and
        // timestamp as the message time.
        for (int i = 0; i < mentions.size(); i++) {
          String message = mentions.get(i).value;
          long epoch = mentions.get(i).timestamp;
          Person.Builder senderBuilder = new Person.Builder();
          senderBuilder.setName(mentions.get(i).key);
          Person sender = senderBuilder.build();
          MessagingStyle.Message messageItem = new MessagingStyle.Message(message, epoch, sender);
          ArrayList messageItems = bigTextStyle.messages;
          messageItems.add(messageItem);
          // The list is capped at 25, so adding a 26th message drops the oldest one. getMentions
          // supplies at most ten, so the cap only matters for longer lists.
          if (messageItems.size() > 25) {
            messageItems.remove(0);
          }
        }
        if (builder.style != bigTextStyle) {
          builder.style = bigTextStyle;
          bigTextStyle.attachTo(builder);
        }
      }
      notification = builder.notification;
      notification.icon = R.drawable.ic_notify;
      builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
      notification.when = System.currentTimeMillis();
      builder.contentIntent = buildLaunchIntent(context);
      builder.category = "service";
      notification.ledARGB = Color.GREEN;
      notification.ledOnMS = 3000;
      notification.ledOffMS = 3000;
      // Sets bit 0 the same way as buildServiceNotification does.
      notification.flags = (notification.flags & 0xFFFFFFFE | 0x1);
      // Uses the same pattern as the channels (500 ms wait, then 500 ms of vibration); an empty
      // array means no vibration.
      notification.vibrate = (vibrate ? new long[] { 500L, 500L, 0L, 0L, 0L } : new long[0]);
      builder.setSound(sound ? soundUri : null);
      // passive raises the priority from 0 to 1, and showDisconnected passes true.
      builder.priority = (passive ? 1 : 0);
      // Flags 16 and 2 are set in opposite ways: id 1000 gets 2 and loses 16, while every other id
      // gets 16 and loses 2.
      builder.setFlag(16, notificationId != 1000);
      builder.setFlag(2, notificationId == 1000);
      builder.color = ContextCompat.getColor(context, R.color.colorMain);
      builder.colorized = true;
      builder.colorizedSet = true;
      // Only the system slot is silenced, and it gets either a disconnect action or a replaced tap
      // intent.
      if (notificationId == 1000) {
        builder.silent = true;
        if (showCloseAction) {
          String title = context.getResources().getString(R.string.menu_disconnect);
          // The action reopens ChatActivity with action notification_quit, bringing a running
          // instance to the front instead of starting a new one.
          Intent intent = new Intent(context, ChatActivity.class);
          intent.setAction("notification_quit");
          intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
          // From API 31 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is passed;
          // older versions take 0.
          PendingIntent pendingIntent = Build.VERSION.SDK_INT >= 31 ? PendingIntent
              .getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE) : PendingIntent.getActivity(context, 0, intent, 0);
          builder.actions.add(new Action(R.drawable.notification_close, title, pendingIntent));
        } else {
          // Without the close action, the launch intent set above is replaced by a PendingIntent
          // for an empty Intent.
          Intent intent = new Intent();
          builder.contentIntent = (Build.VERSION.SDK_INT >= 31 ? PendingIntent.getActivity(context, 0, intent, 67108864)
              : PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        }
      }
      notification = builder.build();
    }
  	// These steps run after both branches, so they also shape the legacy notification.
  	if (notificationId == 1000) {
  		// This is an assignment, not an OR, so every flag set so far is replaced by
  		// FLAG_ONGOING_EVENT alone. FLAG_SHOW_LIGHTS may be added back just below.
  		notification.flags = Notification.FLAG_ONGOING_EVENT;
  	}
  	if (sound) {
  		// DEFAULT_SOUND and DEFAULT_VIBRATE are OR-ed in, so any other defaults are kept.
  		notification.defaults |= Notification.DEFAULT_SOUND;
  	}
    if (showCloseAction) {
      // Lights depend on showCloseAction, not on the id.
      notification.flags |= Notification.FLAG_SHOW_LIGHTS;
    }
    if (vibrate) {
      notification.defaults |= Notification.DEFAULT_VIBRATE;
    }
    // Here builder names the manager helper, not a notification builder.
    NotificationManagerHelper builder = notifier;
    Bundle extras = notification.extras;
    boolean useSideChannel = false;
    // Side-channel notifications are posted through a NotifyTask and the ordinary one with the same
    // id is cancelled, so they are never both shown.
    if ((extras != null) && (extras.getBoolean("android.support.useSideChannel"))) {
      useSideChannel = true;
    }
    NotificationManager manager = builder.manager;
    if (useSideChannel) {
      builder.pushSideChannelQueue(new NotifyTask(builder.context.getPackageName(), notificationId, notification));
      manager.cancel(null, notificationId);
    } else {
      // A null tag means the id alone identifies the notification, so each slot replaces its
      // previous notification in place.
      manager.notify(null, notificationId, notification);
    }
  }

  /**
   * Cancels the message (1002), info (1001) and system (1000) notifications.
   */
  public final void clearAll() {
    NotificationManagerHelper notifier = this.notifier;
    // Cancels the three slots one at a time. If any cancel throws, the rest are skipped and
    // cancelAll clears every notification of the app instead.
    try {
      notifier.cancel(1002);
      notifier.cancel(1001);
      notifier.cancel(1000);
    } catch (Exception e) {
      notifier.manager.cancelAll();
      // On API 19 and older, a CancelAllTask is also queued on the side-channel queue, where
      // showNotification sends NotifyTask entries.
      if (Build.VERSION.SDK_INT <= 19) {
        notifier.pushSideChannelQueue(new CancelAllTask(notifier.context.getPackageName()));
      }
    }
  }

  /**
   * Removes a user from the recent users, resets its unread count and
   * updates or cancels the message notification.
   */
  public final synchronized void removeUser(String nick) {
    // Removal uses the lowercased nick, so entries must be stored under lowercased keys for this
    // to match; getChat takes the nick as given.
    recentUsers.remove(nick.toLowerCase());
  	ChatItem chatItem = app.getChat(nick);
    if (chatItem != null) {
      // The unread count is reset only when a chat exists for the nick.
      chatItem.unreadCount = 0;
    }
    // With no recent users left, the messaging slot is cancelled. Otherwise it is reposted without
    // sound or vibration and with empty text, from the newest ten remaining.
    if (recentUsers.size() <= 0) {
      notifier.cancel(1002);
    } else {
      showNotification(1002, context.getString(R.string.app_name), "", false, false, false, false, getMentions());
    }
  	// The event carries the number of recent users, not the number of messages or unread lines.
  	int unread = recentUsers.size();
  	ServerMentionsEvent event = new ServerMentionsEvent(unread);
  	AppUiUtils.getEventBus().post(event);
  }

  /**
   * Shows the disconnected message in the ongoing 1000 notification.
   * @param closeAction True if the close action button should be displayed.
   */
  public final synchronized void showDisconnected(boolean closeAction) {
  	// Uses slot 1000 with null mentions, so the disconnected notice gets the plain layout on the
  	// system channel. Vibration follows the user setting, sound is off, and passive gives priority
  	// 1.
  	showNotification(1000,
  	    context.getString(R.string.app_name), context.getResources().getString(R.string.alert_disconnected), service.settings.isVibrateEnabled(), false, closeAction, true, null);
  }

  /**
   * Builds the pending intent that opens the chat when the user taps on a notification.
   */
  public static PendingIntent buildLaunchIntent(Context context) {
    // Uses the same intent and request code 0 on every call, with MAIN, LAUNCHER and NEW_TASK. On
    // API 31 and later FLAG_IMMUTABLE is added as required.
    Intent intent = new Intent(context, ChatActivity.class);
    intent.setAction("android.intent.action.MAIN");
    intent.addCategory("android.intent.category.LAUNCHER");
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    return Build.VERSION.SDK_INT >= 31 ? PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        : PendingIntent.getActivity(context, 0, intent, 0);
  }
}
