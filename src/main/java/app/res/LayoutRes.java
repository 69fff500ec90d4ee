package app.res;

import com.hl.deeniyatsyllabus.R;

/** Layouts inflated by app.core dialogs. */
public final class LayoutRes {
    public static int DIALOG_GO_TO_PAGE = R.layout.dialog_go_to_page;

    private LayoutRes() {
    }
}
