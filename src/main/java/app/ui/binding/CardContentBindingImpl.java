/*
 * Implements the card binding for a layout that has no bound variables. The public constructor
 * maps the view tree into a four-slot array, and the private constructor casts those slots into
 * the base-class fields. dirtyFlags records whether a binding pass is pending: invalidateAll sets
 * it and requests a rebind, and executeBindings only clears it, so a pass changes no views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class CardContentBindingImpl extends CardContentBinding {
    @Nullable private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps each view ID to its slot in the array that mapBindings returns. Per these put calls,
     * slot 1 becomes subtitleView, slot 2 titleView and slot 3 contentLayout. Slot 0 has no ID
     * entry here and is the one cast to cardView.
     */
    @Nullable private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(2131362577, 1);
        viewsWithIds.put(2131362754, 2);
        viewsWithIds.put(2131362487, 3);
    }

    /**
     * Starts at -1, with all bits set, so the binding counts as pending before invalidateAll first
     * runs; every read and write takes the instance lock.
     */
    private long dirtyFlags = -1L;

    public CardContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent component, @NonNull View root) {
        // The 4 is the size of the bindings array: slot 0 plus the three ID entries in
        // viewsWithIds.
        this(component, root, androidx.databinding.ViewDataBinding.mapBindings(component, root, 4, includedLayouts, viewsWithIds));
    }

    private CardContentBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // localFieldCount is 0 because no observable fields are tracked; the slot order 0, 3, 1, 2
        // must match the base parameters cardView, contentLayout, subtitleView, titleView.
        super(component, root, 0, (com.google.android.material.card.MaterialCardView) bindings[0], (com.google.android.material.textview.MaterialTextView) bindings[3], (RelativeLayout) bindings[1], (com.google.android.material.textview.MaterialTextView) bindings[2]);
        this.cardView.setTag(null);
        // Clears cardView's tag, then stores this binding on root so it can be looked up from the
        // view later.
        this.setRootTag(root);
        // Sets dirtyFlags to 1 and requests a rebind, so a new binding reports pending until
        // executeBindings runs.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // With no variables to apply, a pass only marks the binding clean, after which
        // hasPendingBindings returns false.
        synchronized (this) { dirtyFlags = 0L; }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { dirtyFlags = 1L; }
        requestRebind();
    }
}
