/*
 * Declares the app's notification channels as enum constants, each holding a channel ID, an
 * importance level, a string resource for the user-visible name and an optional raw sound
 * resource. createChannels walks every constant, turns each into an Android NotificationChannel
 * and registers them all in one call. deleteChannel removes a channel by its ID string. Android
 * keeps the importance and sound of a channel once it exists, so edits to those values reach
 * existing installs only under a new channel ID.
 */
package net.syravo.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;
import android.media.AudioAttributes;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import net.syravo.R;

public enum NotificationChannelType {

    REMINDER("channel_reminder", NotificationManager.IMPORTANCE_DEFAULT, R.string.settings_menu_item_reminders, R.raw.notification_sound),
    REMINDER_PRIORITY("channel_reminder_priority", NotificationManager.IMPORTANCE_HIGH, R.string.notification_channel_reminder_priority, R.raw.notification_sound),
    BACKUP("channel_backup", NotificationManager.IMPORTANCE_DEFAULT, R.string.backup),
    SPECIAL_OFFERS("channel_special_offers", NotificationManager.IMPORTANCE_HIGH, R.string.special_offer),
    REPORTS("channel_reports", NotificationManager.IMPORTANCE_LOW, R.string.reports),
    GOAL_REMINDER("channel_goal_reminder_v2", NotificationManager.IMPORTANCE_DEFAULT, R.string.goals, R.raw.notification_sound_02_goal_reminder),
    STREAK_REMINDERS("channel_streak_reminders", NotificationManager.IMPORTANCE_DEFAULT, R.string.notification_channel_streak_reminders, R.raw.notification_sound),
    TRANSFER("channel_transfer", NotificationManager.IMPORTANCE_LOW, R.string.transfer);

    private String channelId;
    private int importance;
    private int nameRes;
    /**
     * -1 is the sentinel createChannels tests for; any other value is used as a raw resource ID
     * inside the sound URI.
     */
    private int soundRes = -1; // In case of -1, default notification sound is used

    /**
     * Used by channels without a custom sound, so soundRes stays at -1 and the system default
     * sound applies.
     */
    NotificationChannelType(String channelId, int importance, int nameRes) {
        this.channelId = channelId;
        this.importance = importance;
        this.nameRes = nameRes;
    }

    NotificationChannelType(String channelId, int importance, int nameRes, int soundRes) {
        this.channelId = channelId;
        this.importance = importance;
        this.nameRes = nameRes;
        this.soundRes = soundRes;
    }

    /**
     * Accepts any ID string, not only one from this enum, and asks the system notification service
     * to remove that channel.
     */
    public static void deleteChannel(Context context, String channelId) {
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.deleteNotificationChannel(channelId);
    }

    public static void createChannels(Context context, String packageName) {
        List<NotificationChannel> channels = new ArrayList<>();

        for (NotificationChannelType channelType : values()) {
            Resources resources = context.getResources();
            String name = resources.getString(channelType.getNameRes());

            // The channel ID is the key the system stores the channel under, so notifications
            // posted with this ID pick up these settings.
            NotificationChannel channel = new NotificationChannel(channelType.getChannelId(),
                    name, channelType.getImportance());
            channel.enableVibration(true);

            int soundRes = channelType.getSoundRes();
            if (soundRes != -1) {
                AudioAttributes attributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION).build();

                channel.setSound(Uri.parse("android.resource://" + packageName + "/" + soundRes), attributes);
            }

            // Every channel lets full notification content show on the lock screen.
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            channels.add(channel);
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // One batch call registers all channels; for a channel that already exists, the system
        // keeps the user's settings.
        notificationManager.createNotificationChannels(channels);
    }

    public int getSoundRes() {
        return soundRes;
    }

    public String getChannelId() {
        return channelId;
    }

    public int getImportance() {
        return importance;
    }

    public int getNameRes() {
        return nameRes;
    }
}
