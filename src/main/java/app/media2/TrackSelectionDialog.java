/*
 * Builds a dialog that shows one tab per supported index of a k3.i_2.a_2, each tab holding a
 * TrackSelectionFragment, and reports the user's choices back through a click listener. A
 * newInstance factory constructs the dialog and calls setupTracks, which filters indices through
 * isSupportedTrackGroup and fills trackFragments and titleIds together. onCreateView then hands
 * those fragments to TrackPagerAdapter. Each fragment keeps its isDisabled flag and overrides list
 * current through onTrackSelectionChanged, and the dialog reads them back with isRendererDisabled
 * and getOverrides when the save button fires positiveListener with BUTTON_POSITIVE. The reset
 * button fires the same listener with BUTTON_NEUTRAL, and every button handler ends by calling
 * c2().
 */
package app.media2;

import O2.w_2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.N_2;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.o0_2;
import com.google.android.exoplayer2.p0_2;
import com.google.android.exoplayer2.q0_2;
import com.google.android.exoplayer2.ui.TrackSelectionView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Dialog to select tracks.
 */
public final class TrackSelectionDialog extends DialogFragment {

    /**
     * Creates a dialog containing a track selection view.
     *
     * @param title                The dialog's title.
     * @param trackGroups          The track groups.
     * @param trackSelectionParameters The track selection parameters.
     * @param allowAdaptiveSelections Whether adaptive selections should be shown.
     * @param allowMultipleOverrides Whether tracks from multiple track groups can be selected.
     * @param onClickListener      Called when the user clicks on positive and neutral buttons.
     * @param onDismissListener    Called when the dialog is dismissed.
     * @param showResetButton Show reset button
     * @return The created dialog.
     */
    public static TrackSelectionDialog newInstance(
            int title,
            k3.i_2.a_2 trackGroups,
            k3.f_2.d_2 trackSelectionParameters,
            boolean allowAdaptiveSelections,
            boolean allowMultipleOverrides,
            DialogInterface.OnClickListener onClickListener,
            DialogInterface.OnDismissListener onDismissListener,
            boolean showResetButton) {
        // setupTracks must run before the dialog is shown, because onCreateView and onCreateDialog
        // read the fragments, title and listeners it stores, and the constructor alone leaves
        // trackFragments empty and the listeners unset.
        TrackSelectionDialog trackSelectionDialog = new TrackSelectionDialog(showResetButton);
        trackSelectionDialog.setupTracks(
                title,
                trackGroups,
                trackSelectionParameters,
                allowAdaptiveSelections,
                allowMultipleOverrides,
                onClickListener,
                onDismissListener);
        return trackSelectionDialog;
    }

    /**
     * Creates a dialog containing a track selection view.
     *
     * @param trackSelector    The track selector from which the current tracks and parameters are
     *                         obtained.
     * @param onDismissListener Called when the dialog is dismissed.
     * @param onResetClick Call when the reset button is clicked
     * @param showResetButton show reset button
     * @return The created dialog.
     */
    public static TrackSelectionDialog newInstance(
            k3.f_2 trackSelector,
            DialogInterface.OnDismissListener onDismissListener,
            DialogInterface.OnClickListener onResetClick,
            boolean showResetButton) {
        // The same data object feeds both the fragments built in setupTracks and the indices
        // written back by the save handler below, so the two always agree on which index means
        // what.
        k3.i_2.a_2 data = n3.a_2.e(trackSelector.g());
        TrackSelectionDialog trackSelectionDialog = new TrackSelectionDialog(showResetButton);
        // These parameters are both the starting state shown in each tab and the base from which
        // the save handler obtains its builder through h().
        k3.f_2.d_2 trackSelectionParameters = trackSelector.u();
        int title = res.Strings.track_selection_title;
        DialogInterface.OnClickListener onClickListener =
                (dialog, which) -> {
                    // Only the positive and neutral codes are acted on and any other which value
                    // is ignored; the lambda reads trackSelectionDialog at click time, so it sees
                    // the fragments' state as the user left it, not as it was at creation.
                    if (DialogInterface.BUTTON_POSITIVE == which) {
                        k3.f_2.e_2 builder = trackSelectionParameters.h();
                        // Every index below data.c() is written, including ones that got no tab:
                        // for those, isRendererDisabled returns false and getOverrides returns an
                        // empty list, so X receives false and no Y call is made.
                        for (int i = 0; i < data.c(); i++) {
                            builder.Q(i).X(i, trackSelectionDialog.isRendererDisabled(i));
                            List<k3.f_2.f_3> overrides = trackSelectionDialog.getOverrides(i);
                            // Because this path passes allowMultipleOverrides as false, only the
                            // first override is applied; an empty list skips the Y call for that
                            // index.
                            if (!overrides.isEmpty()) {
                                builder.Y(
                                        i, data.g(i), overrides.get(0));
                            }
                        }
                        // The builder is handed to trackSelector.K once, after every index has
                        // been processed, so a single call carries all the changes.
                        trackSelector.K(builder);
                    } else if (DialogInterface.BUTTON_NEUTRAL == which) {
                        // Reset is delegated entirely to onResetClick; this handler changes no
                        // parameters for it.
                        onResetClick.onClick(dialog, which);
                    }
                };
        trackSelectionDialog.setupTracks(
                title,
                data,
                trackSelectionParameters,
                /* allowAdaptiveSelections= */ true,
                /* allowMultipleOverrides= */ false,
                onClickListener,
                onDismissListener);
        return trackSelectionDialog;
    }

