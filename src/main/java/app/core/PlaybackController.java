package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.belteza.mediaplayer.service.media.mediaaudio.AudioPlaybackService;
import com.blankj.utilcode.util.ActivityUtils;
import com.hl.deeniyatsyllabus.R;

import media.player.PlaybackContext;

/**
 * Audio playback as the app's screens see it. The drawer's Podcasts item toggles the podcast
 * (toggle), the expired-session dialog stops it (reset), and the syllabus fragments that hand
 * themselves to their list items are controllers of that playback.
 * <p>
 * Playback runs in AudioPlaybackService, reached as a media-browser client: the item to play goes
 * to the service in the root hint "MEDIA_META_DATA", then it is queued and played through the
 * session's transport controls.
 */
public interface PlaybackController {

    /** Starts the podcast, or pauses it while it plays, or resumes it while it is paused. */
    static void toggle() {
        Client.INSTANCE.toggle();
    }

    /** Stops playback and lets go of the service. */
    static void reset() {
        Client.INSTANCE.reset();
    }

    /** The one media-browser connection to AudioPlaybackService. */
    final class Client extends MediaBrowserCompat.ConnectionCallback {

        static final Client INSTANCE = new Client();

        private MediaBrowserCompat browser;
        private MediaControllerCompat controller;
        private MediaMetadataCompat metadata;

        private Client() {
        }

        void toggle() {
            if (controller == null) {
                // Not connected yet: connecting queues and plays the podcast (onConnected).
                if (browser == null) {
                    connect();
                }
                return;
            }
            PlaybackStateCompat state = controller.getPlaybackState();
            if (state != null && state.getState() == PlaybackStateCompat.STATE_PLAYING) {
                controller.getTransportControls().pause();
            } else {
                controller.getTransportControls().play();
            }
        }

        void reset() {
            if (controller != null) {
                controller.getTransportControls().stop();
            }
            if (browser != null) {
                browser.disconnect();
            }
            controller = null;
            browser = null;
        }

        private void connect() {
            Context context = AppApplication.getContext();
            metadata = new MediaMetadataCompat.Builder()
                    .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, context.getString(R.string.podcast_media_id))
                    .putString(MediaMetadataCompat.METADATA_KEY_TITLE, context.getString(R.string.podcast_title))
                    .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, context.getString(R.string.podcast_artist))
                    .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, context.getString(R.string.podcast_url))
                    .build();
            // The notification opens the screen playback was started from.
            PlaybackContext.currentActivity = ActivityUtils.getTopActivity();

            Bundle rootHints = new Bundle();
            rootHints.putParcelable("MEDIA_META_DATA", metadata);
            browser = new MediaBrowserCompat(context,
                    new ComponentName(context, AudioPlaybackService.class), this, rootHints);
            browser.connect();
        }

        @Override
        public void onConnected() {
            controller = new MediaControllerCompat(AppApplication.getContext(), browser.getSessionToken());
            controller.addQueueItem(metadata.getDescription());
            controller.getTransportControls().play();
        }

        @Override
        public void onConnectionSuspended() {
            controller = null;
            browser = null;
        }

        @Override
        public void onConnectionFailed() {
            controller = null;
            browser = null;
        }
    }
}
