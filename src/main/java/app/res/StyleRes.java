package app.res;

import com.hl.deeniyatsyllabus.R;

/** Styles used by app code. */
public final class StyleRes {
    public static int ALERT_DIALOG_THEME = R.style.AlertDialogTheme;

    private StyleRes() {
    }
}
