/*
 * Supplies the EMPTY_3 layout; BaseViewFactory still applies id, size, padding, background and
 * audio listeners, and bindView leaves the content as inflated.
 */
package app.cells;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.model.ViewConfig;
import app.resources.ViewTypes;

public class EmptyViewFactory3 extends BaseViewFactory {
    @Override
    public int getLayoutId() {
        return ViewTypes.EMPTY_3;
    }

    @Override
    public void bindView(Activity activity, ViewConfig viewConfig, ViewGroup root, View view) {

    }
}
