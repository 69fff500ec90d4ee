package resources;

import com.hl.deeniyatsyllabus.R;

/** String ids used by the audio player (media.player). */
public class Strings {
    public static int channelName = R.string.audio_channel_name;
    public static int channelDescription = R.string.audio_channel_description;
}
