/*
 * Stores the title, message and callback until show is called. show then builds a Material dialog
 * with fixed "Yes" and "No" buttons and routes each button to the matching DialogCallback method.
 */
package app.typeface;

import android.app.Activity;

import androidx.annotation.StringRes;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * A Yes/No question dialog: from(activity).title(..).message(..).onConfirm(callback).show().
 */
public class ConfirmDialog {

    private final Activity activity;
    /**
     * Stays 0 until title is called.
     */
    private int titleRes;
    private int messageRes;
    private DialogCallback callback;

    private ConfirmDialog(Activity activity) {
        this.activity = activity;
    }

    public static ConfirmDialog from(Activity activity) {
        return new ConfirmDialog(activity);
    }

    public ConfirmDialog title(@StringRes int titleRes) {
        this.titleRes = titleRes;
        return this;
    }

    public ConfirmDialog message(@StringRes int messageRes) {
        this.messageRes = messageRes;
        return this;
    }

    public ConfirmDialog onConfirm(DialogCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * onConfirm must be called before show, because callback::onPositive evaluates callback at
     * this point and throws NullPointerException if it is null.
     */
    public void show() {
        new MaterialAlertDialogBuilder(activity)
                .setTitle(titleRes)
                .setMessage(messageRes)
                .setPositiveButton("Yes", callback::onPositive)
                .setNegativeButton("No", callback::onNegative)
                .show();
    }
}
