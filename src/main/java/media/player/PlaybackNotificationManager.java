/*
 * Builds the media-style notification for the audio playback service. The constructor creates the
 * five transport actions once, as media-button PendingIntents, and clears existing notifications.
 * buildNotification derives the playing flag and passes it to buildNotificationBuilder, which
 * ensures the channel exists, sets the style and content, and picks actions from the state's
 * action bitmask. The content intent opens the activity class from PlaybackContext using the
 * metadata given at construction.
 */
package media.player;

import androidx.core.app.NotificationCompat;

import resources.Colors;
import resources.Drawables;
import resources.Strings;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import androidx.media.session.MediaButtonReceiver;

import com.belteza.mediaplayer.service.media.mediaaudio.AudioPlaybackService;

import app.core.AppApplication;

public class PlaybackNotificationManager {

    private static final String TAG = "PlaybackNotificationManager";

    private final AudioPlaybackService service;
    private final NotificationManager notificationManager;

    private final NotificationCompat.Action playAction;
    private final NotificationCompat.Action pauseAction;
    private final NotificationCompat.Action stopAction;
    private final NotificationCompat.Action nextAction;
    private final NotificationCompat.Action previousAction;
    /**
     * Captured at construction and used only for the content intent's extras, even when
     * buildNotification gets newer metadata.
     */
    private final MediaMetadataCompat metadata;

    public PlaybackNotificationManager(AudioPlaybackService service, MediaMetadataCompat metadata) {
        this.service = service;
        this.metadata = metadata;
        notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        playAction = new NotificationCompat.Action(
                Drawables.playIcon,
                "Play",
                MediaButtonReceiver.buildMediaButtonPendingIntent(
                        service, PlaybackStateCompat.ACTION_PLAY));
        pauseAction = new NotificationCompat.Action(
                Drawables.pauseIcon,
                "Pause",
                MediaButtonReceiver.buildMediaButtonPendingIntent(
                        service, PlaybackStateCompat.ACTION_PAUSE));
        stopAction = new NotificationCompat.Action(
                Drawables.stopIcon,
                "Stop",
                MediaButtonReceiver.buildMediaButtonPendingIntent(
                        service, PlaybackStateCompat.ACTION_STOP));
        nextAction = new NotificationCompat.Action(
                Drawables.nextIcon,
                "Next",
                MediaButtonReceiver.buildMediaButtonPendingIntent(
                        service, PlaybackStateCompat.ACTION_SKIP_TO_NEXT));
        previousAction = new NotificationCompat.Action(
                Drawables.previousIcon,
                "Previous",
                MediaButtonReceiver.buildMediaButtonPendingIntent(
                        service, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS));
        // Clears every notification posted through this manager before the first build.
        notificationManager.cancelAll();
    }

    /**
     * The channel is ensured on every build; creating a channel that already exists with the same
     * id does not add a duplicate.
     */
    private NotificationCompat.Builder buildNotificationBuilder(PlaybackStateCompat playbackState, MediaSessionCompat.Token token, boolean isPlaying, MediaDescriptionCompat description) {
        createNotificationChannel();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(
                AppApplication.getContext(), "NOTIFICATION_CHANNEL_MEDIA_AUDIO_PLAYER");
        // The compact view shows play/pause and stop, the actions added after "previous" below
        // when it is added, else first.
        int first = (playbackState.getActions() & PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS) != 0 ? 1 : 0;
        builder.setStyle(
                        new androidx.media.app.NotificationCompat.MediaStyle()
                                .setMediaSession(token)
                                .setShowActionsInCompactView(first, first + 1)
                                .setShowCancelButton(true)
                                .setCancelButtonIntent(
                                        MediaButtonReceiver.buildMediaButtonPendingIntent(
                                                AppApplication.getContext(),
                                                PlaybackStateCompat.ACTION_STOP)))
                .setColor(
                        androidx.core.content.ContextCompat.getColor(
                                AppApplication.getContext(),
                                Colors.notificationColor))
                .setSmallIcon(Drawables.notificationIcon)
                .setShowWhen(true)
                .setContentIntent(createContentIntent())
                .setContentTitle(description.getTitle())
                .setContentText(description.getSubtitle())
                .setLargeIcon(PlaybackContext.loadDefaultArtwork())
                .setDeleteIntent(
                        MediaButtonReceiver.buildMediaButtonPendingIntent(
                                AppApplication.getContext(),
                                PlaybackStateCompat.ACTION_STOP))
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

        long actions = playbackState.getActions();
        // Actions are added in the order previous, play/pause, stop, next, which the compact-view
        // indices above rely on.
        if ((actions & PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS) != 0) {
            builder.addAction(previousAction);
        }
        builder.addAction(isPlaying ? pauseAction : playAction);
        builder.addAction(stopAction);
        if ((actions & PlaybackStateCompat.ACTION_SKIP_TO_NEXT) != 0) {
            builder.addAction(nextAction);
        }
        return builder;
    }

    /**
     * FLAG_CANCEL_CURRENT replaces any pending intent already issued for request code 501, so the
     * new extras take effect; SINGLE_TOP reuses the activity when it is already on top.
     */
    private PendingIntent createContentIntent() {
        Intent openUi = new Intent(service, PlaybackContext.getActivityClass());
        openUi.putExtra("AUDIO_ID", metadata.getDescription().getMediaId());
        openUi.putExtra("AUDIO_URL", String.valueOf(metadata.getDescription().getMediaUri()));
        openUi.putExtra("AUDIO_BY", metadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST));
        openUi.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return PendingIntent.getActivity(
                service, 501, openUi, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Channels exist only from API 26 (O); the id must match the one given to the builder.
     */
    public static void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) AppApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel =
                    new NotificationChannel(
                            "NOTIFICATION_CHANNEL_MEDIA_AUDIO_PLAYER",
                            AppApplication.getContext().getString(Strings.channelName),
                            NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription(AppApplication.getContext().getString(Strings.channelDescription));
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(false);
            // Null sound makes the channel silent, matching the disabled vibration.
            notificationChannel.setSound(null, null);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    public Notification buildNotification(
            MediaMetadataCompat metadata, PlaybackStateCompat state, MediaSessionCompat.Token token) {
        boolean isPlaying = state.getState() == PlaybackStateCompat.STATE_PLAYING;
        MediaDescriptionCompat description = metadata.getDescription();

        // Returns null when the metadata has no description, so callers must check before posting.
        if (description != null) {
            NotificationCompat.Builder notificationBuilder = buildNotificationBuilder(state, token, isPlaying, description);
            return notificationBuilder.build();
        }
        return null;
    }

    public NotificationManager getNotificationManager() {
        return notificationManager;
    }

    public void cancelNotification() {
        Log.d(TAG, "onDestroy: ");
        // Cancels only notification id 412, leaving any others in place.
        notificationManager.cancel(412);
    }

}
