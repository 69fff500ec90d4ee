package media.player;

import android.support.v4.media.session.PlaybackStateCompat;

/** Callback for playback state changes. */
public abstract class PlaybackCallback {

  /** Called when the playback state has changed. */
  public abstract void onPlaybackStateChanged(PlaybackStateCompat state);

  /** Called when the player reports that playback has completed. */
  public void onPlaybackComplete() {
    // no-op.
  }
}
