/*
 * Wraps the dialog_expired layout's action Button in a ViewDataBinding built by hand. inflate
 * passes the inflated root to bind, which finds the button and calls the constructor with no
 * binding component and zero observed fields. No variables or observed fields exist, so
 * setVariable and onFieldChange always return false, and executeBindings and invalidateAll have
 * nothing to do.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hl.deeniyatsyllabus.R;

/** Binding of layout dialog_expired (the "expired" notice and its action button). */
public class DialogExpiredBinding extends ViewDataBinding {
    @NonNull public final Button actionButton;

    protected DialogExpiredBinding(Object component, View root, int localFieldCount, Button actionButton) {
        super(component, root, localFieldCount);
        this.actionButton = actionButton;
    }

    @NonNull
    public static DialogExpiredBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogExpiredBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_expired, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    /**
     * Looks up actionButton with View.findViewById, which can also match the root itself. A
     * missing button throws NullPointerException naming its id, and a non-Button view under that
     * id fails the assignment with ClassCastException.
     */
    @NonNull
    public static DialogExpiredBinding bind(@NonNull View root) {
        Button actionButton = root.findViewById(R.id.actionButton);
        if (actionButton == null)
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.actionButton));
        return new DialogExpiredBinding(null, root, 0, actionButton);
    }

    protected void executeBindings() {
    }

    public void invalidateAll() {
    }

    public boolean hasPendingBindings() {
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
