/*
 * Fills a RelativeLayout with the layout resource named by viewConfig.getName(), resolved by name
 * in the app package and added as a child.
 */
package app.cells;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import res.ViewTypes;
import config.ViewConfig;

/**
 * Layout inflation and binding.
 */
public class LayoutInflateCell extends BaseViewFactory {

	@Override
	public int getLayoutId() {
		return ViewTypes.LAYOUT_INFLATE_CELL;
	}

	@Override
	public void bindView(Activity activity, ViewConfig viewConfig, ViewGroup parent, View view) {
		RelativeLayout relativeLayout = (RelativeLayout) view;
		int id = activity.getResources().getIdentifier(viewConfig.getName(), "layout", activity.getPackageName());
		// Passing false with the parent gives the child RelativeLayout layout params without
		// attaching it, so the addView below attaches it exactly once.
		View inflateView = LayoutInflater.from(activity).inflate(id, relativeLayout, false);
		relativeLayout.addView(inflateView);
	}

}
