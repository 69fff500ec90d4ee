/*
 * Shows a month index beside a grid of that month's syllabus content. Unlike
 * VideoSyllabusFragment, one content adapter and layout manager are created in onCreateView and
 * reused, and each month change clears and refills that adapter on the calling thread through
 * MonthSyllabusFragment.buildItems. onActivityCreated only takes the activity-scoped
 * SyllabusViewModel and loads no month, so the grid stays blank until onIndexChanged is called.
 * That call must come after onActivityCreated, because it reads viewModel.
 */
package app.syllabus.fragments;

import app.core.PlaybackController;
import ui.adapters.IndexListener;
import app.ui.adapters.MonthIndexAdapter;

import com.xwray.groupie.GroupAdapter;
import com.xwray.groupie.ExpandableGroup;

import app.viewmodel.SyllabusViewModel;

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

public class VideoSyllabusGridFragment extends Fragment implements PlaybackController, IndexListener {

    private TextView emptyText;
    private ImageView emptyIcon;
    private RecyclerView monthRecycler;
    private RecyclerView contentRecycler;
    private MonthIndexAdapter monthAdapter;
    private GridLayoutManager gridLayout;
    private GroupAdapter contentAdapter;

    public SyllabusViewModel viewModel;
    /**
     * Cleared and refilled by buildItems on each in-limit month change, together with the adapter.
     */
    private List<ExpandableGroup> contentItems = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_list_scroll, container, false);

        contentAdapter = new GroupAdapter<>();
        // The span count must be set before the layout manager copies it.
        contentAdapter.setSpanCount(getResources().getInteger(R.integer.grid_span_list));
        contentRecycler = view.findViewById(R.id.list);
        contentRecycler.setItemViewCacheSize(20);
        gridLayout = new GridLayoutManager(getActivity(), contentAdapter.getSpanCount());
        gridLayout.setAutoMeasureEnabled(true);
        // Lets each Groupie item choose its own span width within the grid.
        gridLayout.setSpanSizeLookup(contentAdapter.getSpanSizeLookup());
        contentRecycler.setLayoutManager(gridLayout);

        // Empty state views
        emptyText = view.findViewById(R.id.empty_text);
        emptyIcon = view.findViewById(R.id.icon_empty);

        // The index adapter receives this fragment as its IndexListener.
        monthAdapter = new MonthIndexAdapter(getActivity(), this);
        monthRecycler = view.findViewById(R.id.sura_index);
        monthRecycler.setHasFixedSize(true);
        monthRecycler.setLayoutManager(new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.grid_span_index_year)));
        monthRecycler.setAdapter(monthAdapter);

        return view;
    }


    @Override
    public void onIndexChanged(int monthNumber) {

        if(monthNumber <= Common.getMonthLimit()) {

            // New maps per call, so the lookup by parent id only finds items of the month being
            // built.
            Map<Integer, ExpandableGroup> singleItemsById = new ConcurrentHashMap<>();
            Map<Integer, ExpandableGroup> groupedItemsById = new ConcurrentHashMap<>();
            // The host must be a SyllabusVideoContentActivity, or this cast throws.
            String contentBookCode = ((SyllabusVideoContentActivity)getActivity()).getBookCode();

            // The month's items, built as the contents screen builds them, replace the shown ones;
            // a month with none shows the empty state.
            contentAdapter.clear();
            contentItems.clear();
            // The coming-soon asset is read again for every month selected.
            MonthSyllabusFragment.buildItems(this, viewModel.getContents(contentBookCode, monthNumber),
                    MonthSyllabusFragment.loadComingSoonCourses(), singleItemsById, groupedItemsById, contentItems, contentAdapter);
            // This restores the shared adapter after a later-month selection has swapped in an
            // empty one.
            contentRecycler.setAdapter(contentAdapter);
            // An empty month, for example one with no type 1 to 3 entries, shows the empty state.
            int emptyState = contentAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE;
            emptyIcon.setVisibility(emptyState);
            emptyText.setText(R.string.reader_empty_month);
            emptyText.setVisibility(emptyState);
        } else {
            // contentAdapter keeps the last loaded month's items until the next in-limit month
            // clears it.
            contentRecycler.setAdapter(new GroupAdapter());
            emptyIcon.setVisibility(View.VISIBLE);
            emptyText.setText(R.string.coming_soon);
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Assigned here, so onIndexChanged must not run before this.
        viewModel = new ViewModelProvider(getActivity()).get(SyllabusViewModel.class);
    }
}
