/*
 * Shows a drawable chosen by name: bindView resolves viewConfig.getName() to a drawable id in the
 * app package and sets it on the view.
 */
package app.cells;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import res.ViewTypes;
import config.ViewConfig;

/**
 * Layout inflation and binding.
 */
public class ImageResourceCell extends BaseViewFactory {

	@Override
	public int getLayoutId() {
		return ViewTypes.IMAGE_RESOURCE_CELL;
	}

	@Override
	public void bindView(Activity activity, ViewConfig viewConfig, ViewGroup parent, View view) {
		// The view must be an AppCompatImageView; any other view type throws ClassCastException
		// here.
		AppCompatImageView imageView = (AppCompatImageView) view;
		int id = activity.getResources().getIdentifier(viewConfig.getName(), "drawable", activity.getPackageName());
		imageView.setImageResource(id);
	}

}
