/*
 * Wraps an inflated header_item root as an ItemHeaderBinding, passing its label, icon and
 * container views to the superclass; with no variables, the binding methods have no work to do.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.hl.deeniyatsyllabus.R;

/**
 * Data binding of layout header_item, made by com.hl.deeniyatsyllabus.DataBinderMapperImpl. The
 * layout binds no variables.
 */
public class ItemHeaderBindingImpl extends ItemHeaderBinding {

    public ItemHeaderBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // The zero means no observable fields are tracked; findViewById results are passed on
        // unchecked, so a view absent from the layout arrives as null.
        super(component, root, 0, root.findViewById(R.id.labelView), root.findViewById(R.id.iconView),
                root.findViewById(R.id.container));
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
