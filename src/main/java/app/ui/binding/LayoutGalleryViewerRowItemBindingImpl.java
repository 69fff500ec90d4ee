package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding of layout layout_gallery_viewer_row_item, made by com.belteza.networks.DataBinderMapperImpl. The layout binds no variables and no views.
 */
public class LayoutGalleryViewerRowItemBindingImpl extends ViewDataBinding {

    public LayoutGalleryViewerRowItemBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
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
