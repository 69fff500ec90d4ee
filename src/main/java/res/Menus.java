package res;

import com.hl.deeniyatsyllabus.R;

/** Menu resources named by the app's code (R ids are not final here, so plain statics). */
public class Menus {
    // PDFContentsActivity
    public static int contentsMenu = R.menu.contents_menu;
    // video row menu
    public static int mediaOptions = R.menu.media_options;
}
