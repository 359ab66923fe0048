/*
 * Runs the update check in the background and posts the "update available" notification.
 * doInBackground returns early when automatic search is off, or when either the last attempt or
 * the last successful check is more recent than its configured timeout. Otherwise it calls
 * checkForUpdates from UpdateChecker, whose UpdateHelper is created with this task as its checker.
 * showNotification takes the channel cached under "update" in TaskRepository and fills a
 * NotificationCompat builder with fixed defaults plus the localized title and text. It then posts
 * the result through the shared notification manager, tagged with the given package name.
 */
package app.update;

import app.core.Casts;
import work.core.AppContext;

import app.base.BaseApplication;
import app.base.BaseTask;
import app.settings.Settings;

import app.planner.ui.TaskRepository;

import androidx.collection.ArraySet;
import androidx.core.app.NotificationCompat;

import app.util.DateUtils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;

import ru.nordarix.planner.R;

// асинхронно проверяем версии и выкладываем в строку уведомлений уведомление о доступном обновлении
public final class UpdateCheckTask extends BaseTask implements UpdateChecker {

    /**
     * Source of the stored check timestamps and of the two timeouts that doInBackground compares
     * them against.
     */
    public final Settings preferences;

    public UpdateCheckTask(BaseApplication context, Settings preferences) {
        super(context);
        this.preferences = preferences;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // The on/off switch comes from the global AppContext settings, not from this.preferences.
        if (!AppContext.settings.getBoolean("autoFindUpdate"))
            return null;

        // проверяем давно ли был опрос по обновлениям
        {
            Settings preferences = this.preferences;
            // The stored value is read as seconds since the epoch in UTC; a missing key gives 0,
            // which is 1970, so the elapsed time is huge and the check goes ahead.
            long lastCheck = ((SharedPreferences) preferences.prefs).getLong("lastCheckUpdate", 0L);
            LocalDate defaultDate = DateUtils.referenceDate;
            // Example: with a timeout of 6 hours and a last attempt 2 hours ago, the elapsed
            // duration is shorter, compareTo is negative, and the task returns without contacting
            // the server.
            if (Duration.between(
                    ZonedDateTime.ofInstant(
                            Instant.ofEpochSecond(lastCheck),
                            ZoneId.of("UTC")).toLocalDateTime(),
                    LocalDateTime.now())
                    .compareTo(preferences.getDuration("timeoutCheckUpdate")) < 0) {
                return null;
            }
        }

        // проверяем давно ли был успешный опрос по обновлениям
        {
            Settings preferences = this.preferences;
            // Both guards must pass, so a recent failed attempt blocks a new check just as a
            // recent successful one does.
            if (Duration.between(
                    ZonedDateTime.ofInstant(
                            Instant.ofEpochSecond(
                                    ((SharedPreferences) preferences.prefs).getLong("lastSuccessfullyCheckUpdate", 0L)),
                            ZoneId.of("UTC")).toLocalDateTime(),
                    LocalDateTime.now()).compareTo(preferences.getDuration("timeoutSuccessfullyCheckUpdate")) < 0) {
                return null;
            }
        }

        // false marks the check as automatic, so connection errors and "up to date" messages are
        // not shown to the user.
        checkForUpdates(false);
        return null;
    }

