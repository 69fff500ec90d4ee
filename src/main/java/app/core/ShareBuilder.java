/*
 * Keeps the three strings in fields and builds the ACTION_SEND intent only in share, so the
 * setters can be called in any order or skipped. Any field left unset stays null and is put into
 * the intent as a null extra.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;

/**
 * Shares plain text through the system chooser: from(activity).title(..).subject(..).text(..).share().
 * The title is the chooser's heading; subject and text go into the ACTION_SEND intent.
 */
public class ShareBuilder {

    private final Activity activity;
    private String title;
    private String subject;
    private String text;

    private ShareBuilder(Activity activity) {
        this.activity = activity;
    }

    public static ShareBuilder from(Activity activity) {
        return new ShareBuilder(activity);
    }

    public ShareBuilder title(String title) {
        this.title = title;
        return this;
    }

    public ShareBuilder subject(String subject) {
        this.subject = subject;
        return this;
    }

    public ShareBuilder text(String text) {
        this.text = text;
        return this;
    }

    public void share() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser intent is started instead of the plain one, so the picker appears even when
        // the user has set a default app for sharing text.
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
