/*
 * Supplies the BULLET_LIST_9 layout; after BaseViewFactory sizes and wires it, bindView hands the
 * whole ViewConfig to the view.
 */
package app.cells;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.belteza.unicodeviewer.views.BulletListView;

import app.model.ViewConfig;
import app.resources.ViewTypes;

public class BulletListViewFactory9 extends BaseViewFactory {
    @Override
    public int getLayoutId() {
        return ViewTypes.BULLET_LIST_9;
    }

    /**
     * Throws ClassCastException unless the layout's root is a BulletListView.
     */
    @Override
    public void bindView(Activity activity, ViewConfig viewConfig, ViewGroup root, View view) {
        ((BulletListView) view).setBulletListContent(viewConfig);
    }
}
