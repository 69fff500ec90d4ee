package app.core;

import android.app.Activity;

/**
 * Opens the app's website. It is the same job as UrlLauncher, so it hands out a UrlLauncher:
 * with(activity).url(..).open().
 */
public final class WebsiteLauncher {

    private WebsiteLauncher() {
    }

    public static UrlLauncher with(Activity activity) {
        return UrlLauncher.with(activity);
    }
}
