package app.res;

import com.hl.deeniyatsyllabus.R;

/** Integer resources read by AppApplication. */
public final class IntegerRes {
    public static int PAGER_SENSITIVITY = R.integer.pager_sensitivity;

    private IntegerRes() {
    }
}
