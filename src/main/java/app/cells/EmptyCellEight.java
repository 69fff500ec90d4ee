/*
 * Supplies layout id 0 and an empty bindView, so the cell's view takes nothing from its
 * ViewConfig.
 */
package app.cells;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import config.ViewConfig;

/**
 * Layout inflation and binding.
 */
public class EmptyCellEight extends BaseViewFactory {

	@Override
	public int getLayoutId() {
		return 0;
	}

	@Override
	public void bindView(Activity activity, ViewConfig viewConfig, ViewGroup parent, View view) {
	}

}
