package app.res;

import com.hl.deeniyatsyllabus.R;

/** View ids looked up by app.core dialogs. */
public final class IdRes {
    public static int pageNumberInput = R.id.pageNumberInput;

    private IdRes() {
    }
}