    // отправляем оповещение
    @Override
    public final void showNotification(final Intent intent, String packageName) {
        // The channel must already be cached under "update"; if it is absent, mChannel is null and
        // getId throws NullPointerException.
        NotificationChannel mChannel =
                (NotificationChannel) TaskRepository.cache.get("update");
        String channelId = mChannel.getId();
        ArrayList<Object> actions = new ArrayList<>();
        ArrayList<Object> wearableActions = new ArrayList<>();
        ArrayList<Object> carActions = new ArrayList<>();
        // This bare Notification only carries default field values, which are copied into the
        // builder below; the auto-cancel flag makes the notification disappear when tapped.
        Notification notification = new Notification();
        notification.when = System.currentTimeMillis();
        notification.audioStreamType = Notification.STREAM_DEFAULT;
        ArrayList<Object> people = new ArrayList<>();
        notification.icon = R.drawable.stat_sys_notification;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        Context context = this.context;
        String contentTitle = context.getString(R.string.app_update_available);
        CharSequence contentTitleCaps = contentTitle;
        // A title longer than 5120 characters is cut to its first 5120; a null title is passed
        // through unchanged.
        if (contentTitle != null && contentTitle.length() > 5120) {
            contentTitleCaps = contentTitle.subSequence(0, 5120);
        }
        // packageName is substituted into the localized version message, so it is what the user
        // reads as the new version.
        String contentText = context.getString(R.string.app_update_available_version, packageName);
        CharSequence contentTextCaps = contentText;
        if (contentText != null && contentText.length() > 5120) {
            contentTextCaps = contentText.subSequence(0, 5120);
        }
        // Tapping the notification starts the activity of the given intent; FLAG_IMMUTABLE keeps
        // the receiver from altering that intent and is required on newer Android releases.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        NotificationManager notificationManager = TaskRepository.notificationManager;
        new ArrayList<>();
        {
            Bundle extras = new Bundle();
            // notify uses the pair of tag and id as its key. The tag is packageName and the id is
            // always 1, so a later notification for the same tag replaces the earlier one instead
            // of stacking.
            int notificationId = 1;

            int currentSdkVersion = Build.VERSION.SDK_INT;
            // On Android 8 and later, the channel id decides importance, sound and vibration for
            // this notification.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
            builder
                    .setWhen(notification.when)
                    .setSmallIcon(notification.icon, notification.iconLevel)
                    .setContent(notification.contentView)
                    .setTicker(notification.tickerText, null)
                    .setVibrate(notification.vibrate)
                    .setLights(notification.ledARGB, notification.ledOnMS,
                            notification.ledOffMS)
                    .setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                    .setOnlyAlertOnce((notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                    .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                    .setDefaults(notification.defaults)
                    .setContentTitle(contentTitleCaps)
                    .setContentText(contentTextCaps)
                    .setContentInfo(null)
                    .setContentIntent(contentIntent)
                    .setDeleteIntent(notification.deleteIntent)
                    .setFullScreenIntent(null, (notification.flags & Notification.FLAG_HIGH_PRIORITY) != 0)
                    .setNumber(0)
                    .setProgress(0, 0, false);
            builder.setLargeIcon(null);
            builder.setSubText(null)
                    .setUsesChronometer(false)
                    .setPriority(Notification.PRIORITY_DEFAULT);

            for (Object action : actions) {
                Casts.cast(action);
                throw null;
            }

            // The post time is shown next to the notification.
            builder.setShowWhen(true);
            builder.setLocalOnly(false);
            builder.setGroup(null);
            builder.setSortKey(null);
            builder.setGroupSummary(false);
            builder.setCategory(null);
            builder.setColor(NotificationCompat.COLOR_DEFAULT);
            // Private visibility hides the title and text on a secure lock screen, because no
            // public version is supplied.
            builder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE);
            builder.setPublicVersion(null);
            builder.setSound(notification.sound,
                    notification.audioStreamType);

            if (currentSdkVersion < 28) {
                final ArrayList<Object> newWearableActions = new ArrayList<>(wearableActions.size());
                for (Object action : wearableActions) {
                    Casts.cast(action);
                    throw null;
                }
                ArraySet<Object> combined = new ArraySet<>(people.size() + newWearableActions.size());
                combined.addAll(newWearableActions);
                combined.addAll(people);
                people = new ArrayList<>(combined);
            }

            if (!people.isEmpty()) {
                for (Object user : people) {
                    builder.addPerson((String) user);
                }
            }

            Bundle builderExtras;
            if (carActions.size() > 0) {
                builderExtras = new Bundle();
                Bundle carExtender = builderExtras.getBundle("android.car.EXTENSIONS");
                if (carExtender == null) {
                    carExtender = new Bundle();
                }
                final Bundle tmpCarExtender = new Bundle(carExtender);
                final Bundle newInvisibleActions = new Bundle();
                if (carActions.size() > 0) {
                    Integer.toString(0);
                    Casts.cast(carActions.get(0));
                    new Bundle();
                    throw null;
                }
                // Add the new invisible actions.
                carExtender.putBundle("invisible_actions", newInvisibleActions);
                tmpCarExtender.putBundle("invisible_actions", newInvisibleActions);

                // Put the car extender into the root Notification extras.
                builderExtras.putBundle("android.car.EXTENSIONS", carExtender);
                extras.putBundle("android.car.EXTENSIONS", tmpCarExtender);
            } else {
                builderExtras = null;
            }

            int sdk = Build.VERSION.SDK_INT;
            builder.setExtras(builderExtras);
            builder.setRemoteInputHistory(null);
            builder.setBadgeIconType(NotificationCompat.BADGE_ICON_NONE);
            builder.setSettingsText(null);
            builder.setShortcutId(null);
            builder.setTimeoutAfter(0L);
            builder.setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_ALL);

            // With a non-empty channel id, per-notification sound, defaults, lights and vibration
            // are cleared, because on Android 8 and later the channel controls them.
            if (!TextUtils.isEmpty(channelId)) {
                builder
                        .setSound(null)
                        .setDefaults(0)
                        .setLights(0, 0, 0)
                        .setVibrate(null);
            }

            if (sdk >= Build.VERSION_CODES.P) {
                for (Object wearableAction : wearableActions) {
                    Casts.cast(wearableAction);
                    throw null;
                }
            }
            // From Android 10 on, the system may add its own suggested actions, and no bubble is
            // attached.
            if (sdk >= Build.VERSION_CODES.Q) {
                builder.setAllowSystemGeneratedContextualActions(true);
                builder.setBubbleMetadata(null);
            }
            // build() merges every setting above into a platform Notification.
            final Notification builtNotification = builder.build();
            // Posted under the packageName tag with id 1, through the notification manager shared
            // via TaskRepository.
            notificationManager.notify(packageName, notificationId, builtNotification);
        }
    }
}
