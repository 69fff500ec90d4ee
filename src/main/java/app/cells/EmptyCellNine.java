/*
 * Supplies the EMPTY_CELL_NINE value from ViewTypes as the layout id; bindView does nothing, so
 * the view is left as created.
 */
package app.cells;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import res.ViewTypes;
import config.ViewConfig;

/**
 * Layout inflation and binding.
 */
public class EmptyCellNine extends BaseViewFactory {

	@Override
	public int getLayoutId() {
		return ViewTypes.EMPTY_CELL_NINE;
	}

	@Override
	public void bindView(Activity activity, ViewConfig viewConfig, ViewGroup parent, View view) {
	}

}
