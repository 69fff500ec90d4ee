/*
 * Shows a month index above a grid of that month's video content. onCreateView sets up the index
 * with a MonthIndexAdapter that is given this fragment as its IndexListener. onActivityCreated
 * takes the activity-scoped VideoViewModel and shows month 1. For a month up to
 * Common.getMonthLimit(), setupContent builds a new adapter and layout manager and fills them on
 * the calling thread through MonthSyllabusFragment.buildItems. For a later month, an empty adapter
 * and the coming-soon text are shown instead. viewModel must be set before onIndexChanged first
 * runs, which onActivityCreated ensures.
 */
package app.syllabus.fragments;

import app.core.PlaybackController;
import ui.adapters.IndexListener;
import app.ui.adapters.MonthIndexAdapter;

import com.xwray.groupie.GroupAdapter;
import com.xwray.groupie.ExpandableGroup;

import app.viewmodel.VideoViewModel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hl.deeniyatsyllabus.R;
import com.hl.deeniyatsyllabus.ui.activities.SyllabusVideoContentActivity;
import com.hl.deeniyatsyllabus.util.Common;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class VideoSyllabusFragment extends Fragment implements PlaybackController, IndexListener {

    private TextView emptyText;
    private ImageView emptyIcon;
    private RecyclerView monthRecycler;
    private RecyclerView contentRecycler;
    private MonthIndexAdapter monthAdapter;
    private GridLayoutManager gridLayout;
    private GroupAdapter contentAdapter;

    private VideoViewModel viewModel;
    private List<ExpandableGroup> contentItems = new ArrayList<>();
    /**
     * Reused for every month and cleared before each build, so parents from an earlier month are
     * never matched.
     */
    private Map<Integer, ExpandableGroup> singleItemsById = new ConcurrentHashMap<>();
    private Map<Integer, ExpandableGroup> groupedItemsById = new ConcurrentHashMap<>();

    /**
     * Read only in onActivityCreated, as the first month shown.
     */
    private int selectedMonth = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sura, container, false);

        monthAdapter = new MonthIndexAdapter(getActivity(), this);
        monthRecycler = view.findViewById(R.id.sura_index);
        monthRecycler.setHasFixedSize(true);
        monthRecycler.setLayoutManager(new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.grid_span_index_year)));
        monthRecycler.setAdapter(monthAdapter);

        // Get RecyclerViews
        contentRecycler = view.findViewById(R.id.content_items);
        // Keeps up to 20 off-screen item views ready for scrolling back through long months.
        contentRecycler.setItemViewCacheSize(20);
        emptyText = view.findViewById(R.id.empty_text);
        emptyIcon = view.findViewById(R.id.icon_empty);

        return view;
    }

    private void setupContent(int monthNumber) {

        contentAdapter = new GroupAdapter<>();
        // A new adapter on each month change, so rows from the previous month are dropped along
        // with the old adapter.
        contentAdapter.setSpanCount(getResources().getInteger(R.integer.content_list_span_size));

        gridLayout = new GridLayoutManager(getActivity(), contentAdapter.getSpanCount());
        gridLayout.setAutoMeasureEnabled(true);

        gridLayout.setSpanSizeLookup(contentAdapter.getSpanSizeLookup());

        contentRecycler.setLayoutManager(gridLayout);

        // Get book code
        String contentBookCode = ((SyllabusVideoContentActivity)getActivity()).getBookCode();

        // The month's items, built as the contents screen builds them; a month with none shows the
        // empty state.
        singleItemsById.clear();
        groupedItemsById.clear();
        contentItems.clear();
        // The coming-soon asset is read again on each month change; if it fails to parse, the null
        // list reaches buildItems, which checks it for every type 3 entry.
        MonthSyllabusFragment.buildItems(this, viewModel.getContents(contentBookCode, monthNumber),
                MonthSyllabusFragment.loadComingSoonCourses(), singleItemsById, groupedItemsById, contentItems, contentAdapter);
        contentRecycler.setAdapter(contentAdapter);
        // For example, a month whose contents hold only types buildItems skips leaves zero items
        // and shows the empty state.
        int emptyState = contentAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE;
        emptyIcon.setVisibility(emptyState);
        // The text is set on each load because a later-month selection replaces it with the
        // coming-soon string.
        emptyText.setText(R.string.reader_empty_month);
        emptyText.setVisibility(emptyState);
    }

    @Override
    public void onIndexChanged(int index) {
        // A month equal to the limit still loads; one above it shows coming soon.
        if(index <= Common.getMonthLimit()) {
            setupContent(index);
        } else {
            // A fresh empty adapter removes the previous month's rows.
            contentRecycler.setAdapter(new GroupAdapter<>());
            emptyIcon.setVisibility(View.VISIBLE);
            emptyText.setText(R.string.coming_soon);
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        viewModel = new ViewModelProvider(getActivity()).get(VideoViewModel.class);
        // The first month is shown without waiting for a selection in the index.
        onIndexChanged(selectedMonth);
    }
}