    /**
     * Returns whether a track selection dialog will have content to display if initialized with the
     * specified {@link k3.f_2}.
     */
    public static boolean hasSupportedTracks(k3.f_2 trackSelector) {
        // When g() returns null there is nothing to show, and the overload is not called.
        k3.i_2.a_2 trackInfos = trackSelector.g();
        return trackInfos != null && hasSupportedTracks(trackInfos);
    }

    /**
     * Returns whether there is a selectable track group in the specified {@link k3.i_2.a_2}.
     */
    public static boolean hasSupportedTracks(k3.i_2.a_2 mappedTrackInfo) {
        // Returns on the first index that passes isSupportedTrackGroup; when data has no indices
        // at all the result is false.
        for (int i = 0; i < mappedTrackInfo.c(); i++) {
            if (isSupportedTrackGroup(mappedTrackInfo, i)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only groups whose type equals one of these values get a tab, and getTypeTitle needs a case
     * for each of them because it throws for any other value.
     */
    private static final int[] SUPPORTED_TRACK_TYPES =
            new int[]{
                    1,
                    2,
                    3
            };

    private DialogInterface.OnDismissListener dismissListener;
    private boolean showResetButton;


    /**
     * Keyed by the track-info index, not by tab position. TrackPagerAdapter relies on SparseArray
     * keeping keys in ascending order, so that valueAt(position) lines up with titleIds, which
     * setupTracks fills in the same ascending loop.
     */
    private final SparseArray<TrackSelectionFragment> trackFragments;
    /**
     * Holds the type value of each added fragment, in tab order, and is used only to pick the tab
     * title.
     */
    private final ArrayList<Integer> titleIds;
    private int titleResId;
    private DialogInterface.OnClickListener positiveListener;

    /**
     * The dialog starts with no fragments; setupTracks fills them, and showResetButton only
     * decides the reset button's visibility in onCreateView.
     */
    public TrackSelectionDialog(boolean showResetButton) {
        super();
        this.trackFragments = new SparseArray<>();
        this.titleIds = new ArrayList<>();
        S1(true);
        this.showResetButton = showResetButton;
    }

    /**
     * Seeds each fragment with m(i) as its disabled flag and with o(i, trackGroup) as its
     * override, so the dialog opens showing the parameters it was given.
     */
    private void setupTracks(
            int titleId,
            k3.i_2.a_2 trackGroups,
            k3.f_2.d_2 trackSelectionParameters,
            boolean allowAdaptiveSelections,
            boolean allowMultipleOverrides,
            DialogInterface.OnClickListener onClickListener,
            DialogInterface.OnDismissListener onDismissListener) {
        this.titleResId = titleId;
        this.positiveListener = onClickListener;
        this.dismissListener = onDismissListener;
        for (int i = 0; i < trackGroups.c(); i++) {
            if (isSupportedTrackGroup(trackGroups, i)) {
                int trackType = trackGroups.f(i);
                w_2 trackGroup = trackGroups.g(i);
                TrackSelectionFragment trackSelectionFragment = new TrackSelectionFragment();
                boolean trackDisabled = trackSelectionParameters.m(i);
                k3.f_2.f_3 override = trackSelectionParameters.o(i, trackGroup);
                trackSelectionFragment.init(
                        trackGroups,
                        i,
                        trackDisabled,
                        override,
                        allowAdaptiveSelections,
                        allowMultipleOverrides);
                // put and add happen together so trackFragments and titleIds stay the same size;
                // adding to one without the other would give tabs the wrong titles.
                trackFragments.put(i, trackSelectionFragment);
                titleIds.add(trackType);
            }
        }
    }

    /**
     * Cancel calls only c2() and never positiveListener, so no parameters change.
     */
    private void onCancelClick(View view) {
        c2();
    }

    /**
     * positiveListener receives e2() and BUTTON_POSITIVE before c2() runs; in the
     * trackSelector-based newInstance this writes every fragment's state back to the selector.
     */
    private void onSaveClick(View view) {
        this.positiveListener.onClick(e2(), DialogInterface.BUTTON_POSITIVE);
        c2();
    }

    /**
     * Reset reuses positiveListener with BUTTON_NEUTRAL rather than a separate field, so the
     * listener passed to the first newInstance also receives neutral clicks.
     */
    private void onResetClick(View view) {
        this.positiveListener.onClick(e2(), DialogInterface.BUTTON_NEUTRAL);
        c2();
    }

    /**
     * A group passes only if its b field is non-zero and its type is in SUPPORTED_TRACK_TYPES. A
     * type 3 group also needs a non-null first format whose o list is non-null and non-empty; for
     * example, a type 3 group whose first format has an empty o list returns false even though 3
     * is a supported type.
     */
    private static boolean isSupportedTrackGroup(k3.i_2.a_2 trackInfos, int index) {
        w_2 trackGroup = trackInfos.g(index);
        // This check runs first, so a group whose b is zero is rejected before a(0) is ever read.
        if (trackGroup.b == 0) {
            return false;
        }
        int trackType = trackInfos.f(index);
        // Type 3 groups only count when their first format carries a non-empty list.
        if (trackType == 3 && trackGroup.a(0) != null) {
            Format trackFormat = trackGroup.a(0).a(0);
            if (trackFormat != null) {
                List<?> subtitles = trackFormat.o;
                if (subtitles != null && subtitles.size() != 0) {
                    return isSupportedType(trackType);
                }
                return false;
            }
            return false;
        }

        return isSupportedType(trackType);
    }

    /**
     * Linear scan over the three constants; it returns false for any other value, including 0 and
     * negatives.
     */
    private static boolean isSupportedType(int trackType) {
        for (int type : SUPPORTED_TRACK_TYPES) {
            if (trackType == type) {
                return true;
            }
        }
        return false;
    }

    /**
     * Throws IllegalArgumentException for any type other than 1, 2 or 3. titleIds only receives
     * types that passed isSupportedType, so the throw is reached only if these cases and
     * SUPPORTED_TRACK_TYPES stop matching.
     */
    private static String getTypeTitle(Resources resources, int trackType) {
        switch (trackType) {
            case 1:
                return resources.getString(q0_2.c);
            case 2:
                return resources.getString(q0_2.e);
            case 3:
                return resources.getString(q0_2.d);
            default:
                throw new IllegalArgumentException();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialogView = inflater.inflate(res.Layouts.track_selection_dialog, container, false);
        TabLayout tabLayout = dialogView.findViewById(res.Ids.track_selection_dialog_tab_layout);
        ViewPager viewPager = dialogView.findViewById(res.Ids.track_selection_dialog_view_pager);
        Button cancelButton = dialogView.findViewById(res.Ids.track_selection_dialog_cancel_button);
        Button saveButton = dialogView.findViewById(res.Ids.track_selection_dialog_save_button);
        Button resetButton = dialogView.findViewById(res.Ids.track_selection_dialog_reset_button);
        // The adapter gets B() as its FragmentManager and reads trackFragments and titleIds
        // directly, so setupTracks must have filled both before this view is created.
        viewPager.setAdapter(new TrackPagerAdapter(B()));
        tabLayout.setupWithViewPager(viewPager);
        // With zero or one tab the tab strip is hidden because there is nothing to switch between;
        // two or more tabs show it.
        tabLayout.setVisibility(trackFragments.size() > 1 ? View.VISIBLE : View.GONE);
        cancelButton.setOnClickListener(this::onCancelClick);
        saveButton.setOnClickListener(this::onSaveClick);
        // The reset listener is always attached, but the button is visible only when
        // showResetButton was true.
        resetButton.setVisibility(showResetButton ? View.VISIBLE : View.GONE);
        resetButton.setOnClickListener(this::onResetClick);
        return dialogView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        androidx.appcompat.app.AppCompatDialog dialog =
                new androidx.appcompat.app.AppCompatDialog(u(), res.Styles.track_selection_dialog_theme);
        // The title comes from titleResId, so setupTracks must have run before the dialog is
        // created.
        dialog.setTitle(titleResId);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The superclass handling runs first, then the dismissListener passed to newInstance.
        super.onDismiss(dialog);
        dismissListener.onDismiss(dialog);
    }

    /**
     * Returns whether the renderer is disabled.
     *
     * @param rendererIndex The renderer index.
     * @return Whether the renderer is disabled.
     */
    public boolean isRendererDisabled(int rendererIndex) {
        // An index with no tab, because its group was unsupported, reports false instead of
        // failing.
        TrackSelectionFragment trackSelectionFragment = this.trackFragments.get(rendererIndex);
        return trackSelectionFragment != null && trackSelectionFragment.isDisabled;
    }

    /**
     * Returns the selection overrides for the specified renderer.
     *
     * @param rendererIndex The renderer index.
     */
    public List<k3.f_2.f_3> getOverrides(int rendererIndex) {
        // Returns an empty list for an index with no tab; otherwise it returns the fragment's
        // current list, which onTrackSelectionChanged may have replaced since init.
        TrackSelectionFragment trackSelectionFragment = this.trackFragments.get(rendererIndex);
        return trackSelectionFragment == null
                ? Collections.EMPTY_LIST
                : trackSelectionFragment.overrides;
    }

    /**
     * Tab position p shows the p-th entry of trackFragments, so tabs follow ascending track-info
     * index, the same order in which titleIds was filled.
     */
    private final class TrackPagerAdapter extends N_2 {

        public TrackPagerAdapter(FragmentManager fm) {
            super(fm, 1);
        }

        @Override
        public int getCount() {
            return trackFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getTypeTitle(getResources(), titleIds.get(position));
        }

        @Override
        public Fragment getItem(int position) {
            return trackFragments.valueAt(position);
        }
    }


    /**
     * Holds the selection state for one index; the enclosing dialog reads overrides and isDisabled
     * directly through package access after the user edits them in the TrackSelectionView.
     */
    public static final class TrackSelectionFragment extends Fragment implements TrackSelectionView.TrackSelectionListener {

        /**
         * Starts as an empty or one-element list from init and is replaced as a whole by each
         * onTrackSelectionChanged call.
         */
        List<k3.f_2.f_3> overrides;
        boolean isDisabled;

        private int rendererIndex;
        private k3.i_2.a_2 mappedTrackInfo;
        private boolean allowAdaptiveSelections;
        private boolean allowMultipleOverrides;

        public TrackSelectionFragment() {
            S1(true);
        }


        /**
         * Must be called before the fragment's view is created, since onCreateView passes these
         * fields to TrackSelectionView.init; a null override becomes an empty list.
         */
        public void init(k3.i_2.a_2 mappedTrackInfo,
                         int rendererIndex,
                         boolean isDisabled,
                         k3.f_2.f_3 override,
                         boolean allowAdaptiveSelections,
                         boolean allowMultipleOverrides) {
            this.mappedTrackInfo = mappedTrackInfo;
            this.rendererIndex = rendererIndex;
            this.isDisabled = isDisabled;
            this.overrides = override == null ? Collections.EMPTY_LIST : Collections.singletonList(override);
            this.allowAdaptiveSelections = allowAdaptiveSelections;
            this.allowMultipleOverrides = allowMultipleOverrides;
        }

        @Override
        public View onCreateView(LayoutInflater inflater,
                        ViewGroup container,
                        Bundle savedInstanceState) {
            View v = inflater.inflate(p0_2.a, container, false);
            TrackSelectionView selectionView = v.findViewById(o0_2.f);
            selectionView.setShowDisableOption(true);
            selectionView.setAllowMultipleOverrides(allowMultipleOverrides);
            selectionView.setAllowAdaptiveSelections(allowAdaptiveSelections);
            selectionView.setTrackNameProvider(this::getTrackName);
            // Passing this as the listener routes every user change back to
            // onTrackSelectionChanged, which keeps the fields the dialog reads up to date.
            selectionView.init(
                    mappedTrackInfo, rendererIndex, isDisabled, overrides, /* trackFilter= */ null, this);
            return v;
        }

        @Override
        public void onTrackSelectionChanged(boolean isDisabled, List<k3.f_2.f_3> overrides) {
            // Both fields are overwritten on every change, so the latest callback is what the
            // dialog saves.
            this.isDisabled = isDisabled;
            this.overrides = overrides;
        }

        private String getTrackName(Format format) {
            TrackNames.initialize(u());
            return TrackNames.getInstance(u()).getTrackName(format);
        }
    }
}
