/*
 * Ties playback to audio focus and to the audio-becoming-noisy broadcast, and leaves the actual
 * player work to subclasses. requestResume obtains focus, registers the receiver and calls
 * resumePlayback. pauseAndAbandonFocus and stopAndAbandonFocus give up focus, unregister the
 * receiver and call the subclass. The inner focus handler calls these same methods when the system
 * changes focus. The shared pausedByFocus flag marks a pause caused by transient loss, so that a
 * later focus gain resumes playback.
 */
package media.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.support.v4.media.MediaMetadataCompat;

public abstract class BasePlayback {

    private final Context context;
    /**
     * Keeps registration balanced, since unregistering a receiver that is not registered throws
     * IllegalArgumentException.
     */
    private boolean registered = false;
    /**
     * Set only between a transient loss while playing and the next gain or loss; while it is set,
     * pausing keeps focus so that the system can later send a gain.
     */
    private boolean pausedByFocus = false;
    private final AudioManager audioManager;
    private final AudioFocusHandler focusListener;
    private static final IntentFilter noisyIntentFilter =
            new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
    /**
     * Pauses when audio output is about to become noisy, e.g. when headphones are unplugged, but
     * only if something is playing.
     */
    private final BroadcastReceiver noisyReceiver =
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent i) {
                    if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(i.getAction())
                            && isPlaying()) {
                        pauseAndAbandonFocus();
                    }
                }
            };

    /**
     * Creates the playback and its audio focus handler.
     *
     * @param context a context used to obtain the application context
     */
    public BasePlayback(Context context) {
        // Uses the application context, so that the receiver and the AudioManager are not tied to
        // a short-lived activity.
        this.context = context.getApplicationContext();
        audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        focusListener = new AudioFocusHandler();
    }

    /** Registers the receiver for the intent ACTION_AUDIO_BECOMING_NOISY. */
    private void registerNoisyReceiver() {
        if (!registered) {
            context.registerReceiver(noisyReceiver, noisyIntentFilter);
            registered = true;
        }
    }

    /** Unregisters the receiver for the intent ACTION_AUDIO_BECOMING_NOISY. */
    private void unregisterNoisyReceiver() {
        if (registered) {
            context.unregisterReceiver(noisyReceiver);
            registered = false;
        }
    }

    /** Pauses playback and abandons audio focus unless it was lost transiently. */
    public final void pauseAndAbandonFocus() {
        if (!pausedByFocus) {
            focusListener.abandonAudioFocus();
        }
        unregisterNoisyReceiver();
        pausePlayback();
    }

    /** Starts or resumes playback once audio focus is obtained. */
    public final void requestResume() {
        // If focus is refused, nothing happens: no receiver is registered and playback is not
        // resumed.
        if (focusListener.requestAudioFocus()) {
            registerNoisyReceiver();
            resumePlayback();
        }
    }
    /** Stops playback and abandons audio focus unless it was lost transiently. */
    public final void stopAndAbandonFocus() {
        if (!pausedByFocus) {
            focusListener.abandonAudioFocus();
        }
        unregisterNoisyReceiver();
        stopPlayback();
    }

    public abstract void play(MediaMetadataCompat metadata);

    public abstract void seekTo(long position);

    protected abstract void resumePlayback();

    public abstract boolean isPlaying();

    protected abstract void pausePlayback();

    public abstract MediaMetadataCompat getMetadata();

    protected abstract void stopPlayback();

    public abstract void setVolume(float volume);

    private final class AudioFocusHandler implements AudioManager.OnAudioFocusChangeListener {

        /** Abandons audio focus. */
        void abandonAudioFocus() {
            audioManager.abandonAudioFocus(this);
        }

        /** Requests audio focus. */
        boolean requestAudioFocus() {
            return audioManager.requestAudioFocus(this,
                    // Use the music stream.
                    AudioManager.STREAM_MUSIC,
                    // Request permanent focus.
                    AudioManager.AUDIOFOCUS_GAIN)
                    == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        }

        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                // Resumes only after a pause caused by focus; if already playing, it restores full
                // volume after ducking. The flag is cleared in both cases.
                case AudioManager.AUDIOFOCUS_GAIN: {
                    if (pausedByFocus && !BasePlayback.this.isPlaying()) {
                        requestResume();
                    } else if (BasePlayback.this.isPlaying()) {
                        setVolume(1f);
                    }
                    pausedByFocus = false;
                    break;
                }
                case AudioManager.AUDIOFOCUS_LOSS: {
                    // pausedByFocus is cleared before stopAndAbandonFocus, so that method also
                    // abandons focus and unregisters the receiver before stopping.
                    audioManager.abandonAudioFocus(this);
                    pausedByFocus = false;
                    stopAndAbandonFocus();
                    break;
                }
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT: {
                    if (BasePlayback.this.isPlaying()) {
                        // The flag is set before pausing so that pauseAndAbandonFocus keeps focus.
                        pausedByFocus = true;
                        pauseAndAbandonFocus();
                    }
                    break;
                }
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK: {
                    // Lowers the volume to 20% and keeps playing; a later gain calls setVolume(1f)
                    // again.
                    setVolume(.2f);
                }
            }
        }
    }
}
