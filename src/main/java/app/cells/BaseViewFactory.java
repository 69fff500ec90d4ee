/*
 * Builds one configured child view: createView finds the parent container inside a root view and
 * inflates the subclass's layout into it. It then sizes, positions, pads, colours and wires the
 * view from a ViewConfig, and the subclass fills in the content last. Subclasses supply only the
 * layout id and the content binding; createView and addToGroup may also be overridden. Sizing
 * reads a shared font-scale preference and keeps unscaled pixel sizes in tags on zoomable views.
 * Clicks and long clicks play an mp3 named by the config through AudioPlayer.
 */
package app.cells;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.preference.PreferenceManager;

import app.core.AppApplication;

import app.model.ViewConfig;

import app.helpers.AudioPlayer;

import app.resources.ViewTags;

public abstract class BaseViewFactory {

    /**
     * Layout resource that createView inflates; each shown subclass returns one ViewTypes
     * constant.
     */
    public abstract int getLayoutId();


    /**
     * Fills the view's content and is called last, after the view is in its container and sized.
     * The container passed in may be the default parent rather than the configured one.
     */
    public abstract void bindView(Activity activity, ViewConfig viewConfig, ViewGroup container, View view);


    public View createView(Activity activity, ViewConfig viewConfig, ViewGroup root) {
        // This is null when no view under root has the configured parent id, and the default
        // parent is used instead. If that id is also absent, containerView is null and addToGroup
        // throws NullPointerException.
        final ViewGroup container = (ViewGroup) root.findViewById(viewConfig.getParentId());
        ViewGroup containerView = container != null ? container : (ViewGroup) root.findViewById(ViewTags.DEFAULT_PARENT_ID);

        final LayoutInflater inflater = LayoutInflater.from(activity);
        // Passing the container without attaching makes the inflater build layout params of the
        // container's own type. The LinearLayout and RelativeLayout checks in applyLayout rely on
        // this, and so do the width and height writes, which need non-null params.
        final View view = inflater.inflate(getLayoutId(), containerView, /*attachToRoot*/false);
        // The view joins the container before applyLayout re-applies its params through
        // updateViewLayout, and bindView runs last, on a view whose size, padding and listeners
        // are already set.
        addToGroup(activity, viewConfig, containerView, view);
        applyLayout(activity, viewConfig, containerView, view);
        bindView(activity, viewConfig, containerView, view);

        return view;
    }

    /**
     * The default appends the view to the container; overriding it changes only placement, not
     * sizing or binding.
     */
    public void addToGroup(Activity activity, ViewConfig viewConfig, ViewGroup container, View view) {
        container.addView(view);
    }

