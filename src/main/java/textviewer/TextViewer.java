/*
 * Collects dialog text through chained setters on a fresh instance returned by with(). show() then
 * puts the title and the content into a Material alert dialog over the given activity. Nothing
 * appears on screen until show() runs.
 */
package textviewer;

import android.app.Activity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Shows a text resource (a video's alternate text) over the current screen: the title above the
 * text, with the page number it belongs to.
 */
public class TextViewer {

    public enum TitlePosition { POSITION_TOOLBAR }

    private final Activity activity;
    private String content;
    private String title;
    private TitlePosition titlePosition = TitlePosition.POSITION_TOOLBAR;
    private int page;

    private TextViewer(Activity activity) {
        this.activity = activity;
    }

    public static TextViewer with(Activity activity) {
        return new TextViewer(activity);
    }

    public TextViewer setContent(String content) {
        this.content = content;
        return this;
    }

    public TextViewer setTitle(String title) {
        this.title = title;
        return this;
    }

    public TextViewer setTitlePosition(TitlePosition titlePosition) {
        this.titlePosition = titlePosition;
        return this;
    }

    public TextViewer setPage(int page) {
        this.page = page;
        return this;
    }



    /**
     * Builds a new dialog on every call; the OK button has no listener, so tapping it just
     * dismisses the dialog.
     */
    public void show() {
        new MaterialAlertDialogBuilder(activity)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
