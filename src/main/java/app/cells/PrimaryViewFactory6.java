/*
 * Overrides createView to return null, so this factory inflates nothing and adds nothing to the
 * container. Its getLayoutId and bindView are never reached through the base flow.
 */
package app.cells;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.helpers.StandardViewBinder;
import app.model.ViewConfig;
import app.resources.ViewTypes;

public class PrimaryViewFactory6 extends BaseViewFactory {
    @Override
    public int getLayoutId() {
        return ViewTypes.PRIMARY_6;
    }

    /**
     * Callers receive null instead of a view, whatever the config or root holds.
     */
    @Override
    public View createView(Activity activity, ViewConfig viewConfig, ViewGroup listContainer) {
        return null;
    }

    @Override
    public void bindView(Activity activity, ViewConfig viewConfig, ViewGroup root, View view) {
        StandardViewBinder.bind(activity, viewConfig, root, view);
    }
}
