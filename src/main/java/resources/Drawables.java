/*
 * Holds the audio player's artwork, transport-button and notification drawable ids as static ints,
 * each copied from R.drawable when the class loads.
 */
package resources;

import com.hl.deeniyatsyllabus.R;

/** Drawable ids used by the audio player (media.player). */
public class Drawables {
    public static int defaultArtwork = R.drawable.audio_default_artwork;
    public static int playIcon = R.drawable.ic_audio_play;
    public static int pauseIcon = R.drawable.ic_audio_pause;
    public static int stopIcon = R.drawable.ic_audio_stop;
    public static int nextIcon = R.drawable.ic_audio_next;
    public static int previousIcon = R.drawable.ic_audio_previous;
    public static int notificationIcon = R.drawable.ic_audio_notification;
}
