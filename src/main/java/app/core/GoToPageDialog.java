/*
 * Shows a dialog with a page-number field and forwards the parsed number to a caller-supplied
 * validator. create and setValidator have to run before show, because the Go button handler reads
 * both fields. Input that is empty or not all digits shows a toast instead of reaching the
 * validator. Both buttons close the dialog through the standard AlertDialog button handling.
 */
package app.core;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.res.IdRes;
import app.res.LayoutRes;

public class GoToPageDialog {

    private Activity activity;

    private PageNumberValidator validator;

    /**
     * isDigitsOnly rejects '-' and '+', so "-3" gets the toast, while "007" passes the check and
     * parses as 7.
     */
    private void onGoClicked(EditText pageNumberInput, DialogInterface dialog, int which) {
        var pageNumberStr = pageNumberInput.getText().toString();
        if (TextUtils.isEmpty(pageNumberStr) || !TextUtils.isDigitsOnly(pageNumberStr)) {
            Toast.makeText(activity, "Please Enter valid Page Number", Toast.LENGTH_SHORT).show();
        } else {
            // The boolean returned by validate is not used here. A number too large for an int
            // only shows the same toast.
            try {
                validator.validate(Integer.parseInt(pageNumberStr));
            } catch (NumberFormatException e) {
                Toast.makeText(activity, "Please Enter valid Page Number", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public interface PageNumberValidator {
        public boolean validate(int pageNumber);
    }

    public static GoToPageDialog create(Activity activity) {
        var goToPageDialog = new GoToPageDialog();
        goToPageDialog.activity = activity;
        return goToPageDialog;
    }

    public GoToPageDialog setValidator(PageNumberValidator validator) {
        this.validator = validator;
        return this;
    }

    public void show() {
        var dialogView = LayoutInflater.from(activity).inflate(LayoutRes.DIALOG_GO_TO_PAGE, null);
        var pageNumberInput = (EditText) dialogView.findViewById(IdRes.pageNumberInput);
        // The input is focused and the soft keyboard is requested before the dialog is built
        // around it.
        pageNumberInput.requestFocus();
        ((InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE)).showSoftInput(pageNumberInput,
                InputMethodManager.SHOW_IMPLICIT);
        // Back has no listener and simply closes the dialog, and Go closes it as well, whatever
        // the validator decides.
        new MaterialAlertDialogBuilder(activity).setView(dialogView).setPositiveButton("Go",
                (d, i) -> onGoClicked(pageNumberInput, d, i)).setNegativeButton("Back",
                null).show();
    }

}