    private void applyLayout(Activity activity, ViewConfig config, ViewGroup container, View view) {
        view.setId(config.getViewId());
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // The factor is 1 when the preference is unset, and it scales only the fixed sizes of
        // zoomable views.
        float fontScale = preferences.getFloat("PREF_FONT_SCALE_FACTOR", 1f);

        // A configured size of -1 means wrap content, 9999 means match parent
        int width;
        // A fixed width goes from dp to pixels. For a zoomable view the unscaled pixels are kept
        // under WIDTH_DP and the applied width is scaled: 300 px at factor 1.5 gives 450,
        // truncated by the int cast.
        if (config.getWidth() == -1) {
            width = View.LayoutParams.WRAP_CONTENT;
            view.getLayoutParams().width = width;

        } else {
            if (config.getWidth() == 9999) {
                width = View.LayoutParams.MATCH_PARENT;
                view.getLayoutParams().width = width;

            } else {
                width = AppApplication.dpToPx(config.getWidth());
                if (config.isZoomable()) {
                    view.setTag(ViewTags.WIDTH_DP, width);
                    view.getLayoutParams().width = (int) (width * fontScale);

                } else view.getLayoutParams().width = width;

            }
        }

        int height;
        if (config.getHeight() == -1) {
            height = View.LayoutParams.WRAP_CONTENT;
            view.getLayoutParams().height = height;

        } else {
            if (config.getHeight() == 9999) {
                height = View.LayoutParams.MATCH_PARENT;
                view.getLayoutParams().height = height;

            } else {
                height = AppApplication.dpToPx(config.getHeight());
                // The scaled height is written at once, and the non-zoomable branch overwrites it
                // with the unscaled value, so the result matches the width logic. For example, 200
                // px at factor 1.25 stays 200 unless the view is zoomable, in which case it
                // becomes 250.
                int scaledHeight = view.getLayoutParams().height = (int) (height * fontScale);
                if (config.isZoomable()) {
                    view.setTag(ViewTags.HEIGHT_DP, height);
                    view.getLayoutParams().height = scaledHeight;

                } else view.getLayoutParams().height = height;

            }
        }

        // Weight needs a positive parent id and LinearLayout params, and the configured weight
        // passes through dpToPx like a size.
        if (config.getWeight() > 0 && config.getParentId() > 0) {
            if (view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                layoutParams.weight = AppApplication.dpToPx(config.getWeight());
                container.updateViewLayout(view, layoutParams);
            }
        }

        int top = view.getPaddingTop();
        int right = view.getPaddingRight();
        int bottom = view.getPaddingBottom();
        int left = view.getPaddingLeft();

        // A zero config value keeps the inflated padding on that side: a left of 0 over a layout
        // padding of 8 px leaves 8 px.
        left = config.getPaddingLeft() != 0 ? AppApplication.dpToPx(config.getPaddingLeft()) : left;
        top = config.getPaddingTop() != 0 ? AppApplication.dpToPx(config.getPaddingTop()) : top;
        right = config.getPaddingRight() != 0 ? AppApplication.dpToPx(config.getPaddingRight()) : right;
        bottom = config.getPaddingBottom() != 0 ? AppApplication.dpToPx(config.getPaddingBottom()) : bottom;
        view.setPadding(left, top, right, bottom);

        // Unlike the weight check, any non-zero parent id enables these rules, including a
        // negative one.
        if (config.getParentId() != 0 && view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();

            // The match ignores case; any value other than START, CENTER or END adds no rule.
            if (!TextUtils.isEmpty(config.getAlignment())) {
                if (config.getAlignment().equalsIgnoreCase("START"))
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);

                else if (config.getAlignment().equalsIgnoreCase("CENTER"))
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

                else if (config.getAlignment().equalsIgnoreCase("END"))
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            }

            // Zero means no sibling anchor. START_OF and END_OF follow layout direction, so in a
            // right-to-left layout START_OF places the view to the right of the anchor.
            if (config.getLeftOfId() != 0)
                layoutParams.addRule(RelativeLayout.START_OF, config.getLeftOfId());

            if (config.getRightOfId() != 0)
                layoutParams.addRule(RelativeLayout.END_OF, config.getRightOfId());

            container.updateViewLayout(view, layoutParams);
        }

        // Both type and value must be non-empty. The type match is case-sensitive, and any other
        // type leaves the background as inflated.
        if (!TextUtils.isEmpty(config.getBackgroundType())
                && !TextUtils.isEmpty(config.getBackgroundValue())) {

            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, and
            // the exception leaves createView.
            if (config.getBackgroundType().equals("COLOR"))
                view.setBackgroundColor(Color.parseColor(config.getBackgroundValue()));
            else if (config.getBackgroundType().equals("RESOURCE")) {
                // getIdentifier returns 0 when no drawable has that name, and
                // setBackgroundResource(0) clears the background.
                int resourceId = activity.getResources().getIdentifier(
                        config.getBackgroundValue(),
                        "drawable",
                        activity.getPackageName());
                view.setBackgroundResource(resourceId);
            }

        }

        // The audio name, speed and pitch are read from config each time the click happens, not
        // when the listener is set.
        if (config.isClickable()) {
            view.setOnClickListener(v -> {
                AudioPlayer.getInstance(activity)
                        .setSource(Uri.parse(AppApplication.getFilesDirectory()
                                + "/unicode_audios/"
                                + config.getAudioName()
                                + ".mp3"))
                        .setSpeedAndPitch(config.getClickSpeed(), config.getClickPitch())
                        .play();
            });
        }

        if (config.isLongClickable()) {
            view.setOnLongClickListener(v -> {
                AudioPlayer.getInstance(activity)
                        .setSource(Uri.parse(AppApplication.getFilesDirectory()
                                + "/unicode_audios/"
                                + config.getAudioName()
                                + ".mp3"))
                        .setSpeedAndPitch(config.getLongClickSpeed(), config.getLongClickPitch())
                        .play();
                // Returning true consumes the long press, so the click listener does not also fire
                // on release.
                return true;
            });
        }

        // This replaces any key-less tag from the layout; the keyed WIDTH_DP and HEIGHT_DP tags
        // are stored separately and remain.
        if (config.isZoomable()) {
            view.setTag("ZOOMABLE");
        }
    }
}
