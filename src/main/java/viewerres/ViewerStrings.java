package viewerres;

import com.hl.deeniyatsyllabus.R;

/** String resources of the document viewers. */
public class ViewerStrings {
    public static int defaultReadingMode = R.string.pref_default_document_reading_mode;
}
