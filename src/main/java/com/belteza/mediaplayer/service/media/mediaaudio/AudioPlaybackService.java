/*
 * Runs audio playback as a media browser service. A connecting client passes the item's metadata
 * in its root hints, and the service keeps it in a static field shared with PlaybackContext and
 * the notification manager. Session commands reach SessionCallback, which keeps a small queue,
 * builds full metadata on prepare by reading duration and artwork from the media URI, and hands it
 * to the player adapter. The player reports state changes through ServicePlaybackListener, which
 * publishes them to the session and moves the service into or out of the foreground. onGetRoot
 * must have supplied metadata before prepare or onLoadChildren do any work.
 */
package com.belteza.mediaplayer.service.media.mediaaudio;

import android.app.Notification;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.media.MediaBrowserServiceCompat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import media.player.BasePlayback;
import media.player.MediaPlayerPlayback;
import media.player.PlaybackCallback;
import media.player.PlaybackContext;
import media.player.PlaybackNotificationManager;

public class AudioPlaybackService extends MediaBrowserServiceCompat {

    // region VARIABLES
    public MediaSessionCompat mediaSession;
    // Set from the root hints passed by the connecting client
    private static MediaMetadataCompat currentMetadata;
    /**
     * Created in onCreate with a ServicePlaybackListener, so the player's state changes flow back
     * into this service.
     */
    public BasePlayback playerAdapter;
    public SessionCallback mediaSessionCallback;
    /**
     * Replaced in onGetRoot whenever a client's hints carry metadata, so notifications show the
     * current item.
     */
    private PlaybackNotificationManager notificationHelper;
    /**
     * Records whether startForegroundService has already been issued for the current playback;
     * stopPlayback resets it.
     */
    private boolean foregroundStarted = false;
    // endregion

    // region MEDIASESSION

    public class SessionCallback extends MediaSessionCompat.Callback {
        private final List<MediaSessionCompat.QueueItem> queue = new ArrayList<>();
        /**
         * Minus one means there is no current item; it becomes 0 when the first item is added.
         */
        private int queueIndex = -1;
        private MediaMetadataCompat preparedMetadata;

        @Override
        public void onAddQueueItem(MediaDescriptionCompat description) {
            // The queue id is the description's hashCode. Adding to a non-empty queue leaves the
            // index where it was.
            queue.add(new MediaSessionCompat.QueueItem(description, description.hashCode()));
            queueIndex = (queueIndex == -1) ? 0 : queueIndex;
        }

        @Override
        public void onRemoveQueueItem(MediaDescriptionCompat description) {
            // Removes every item sharing the media id, so duplicates go together. The index is
            // reset only when the queue becomes empty; otherwise it is left unchanged.
            queue.removeIf(item -> Objects.equals(item.getDescription().getMediaId(), description.getMediaId()));
            queueIndex = (queue.isEmpty()) ? -1 : queueIndex;
        }

        @Override
        public void onPrepare() {
            // Nothing is prepared without a queued item, or before a client's root hints named one.
            if (queueIndex < 0 && queue.isEmpty() || currentMetadata == null) return;
            // Built from the static currentMetadata, and can throw from buildMediaMetadata, for
            // example when the file reports a zero duration.
            preparedMetadata = AudioPlaybackService.buildMediaMetadata();

            // Metadata is published before the session is activated, so controllers see the item
            // when it becomes active.
            mediaSession.setMetadata(preparedMetadata);
            if (!mediaSession.isActive()) {
                mediaSession.setActive(true);
            }
            // onPrepare() ends by calling onPlay(), and onPlay() calls onPrepare() only when
            // preparedMetadata is null. This does not loop, because preparedMetadata is set above
            // before onPlay() runs, and
            // buildMediaMetadata either returns a value or throws.
            onPlay();
        }

        @Override
        public void onPause() {
            playerAdapter.pauseAndAbandonFocus();
        }

        @Override
        public void onSeekTo(long pos) {
            playerAdapter.seekTo(pos);
        }

