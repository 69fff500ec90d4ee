/*
 * Gives typed access to a LinearLayout-rooted input row made of an edit text, its TextInputLayout,
 * a helper MaterialTextView and a separator View. inflate loads the layout without attaching it,
 * adds it to the parent only when asked, and passes the root to bind. bind finds the four children
 * by ID one after another. If any child is absent, bind throws an exception naming the resource of
 * the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InputFieldBinding implements ViewBinding {
    @NonNull private final LinearLayout root;
    @NonNull public final TextInputEditText inputEditText;
    @NonNull public final TextInputLayout inputLayout;
    @NonNull public final MaterialTextView helperText;
    @NonNull public final View separator;

    private InputFieldBinding(
        @NonNull LinearLayout root,
        @NonNull TextInputEditText inputEditText,
        @NonNull TextInputLayout inputLayout,
        @NonNull MaterialTextView helperText,
        @NonNull View separator) {
        this.root = root;
        this.inputEditText = inputEditText;
        this.inputLayout = inputLayout;
        this.helperText = helperText;
        this.separator = separator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static InputFieldBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Passing parent with attachToRoot false lets LayoutInflater give the view layout params
        // from parent without adding it; when attachToParent is true, parent must be non-null,
        // since addView is called on it.
        View root = inflater.inflate(2131558550, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InputFieldBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so if the lookup for helperText returns null, id
        // still holds that ID when the exception is built.
        int id = 2131362094;
        TextInputEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
        if (inputEditText != null) {
            id = 2131362337;
            TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout != null) {
                id = 2131362530;
                MaterialTextView helperText = ViewBindings.findChildViewById(rootView, id);
                if (helperText != null) {
                    id = 2131362630;
                    View separator = ViewBindings.findChildViewById(rootView, id);
                    if (separator != null) {
                        // The cast throws ClassCastException if rootView is not a LinearLayout.
                        return new InputFieldBinding((LinearLayout) rootView, inputEditText, inputLayout, helperText, separator);
                    }
                }
            }
        }
        // getResourceName turns the missing ID into its resource name for the message, and no
        // partial binding is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
