/*
 * Plays a stream URL through a single MediaPlayer and reports each PlaybackStateCompat change to
 * the callback. play stores the metadata, then either prepares a new player asynchronously or
 * resumes the existing one. onPrepared and resume requests go through BasePlayback.requestResume,
 * so focus is obtained before resumePlayback starts the player. Shared flags carry state between
 * callbacks: restartPending forces a rebuild after a stop or an error, preparing stops a second
 * start while preparation is pending, and seekPosition holds a requested position until PLAYING is
 * reported.
 */
package media.player;

import common.Messages;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.TimedText;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;

public  class MediaPlayerPlayback extends BasePlayback {

    public MediaPlayer mediaPlayer;
    private String currentSourceUrl;
    private PlaybackCallback callback;
    private MediaMetadataCompat currentMetadata;
    private int bufferPercent;
    private int state;
    private boolean restartPending;
    private boolean preparing;
    /**
     * -1 means no pending seek; any value of 0 or above is reported instead of the player's
     * position.
     */
    private int seekPosition = -1;
    private final Context context;
    public MediaPlayerPlayback(Context context, PlaybackCallback callback) {
        super(context);
        this.context = context;
        this.callback = callback;
    }
    /**
     * Preparation has finished; playback starts through requestResume so that audio focus is taken
     * first.
     */
    private void onPrepared(MediaPlayer mp) {
        preparing = false;
        requestResume();
    }
    private void onTimedText(MediaPlayer mediaPlayer, TimedText timedText) {
        Toast.makeText(context, timedText.getText(), Toast.LENGTH_LONG).show();
    }
    /**
     * Rebuilds the player when none exists, when the URL changed, or after a stop or an error.
     * Otherwise the existing player is resumed if it is not playing.
     */
    private void playMetadata(MediaMetadataCompat metadata) {
        // For example, the same URL with no pending restart reuses the player, while a different
        // URL or a pending restart rebuilds it.
        boolean shouldPrepare = currentSourceUrl == null;
        if (currentSourceUrl != null) {
            String sourceFromMetadata = String.valueOf(metadata.getDescription().getMediaUri());
            if (!sourceFromMetadata.equals(currentSourceUrl)) {
                shouldPrepare = true;
            }
        }
        if (restartPending) {
            shouldPrepare = true;
            restartPending = false;
        }
        if (shouldPrepare) {
            // The old player is released first, so createMediaPlayer's null check creates a new
            // player with its listeners attached.
            releaseMediaPlayer();
            currentSourceUrl = String.valueOf(metadata.getDescription().getMediaUri());
            try {
                createMediaPlayer();
                AudioAttributes attributes = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build();
                mediaPlayer.setAudioAttributes(attributes);
                mediaPlayer.setDataSource(String.valueOf(metadata.getDescription().getMediaUri()));
                mediaPlayer.setOnPreparedListener(this::onPrepared);
                mediaPlayer.setOnTimedTextListener(this::onTimedText);
                preparing = true;
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                // Any setup failure, such as setDataSource throwing IOException, sets
                // restartPending so that the next play rebuilds, and ERROR is reported.
                Toast.makeText(context, "Please Check Your Internet Connection", Toast.LENGTH_LONG).show();
                restartPending = true;
                updateState(PlaybackStateCompat.STATE_ERROR);
            }
        } else {
            // A player still preparing starts in onPrepared.
            if (!isPlaying() && !preparing) {
                requestResume();
            }
        }
    }
    private void releaseMediaPlayer(){
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
    private void updateState(int state) {
        this.state = state;
        // A STOPPED report marks the next play as a rebuild.
        if (this.state == PlaybackStateCompat.STATE_STOPPED) restartPending = true;
        long currentPosition;
        if (seekPosition >= 0) {
            currentPosition = seekPosition;
            // A pending seek position is kept through non-playing reports and cleared only once
            // PLAYING is reported.
            if (this.state == PlaybackStateCompat.STATE_PLAYING) seekPosition = -1;
        } else {
            currentPosition =
                    mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
        }
        PlaybackStateCompat.Builder playStateBuilder = new PlaybackStateCompat.Builder()
                .setActions(getAvailableActions())
                .setBufferedPosition(currentMetadata == null ? 0 : currentMetadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) * bufferPercent / 100)
                .setState(this.state, currentPosition, 1.0f, SystemClock.elapsedRealtime());
        callback.onPlaybackStateChanged(playStateBuilder.build());
    }
    private long getAvailableActions() {
        // Bit mask of the transport actions allowed in the current state
        long actions;
        switch (state) {
            case PlaybackStateCompat.STATE_STOPPED:
                actions = 3126L;
                break;
            case PlaybackStateCompat.STATE_PAUSED:
                actions = 3125L;
                break;
            case PlaybackStateCompat.STATE_PLAYING:
                actions = 3379L;
                break;
            default:
                actions = 11831L;
        }
        return actions;
    }
    /**
     * Creates a player only when none exists, so listeners are attached once per player.
     */
    private void createMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnBufferingUpdateListener(this::onBufferingUpdate);
            mediaPlayer.setOnErrorListener(this::onError);
            mediaPlayer.setOnCompletionListener(this::onCompletion);
        }
    }
    private void onBufferingUpdate(MediaPlayer mp, int percent) {
        bufferPercent = percent;
    }
    /**
     * Returning true marks the error as handled, so MediaPlayer does not also call the completion
     * listener.
     */
    private boolean onError(MediaPlayer mp, int what, int extra) {
        restartPending = true;
        pauseAndAbandonFocus();
        updateState(PlaybackStateCompat.STATE_ERROR);
        return true;
    }
    private void onCompletion(MediaPlayer mp) {
        callback.onPlaybackComplete();
        // Reports PAUSED rather than STOPPED, so restartPending stays unset and replaying the same
        // URL reuses the prepared player.
        updateState(PlaybackStateCompat.STATE_PAUSED);
    }

    @Override
    public MediaMetadataCompat getMetadata() {
        return currentMetadata;
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    @Override
    protected void pausePlayback() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            updateState(PlaybackStateCompat.STATE_PAUSED);
        }
    }

    @Override
    protected void resumePlayback() {
        // If this check fails, playback is not started and ERROR is reported. The toast is skipped
        // when ScreenUtils.isScreenLock() is true.
        if (NetworkUtils.isConnected()) {
            if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                updateState(PlaybackStateCompat.STATE_PLAYING);
            }
        } else {
            if (!ScreenUtils.isScreenLock()) {
                ToastUtils.showShort(Messages.playbackError);
            }
            updateState(PlaybackStateCompat.STATE_ERROR);
        }
    }

    @Override
    public void stopPlayback() {
        // State is reported before release so the position can still be read from the live player.
        updateState(PlaybackStateCompat.STATE_STOPPED);
        releaseMediaPlayer();
    }

    @Override
    public void play(MediaMetadataCompat item) {
        currentMetadata = item;
        playMetadata(item);
    }

    @Override
    public void seekTo(long position) {
        if (mediaPlayer != null) {
            // The target is saved only while not playing, so that state reports show it until
            // playback resumes.
            if (!mediaPlayer.isPlaying()) seekPosition = (int) position;
            mediaPlayer.seekTo((int) position);
            // Re-reports the unchanged state to publish the new position.
            updateState(state);
        }
    }

    @Override
    public void setVolume(float volume) {
        if (mediaPlayer != null) mediaPlayer.setVolume(volume, volume);
    }
}
