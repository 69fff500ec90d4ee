package resources;

import com.hl.deeniyatsyllabus.R;

/** Layout resources named by the app's code (R ids are not final here, so plain statics). */
public class Layouts {
    public static int activity_gallery_viewer = R.layout.activity_gallery_viewer;
    public static int content_gallery_viewer = R.layout.content_gallery_viewer;
    public static int gallery = R.layout.gallery;
    public static int layout_full_screen_preview_row_item = R.layout.layout_full_screen_preview_row_item;
    public static int layout_gallery_image = R.layout.layout_gallery_image;
    public static int layout_gallery_viewer_row_item = R.layout.layout_gallery_viewer_row_item;
}
