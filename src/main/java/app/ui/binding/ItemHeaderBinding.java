/*
 * Provides the abstract data-binding base for a header row with an icon image, a LinearLayout
 * container and a text label. The no-component bind fetches the default DataBindingComponent and
 * delegates to bindWithComponent. That method calls ViewDataBinding's static bind with this
 * header's layout resource and casts the result.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

/** Header binding with icon, text and container. */
public abstract class ItemHeaderBinding extends ViewDataBinding {
    @NonNull public final AppCompatImageView iconView;
    @NonNull public final LinearLayout container;
    @NonNull public final MaterialTextView labelView;

    /**
     * Parameter names differ from the fields: itemHeaderText is stored in labelView and
     * iconContainer in container. Subclasses must pass the arguments in the order text, icon,
     * container.
     */
    protected ItemHeaderBinding(Object component, View root, int localFieldCount, MaterialTextView itemHeaderText, AppCompatImageView iconView, LinearLayout iconContainer) {
        super(component, root, localFieldCount);
        this.iconView = iconView;
        this.container = iconContainer;
        this.labelView = itemHeaderText;
    }

    @Deprecated
    public static ItemHeaderBinding bindWithComponent(@NonNull View root, @Nullable Object component) {
        // The cast throws ClassCastException if the binding produced for root is not an
        // ItemHeaderBinding.
        return (ItemHeaderBinding) bind(component, root, 2131558619);
    }

    @NonNull
    public static ItemHeaderBinding bind(@NonNull View root) {
        return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
    }
}
