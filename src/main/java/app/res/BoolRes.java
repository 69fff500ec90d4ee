/*
 * The fields hold R.bool resource ids, not the boolean values; the values are read through a
 * Context at run time.
 */
package app.res;

import com.hl.deeniyatsyllabus.R;

/** Boolean resources read by AppApplication. */
public final class BoolRes {
    public static int SERIALIZE_NULLS = R.bool.gson_serialize_nulls;
    public static int PRETTY_PRINT = R.bool.gson_pretty_printing;

    private BoolRes() {
    }
}
