/*
 * Each field is an R.string id, not the setting itself; the text is fetched through a Context at
 * run time, so it can vary with the resource configuration.
 */
package app.res;

import com.hl.deeniyatsyllabus.R;

/** String resources with app settings read by AppApplication. */
public final class ResourceKeys {
    public static int GSON_DATE_FORMAT = R.string.gson_date_format;
    public static int DATE_PATTERN = R.string.date_pattern;
    public static int TIME_PATTERN = R.string.time_pattern;
    public static int DOWNLOAD_FOLDER_NAME = R.string.download_folder_name;

    private ResourceKeys() {
    }
}
