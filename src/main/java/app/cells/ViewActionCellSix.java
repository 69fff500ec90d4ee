/*
 * Pairs the VIEW_ACTION_CELL_SIX value from ViewTypes with binding through AltViewBinder.
 */
package app.cells;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import res.ViewTypes;
import config.ViewConfig;
import binders.AltViewBinder;

/**
 * Layout inflation and binding.
 */
public class ViewActionCellSix extends BaseViewFactory {

	@Override
	public int getLayoutId() {
		return ViewTypes.VIEW_ACTION_CELL_SIX;
	}

	@Override
	public void bindView(Activity activity, ViewConfig viewConfig, ViewGroup parent, View view) {
		// All four arguments pass through unchanged, so AltViewBinder alone decides how viewConfig
		// fills the view.
		AltViewBinder.bind(activity, viewConfig, parent, view);
	}

}
