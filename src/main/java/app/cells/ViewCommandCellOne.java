/*
 * Pairs the VIEW_COMMAND_CELL_ONE value from ViewTypes with binding through StandardViewBinder.
 */
package app.cells;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import res.ViewTypes;
import config.ViewConfig;
import binders.StandardViewBinder;

/**
 * Layout inflation and binding.
 */
public class ViewCommandCellOne extends BaseViewFactory {

	@Override
	public int getLayoutId() {
		return ViewTypes.VIEW_COMMAND_CELL_ONE;
	}

	@Override
	public void bindView(Activity activity, ViewConfig viewConfig, ViewGroup parent, View view) {
		// All four arguments pass through unchanged, so StandardViewBinder alone decides how
		// viewConfig fills the view.
		StandardViewBinder.bind(activity, viewConfig, parent, view);
	}

}
