/*
 * Declares the data-binding base for a card layout. The constructor forwards the component, root
 * and local field count to ViewDataBinding, then stores a MaterialCardView, a RelativeLayout and
 * two MaterialTextViews in public final fields. A concrete subclass must pass those views in the
 * constructor's parameter order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

public abstract class CardContentBinding extends androidx.databinding.ViewDataBinding {
    @NonNull public final com.google.android.material.card.MaterialCardView cardView;
    @NonNull public final com.google.android.material.textview.MaterialTextView contentLayout;
    /**
     * Unlike the two text fields, subtitleView is typed as a RelativeLayout, so callers reach any
     * text inside it through the layout's own children.
     */
    @NonNull public final RelativeLayout subtitleView;
    @NonNull public final com.google.android.material.textview.MaterialTextView titleView;

    /**
     * contentLayout and titleView are both MaterialTextView, so swapping them compiles unnoticed.
     * localFieldCount is the count of observed local fields handed to ViewDataBinding.
     */
    protected CardContentBinding(Object component, View root, int localFieldCount, com.google.android.material.card.MaterialCardView cardView,
            com.google.android.material.textview.MaterialTextView contentLayout,
            RelativeLayout subtitleView,
            com.google.android.material.textview.MaterialTextView titleView) {
        super(component, root, localFieldCount);
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }
}