        @Override
        public void onPlay() {
            // With an empty queue nothing plays, even if a client has supplied metadata.
            if (!hasQueue()) {
                return;
            }
            // The first play goes through onPrepare, which calls back here with the metadata set.
            // Later plays reuse the cached value, so metadata is built once per callback instance.
            if (preparedMetadata == null) {
                onPrepare();
                return;
            }
            playerAdapter.play(preparedMetadata);
            Log.d("TAG", "onPlayFromMediaId: MediaSession active");
        }

        @Override
        public void onSkipToNext() {
            // Wraps around: with three items, index 2 becomes 0. Only the index moves; playback is
            // not restarted.
            queueIndex = queue.isEmpty() ? -1 : (queueIndex + 1) % queue.size();
        }

        @Override
        public void onSkipToPrevious() {
            // Index 0 wraps to the last item; on an empty queue this yields -1.
            queueIndex = (queueIndex > 0) ? queueIndex - 1 : queue.size() - 1;
        }

        private boolean hasQueue() {
            return !queue.isEmpty();

        }// hasQueue end

        @Override
        public void onStop() {
            playerAdapter.stopAndAbandonFocus();
            mediaSession.setActive(false);
        }// MediaSessionStop end

    }// MediaSessionCallback end

    /**
     * Opens the URI of currentMetadata, so it throws a NullPointerException when no metadata has
     * been set. Long.parseLong throws if the duration key is missing.
     */
    public static MediaMetadataCompat buildMediaMetadata() {
        // AUDIO
        final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(String.valueOf(currentMetadata.getDescription().getMediaUri()), new HashMap<>());
        long duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));

        if (duration != 0) {
            // AlbumImage
            byte[] art = retriever.getEmbeddedPicture();

            // Release the MediaMetadataRetriever
            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }

            Bitmap bitmap;
            MediaMetadataCompat.Builder metadataCompat = new MediaMetadataCompat.Builder();
            // Only these four strings are copied from the client's metadata; duration and artwork
            // come from the file itself.
            String[] keys = new String[]{
                    MediaMetadataCompat.METADATA_KEY_MEDIA_ID,
                    MediaMetadataCompat.METADATA_KEY_ARTIST,
                    MediaMetadataCompat.METADATA_KEY_MEDIA_URI,
                    MediaMetadataCompat.METADATA_KEY_TITLE
            };

            for (String key : keys) {
                metadataCompat.putString(key, currentMetadata.getString(key));
            }

            if (art != null) {
                bitmap = BitmapFactory.decodeByteArray(art, 0, art.length);
            } else {
                // Used when the file has no embedded picture.
                bitmap = PlaybackContext.loadDefaultArtwork();
            }

            metadataCompat.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration);
            metadataCompat.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, bitmap);

            return metadataCompat.build();
        } else {
            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
            throw new RuntimeException("Audio Duration Cant be 0");
        }
    }

    public class PlaybackStateHandler {

        /**
         * startForegroundService is sent only once per playback session, but startForeground is
         * called on every play with the same id 412. If the notification is null, the service is
         * not promoted. API 33 and later also receive the media-playback service type.
         */
        private void startForegroundNotification(@NonNull PlaybackStateCompat playbackState) {
            Notification notification = notificationHelper.buildNotification(playerAdapter.getMetadata(),
                    playbackState,
                    getSessionToken());


            if (!foregroundStarted) {
                ContextCompat.startForegroundService(AudioPlaybackService.this,
                        new Intent(AudioPlaybackService.this, AudioPlaybackService.class));
                foregroundStarted = true;
            }

            if (notification != null) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    startForeground(412, notification);

                } else {
                    startForeground(412, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);

                }

            }
        }

        private void updateNotification(@NonNull PlaybackStateCompat playbackState) {
            // Leaves foreground while keeping the notification, then reposts it under id 412, so
            // the paused notification replaces the playing one.
            stopForeground(false);
            Notification notification = notificationHelper.buildNotification(playerAdapter.getMetadata(), playbackState, getSessionToken());
            if (notification != null) {
                notificationHelper.getNotificationManager().notify(412, notification);
            }
        }

        private void stopPlayback(@NonNull PlaybackStateCompat playbackState) {
            // Removes the notification and stops the service. Clearing the flag makes the next
            // play issue startForegroundService again.
            stopForeground(true);
            stopSelf();
            foregroundStarted = false;
        }

    }
    // endregion

    // region CALLBACK LISTENERS
    public class ServicePlaybackListener extends PlaybackCallback {
        private final PlaybackStateHandler stateHandler = new PlaybackStateHandler();

        @Override
        public void onPlaybackStateChanged(@NonNull PlaybackStateCompat state) {

            // The session always gets the new state first, whatever branch follows.
            mediaSession.setPlaybackState(state);
            switch (state.getState()) {
                case PlaybackStateCompat.STATE_PLAYING:
                    stateHandler.startForegroundNotification(state);
                    break;
                case PlaybackStateCompat.STATE_PAUSED:
                    stateHandler.updateNotification(state);
                    break;
                case PlaybackStateCompat.STATE_STOPPED:
                    stateHandler.stopPlayback(state);
                    break;
                // Other states, such as buffering, only update the session.
                default:
                    break;
            }
        }
    }

    // endregion

    // region OVERRIDE METHODS

    @Override
    public BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid, Bundle rootHints) {
        if (rootHints != null && rootHints.containsKey("MEDIA_META_DATA")) {
            // The key must match the one the client puts in its root hints. The static value is
            // replaced for every session. Hints without the item keep the previous value.
            currentMetadata = rootHints.getParcelable("MEDIA_META_DATA");
            PlaybackContext.currentMetadata = currentMetadata;
            // Rebuilt so the notification reflects the newly supplied item.
            notificationHelper = new PlaybackNotificationManager(this, PlaybackContext.currentMetadata);
        }
        // Every client receives the same fixed root with no extras; none is refused.
        return new BrowserRoot("ROOT_ID", null);
    }

    @Override
    public void onLoadChildren(String parentId, @NonNull Result<List<MediaBrowserCompat.MediaItem>> result) {
        List<MediaBrowserCompat.MediaItem> mediaItems = new ArrayList<>();
        // Returns at most one item. The file's metadata is read again on each call, which can
        // throw as in buildMediaMetadata.
        if (currentMetadata != null) {
            MediaDescriptionCompat metaDataDescription = buildMediaMetadata().getDescription();
            mediaItems.add(new MediaBrowserCompat.MediaItem(metaDataDescription, MediaBrowserCompat.MediaItem.FLAG_PLAYABLE));
        }
        result.sendResult(mediaItems);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mediaSession = new MediaSessionCompat(this, "AudioPlaybackService");
        mediaSessionCallback = new SessionCallback();
        mediaSession.setCallback(mediaSessionCallback);
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_QUEUE_COMMANDS);
        // The token is set during onCreate so that connecting clients can reach this session.
        setSessionToken(mediaSession.getSessionToken());
        playerAdapter = new MediaPlayerPlayback(this, new ServicePlaybackListener());
        // PlaybackContext.currentMetadata may still be unset here; onGetRoot replaces this manager
        // once metadata arrives.
        notificationHelper = new PlaybackNotificationManager(this, PlaybackContext.currentMetadata);
    }

    @Override
    public void onDestroy() {
        // The notification is cancelled and the player stopped before the session is released, so
        // no later state change targets a released session.
        notificationHelper.cancelNotification();
        playerAdapter.stopAndAbandonFocus();
        mediaSession.release();
        Log.d("TAG", "onDestroy: MediaPlayerAdapter stopped, and MediaSession released");
        super.onDestroy();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Stops the service when the app's task is removed from recents.
        stopSelf();
    }

    // endregion


}
