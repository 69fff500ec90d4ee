/*
 * Supplies the SECONDARY_9 layout to BaseViewFactory. Once the view is sized and wired,
 * AltViewBinder binds its content, receiving the container that createView actually chose.
 */
package app.cells;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.helpers.AltViewBinder;
import app.model.ViewConfig;
import app.resources.ViewTypes;

public class SecondaryViewFactory9 extends BaseViewFactory {
    @Override
    public int getLayoutId() {
        return ViewTypes.SECONDARY_9;
    }

    @Override
    public void bindView(Activity activity, ViewConfig viewConfig, ViewGroup root, View view) {
        AltViewBinder.bind(activity, viewConfig, root, view);
    }
}
