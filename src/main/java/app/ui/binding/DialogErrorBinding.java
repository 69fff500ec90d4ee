/*
 * Wraps the dialog_error layout's single message TextView in a ViewDataBinding built by hand.
 * inflate passes the inflated root to bind, which finds the view and calls the constructor with no
 * binding component and zero observed fields. The layout defines no variables, so the data binding
 * hooks do nothing: setVariable accepts no id, onFieldChange reports no change and nothing is ever
 * pending.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hl.deeniyatsyllabus.R;

/** Binding of layout dialog_error (the login error text). */
public class DialogErrorBinding extends ViewDataBinding {
    @NonNull public final TextView message;

    protected DialogErrorBinding(Object component, View root, int localFieldCount, TextView message) {
        super(component, root, localFieldCount);
        this.message = message;
    }

    @NonNull
    public static DialogErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_error, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    /**
     * Uses View.findViewById, which can also match the root itself, unlike the child search in the
     * view bindings. If no view has the id, a NullPointerException gives its resource name.
     */
    @NonNull
    public static DialogErrorBinding bind(@NonNull View root) {
        TextView message = root.findViewById(R.id.message);
        if (message == null)
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.message));
        return new DialogErrorBinding(null, root, 0, message);
    }

    protected void executeBindings() {
    }

    public void invalidateAll() {
    }

    public boolean hasPendingBindings() {
        return false;
    }

    /**
     * Returning false tells the data binding runtime that this binding has no variable with the
     * given id.
     */
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
