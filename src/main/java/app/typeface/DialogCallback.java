/*
 * Each method receives the dialog and the which value of the pressed button, as the dialog's click
 * listener passes them.
 */
package app.typeface;

import android.content.DialogInterface;

/**
 * Answers of a ConfirmDialog.
 */
public interface DialogCallback {

    void onPositive(DialogInterface dialog, int which);

    void onNegative(DialogInterface dialog, int which);
}
