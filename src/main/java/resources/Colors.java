package resources;

import com.hl.deeniyatsyllabus.R;

/** Color ids used by the audio player (media.player). */
public class Colors {
    public static int notificationColor = R.color.audio_notification_color;
}
