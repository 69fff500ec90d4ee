package res;

import com.hl.deeniyatsyllabus.R;

/** Layout resources named by the app's code (R ids are not final here, so plain statics). */
public class Layouts {
    // PDFContentsActivity
    public static int activityContents = R.layout.activity_contents;
    // video rows
    public static int videoItem = R.layout.video_list_item;
    public static int compactVideoItem = R.layout.compact_video_list_item;
}
