package app.resources;

import com.hl.deeniyatsyllabus.R;

/** String resources read by TypefaceHelper. */
public final class StringIds {
    public static int defaultLanguage = R.string.default_language;

    private StringIds() {
    }
}
