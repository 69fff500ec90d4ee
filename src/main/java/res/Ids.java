/*
 * Gathers view and menu-item ids for the contents screen and the video player into static int
 * fields, so code refers to them as Ids.name instead of R.id.name. Each field copies its R.id
 * value when the class is first loaded. This class never reassigns them, and renaming a resource
 * means changing only the matching line here. The grouping comments mark which screen each block
 * of ids belongs to.
 */
package res;

import com.hl.deeniyatsyllabus.R;

/** View and menu-item ids named by the app's code (R ids are not final here, so plain statics). */
public class Ids {
    // PDFContentsActivity
    public static int toolbar = R.id.toolbar;
    public static int headingText = R.id.headingText;
    public static int contentsContainer = R.id.contentsContainer;
    public static int toggleView = R.id.toggleView;
    // VideoPlayerActivity and row adapters
    public static int player_container = R.id.player_container;
    public static int player_view = R.id.player_view;
    public static int player_controls = R.id.player_controls;
    public static int progress_bar = R.id.progress_bar;
    public static int video_list = R.id.video_list;
    public static int playlist_section = R.id.playlist_section;
    public static int info_button = R.id.info_button;
    public static int alternate_button = R.id.alternate_button;
    public static int video_title = R.id.video_title;
    public static int video_description = R.id.video_description;
    public static int download_button = R.id.download_button;
    public static int bottom_sheet = R.id.bottom_sheet;
    public static int sheet_title = R.id.sheet_title;
    public static int sheet_description = R.id.sheet_description;
    public static int sheet_background = R.id.sheet_background;
    public static int sheet_close = R.id.sheet_close;
    public static int sheet_fragment_container = R.id.sheet_fragment_container;
    public static int downloadItem = R.id.downloadItem;
    public static int deleteItem = R.id.deleteItem;
}
