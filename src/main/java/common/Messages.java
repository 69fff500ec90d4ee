package common;

import com.hl.deeniyatsyllabus.R;

/** Message string ids used by the audio player (media.player.MediaPlayerPlayback). */
public class Messages {
    public static int playbackError = R.string.audio_playback_error;
}
