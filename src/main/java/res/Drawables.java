package res;

import com.hl.deeniyatsyllabus.R;

/** Drawable resources named by the app's code (R ids are not final here, so plain statics). */
public class Drawables {
    public static int ic_download = R.drawable.ic_video_download;
    public static int ic_downloaded = R.drawable.ic_video_downloaded;
    public static int ic_info = R.drawable.ic_video_info;
    public static int ic_notification_download = R.drawable.ic_video_notification_download;
    public static int ic_notification_status = R.drawable.ic_video_notification_status;
    public static int playingIcon = R.drawable.ic_video_playing;
    public static int idleIcon = R.drawable.ic_video_idle;
    public static int playingToIdle = R.drawable.anim_video_playing_to_idle;
    public static int idleToPlaying = R.drawable.anim_video_idle_to_playing;
}
