/*
 * Stores the address until open, which parses it with Uri.parse and starts an ACTION_VIEW intent
 * from the given activity.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a web address in the app that handles it (ACTION_VIEW): with(activity).url(..).open().
 */
public class UrlLauncher {

    private final Activity activity;
    private String url;

    private UrlLauncher(Activity activity) {
        this.activity = activity;
    }

    public static UrlLauncher with(Activity activity) {
        return new UrlLauncher(activity);
    }

    public UrlLauncher url(String url) {
        this.url = url;
        return this;
    }

    public void open() {
        // url must be called first, because the address is read only here.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
