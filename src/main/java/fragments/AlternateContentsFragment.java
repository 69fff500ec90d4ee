/*
 * Shows the same rows as ContentsFragment in a two-column grid, reusing ContentsFragment's
 * readRows and rowAdapter. It takes no arguments, so unlike ContentsFragment it does not scroll to
 * a given row.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** The other view of PDFContentsActivity's contents: the same rows in two columns. */
public class AlternateContentsFragment extends Fragment {

    public static AlternateContentsFragment newInstance() {
        return new AlternateContentsFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        // Two is the column count; with the default vertical orientation, rows fill left to right
        // and then move down.
        list.setLayoutManager(new GridLayoutManager(inflater.getContext(), 2));
        // The rows are read again from the activity's intent each time the view is created; taps
        // go through the same adapter, so the host must be a PDFContentsActivity.
        list.setAdapter(ContentsFragment.rowAdapter(this, ContentsFragment.readRows(this)));
        return list;
    }
}
