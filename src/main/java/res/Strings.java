package res;

import com.hl.deeniyatsyllabus.R;

/** String resources named by the app's code (R ids are not final here, so plain statics). */
public class Strings {
    public static int deleteConfirmation = R.string.delete_confirmation;
}
