/*
 * Supplies the PRIMARY_8 layout to BaseViewFactory. Once the view is sized and wired,
 * StandardViewBinder binds its content, receiving the container that createView actually chose.
 */
package app.cells;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.helpers.StandardViewBinder;
import app.model.ViewConfig;
import app.resources.ViewTypes;

public class PrimaryViewFactory8 extends BaseViewFactory {
    @Override
    public int getLayoutId() {
        return ViewTypes.PRIMARY_8;
    }

    @Override
    public void bindView(Activity activity, ViewConfig viewConfig, ViewGroup root, View view) {
        StandardViewBinder.bind(activity, viewConfig, root, view);
    }
}
