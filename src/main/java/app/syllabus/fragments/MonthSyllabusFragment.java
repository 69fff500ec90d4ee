package app.syllabus.fragments;

import app.core.AppApplication;

import entity.Content;

import app.ui.adapters.MonthIndexFragmentAdapter;

import app.ui.binding.InputFieldBinding;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.xwray.groupie.GroupAdapter;
import com.xwray.groupie.GroupieViewHolder;
import com.xwray.groupie.ExpandableGroup;

import ui.adapters.ContentLevelItem;
import ui.adapters.PlayToggleItem;
import app.core.PlaybackController;
import ui.adapters.VideoListItem;

import app.viewmodel.SyllabusViewModel;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.gson.reflect.TypeToken;
import com.hl.deeniyatsyllabus.R;
import com.hl.deeniyatsyllabus.ui.activities.SyllabusBookContentsActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one month of a book's syllabus as a grid of expandable items. The next and previous
 * buttons and the picker keep the month between 1 and 10.
 */
public class MonthSyllabusFragment extends Fragment implements PlaybackController {

    private TextView monthText;
    private TextView emptyText;
    private ImageView emptyIcon;
    private RecyclerView monthRecycler;
    private RecyclerView courseRecycler;
    private ImageView nextButton;
    private ImageView previousButton;
    private MonthIndexFragmentAdapter monthAdapter;
    private GridLayoutManager layoutManager;
    private GroupAdapter adapter;
    private List<String> comingSoonCourses;

    /**
     * Taken from the activity's ViewModelProvider in onActivityCreated, so it is shared with the
     * host. loadMonth needs it, so no month can load before then.
     */
    public SyllabusViewModel viewModel;

    /**
     * The month is 1-based and starts at the first month.
     */
    private int selectedMonth = 1;

    // on next button clicked
    private void onNextMonth(View view) {
        // Upper bound is 10, so at month 10 the next button does nothing.
        if(selectedMonth < 10) {
            loadMonth(++selectedMonth);
        }
    }

    private void onPreviousMonth(View v) {
        // Lower bound is 1, so at month 1 the previous button does nothing.
        if(selectedMonth >= 2) {
            loadMonth(--selectedMonth);
        }
    }

    private void onMonthTextClicked(View v) {
        showMonthPicker();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_list_scroll, container, false);
        adapter = new GroupAdapter<>();
        // The layout manager below reads this span count back, so the grid and the adapter's span
        // lookup use the same column count.
        adapter.setSpanCount(getResources().getInteger(R.integer.grid_span_list));

        courseRecycler = view.findViewById(R.id.list);
        nextButton = view.findViewById(R.id.next_button);
        previousButton = view.findViewById(R.id.previous_button);
        monthText = view.findViewById(R.id.month_text);
        courseRecycler.setItemViewCacheSize(20);
        layoutManager = new GridLayoutManager(getActivity(), adapter.getSpanCount());
        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setSpanSizeLookup(adapter.getSpanSizeLookup());
        courseRecycler.setLayoutManager(layoutManager);

        emptyText = view.findViewById(R.id.empty_text);
        emptyIcon = view.findViewById(R.id.icon_empty);

        // Setup month index
        monthAdapter = new MonthIndexFragmentAdapter(this);
        monthRecycler = view.findViewById(R.id.sura_index);
        monthRecycler.setHasFixedSize(true);

        monthRecycler.setLayoutManager(new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.grid_span_index_year)));
        monthRecycler.setAdapter(monthAdapter);

        // Set click listener
        nextButton.setOnClickListener(this::onNextMonth);
        previousButton.setOnClickListener(this::onPreviousMonth);
        monthText.setOnClickListener(this::onMonthTextClicked);

        comingSoonCourses = loadComingSoonCourses();

        return view;
    }

    /** The content codes in coming_soon.json, whose videos are listed but not playable yet. */
    static List<String> loadComingSoonCourses() {
        List<String> comingSoonCourses = null;
        // Coming soon
        JSONObject comingSoonJson = AppApplication.loadJsonAsset("jsons/coming_soon.json");
        // Gson needs the parameterized type to build a List<String>, because List.class alone
        // loses the element type to erasure.
        Type type = TypeToken.getParameterized(List.class, String.class).getType();

        // coming_soon.json holds a "coming_soon" array of content codes. If parsing fails, the
        // exception is only printed and the list is null.
        try {
            comingSoonCourses = AppApplication.getGson().fromJson(comingSoonJson.getJSONArray("coming_soon").toString(), type);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return comingSoonCourses;
    }

    /**
     * Builds the month's items off the main thread into a new adapter. That adapter replaces the
     * shown one only after building finishes.
     */
    public void loadMonth(int monthNumber) {

        // Update month text
        monthText.setText(String.valueOf(monthNumber));
        selectedMonth = monthNumber;
        // Keyed by content id so that later entries can find the parent their parent id names. These
        // maps are written from the executor thread in buildItems; new ones on each call, so a build
        // still running for an earlier month neither finds its parents in them nor adds to them.
        Map<Integer, ExpandableGroup> singleItemsById = new ConcurrentHashMap<>();
        Map<Integer, ExpandableGroup> groupedItemsById = new ConcurrentHashMap<>();
        List<ExpandableGroup> courseList = new ArrayList<>();

        // The host must be a SyllabusBookContentsActivity, which supplies the book code.
        String contentBookCode = ((SyllabusBookContentsActivity)getActivity()).getBookCode();

        GroupAdapter<GroupieViewHolder> thisItemAdapter = new GroupAdapter<>();

        // Build contents lists
        if(viewModel.hasContent(contentBookCode)) {

            TaskCompletionSource<Boolean> taskCompletionSource = new TaskCompletionSource<>();

            // buildItems runs on the app executor and reports back through the task instead of
            // touching views.
            AppApplication.getExecutor().execute(() -> {
                buildItems(this, viewModel.getContents(contentBookCode, monthNumber), comingSoonCourses,
                        singleItemsById, groupedItemsById, courseList, thisItemAdapter);
                // The result is always true. An empty month is detected later from the item count.
                taskCompletionSource.setResult(true);
            });

            // A listener tied to the activity is removed when the activity stops, so onItemsLoaded
            // does not run against a stopped screen.
            taskCompletionSource.getTask().addOnCompleteListener(getActivity(),
                    task -> onItemsLoaded(thisItemAdapter, task));

        } else {
            emptyIcon.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Type 1 becomes a top-level toggle item. Type 2 becomes a group, nested under the type 1 entry
     * with its parent id if one exists. Type 3 becomes a video, nested under the group with its parent id,
     * else under a type 1 entry, else placed at top level. Nesting works only if the parent came
     * earlier in contents. Other types are skipped. The video content screen's month lists are
     * built here too.
     */
    static <F extends Fragment & PlaybackController> void buildItems(F fragment,
                                List<Content> contents,
                                List<String> comingSoonCourses,
                                Map<Integer, ExpandableGroup> singleItemsById,
                                Map<Integer, ExpandableGroup> groupedItemsById,
                                List<ExpandableGroup> courseList,
                                GroupAdapter<GroupieViewHolder> thisItemAdapter) {
        for (Content content : contents) {

            Integer contentId = content.getId();
            int parentKey = content.getParentId() == null ? 0 : content.getParentId();
            int contentType = content.getTopicType();

            if(contentType == 1) {
                PlayToggleItem singleItem = new PlayToggleItem(fragment.getActivity(), content, fragment);

                ExpandableGroup group = new ExpandableGroup(singleItem);

                singleItemsById.put(contentId, group);

                // The item with id 7 starts expanded
                if(contentId == 7)
                    group.setExpanded(true);

                thisItemAdapter.add(group);
            }
            else if(contentType == 2) {
                ContentLevelItem courseItem = new ContentLevelItem(content, fragment);

                ExpandableGroup group = new ExpandableGroup(courseItem);

                groupedItemsById.put(contentId, group);
                courseList.add(group);
                ExpandableGroup parentItem = singleItemsById.get(parentKey);

                if(parentItem == null) {
                    thisItemAdapter.add(group);
                } else {
                    parentItem.add(group);
                }
            }
            else if(contentType == 3) {

                boolean video = true;

                // Codes listed as coming soon are built with video set to false.
                if(comingSoonCourses.contains(content.getVideoCode()))
                    video = false;

                VideoListItem videoItem = new VideoListItem(fragment.getActivity(),
                        content,
                        video);

                ExpandableGroup parentItem = groupedItemsById.get(parentKey);

                if(parentItem != null) {
                    parentItem.add(videoItem);
                }
                else if ((parentItem = singleItemsById.get(parentKey)) != null) {
                    parentItem.add(videoItem);
                }
                else {
                    thisItemAdapter.add(videoItem);
                }
            }
        }
    }

    private void onItemsLoaded(GroupAdapter<GroupieViewHolder> thisItemAdapter, Task<Boolean> task) {
        // A failed task and a month with zero items both show the empty state. Either way this
        // month's adapter replaces the previous month's rows.
        courseRecycler.setAdapter(thisItemAdapter);
        if(task.isSuccessful() && thisItemAdapter.getItemCount() > 0) {
            emptyIcon.setVisibility(View.GONE);
            emptyText.setVisibility(View.GONE);
        } else {
            emptyIcon.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    public void showMonthPicker() {

        // Inflate input field layout
        InputFieldBinding binding = InputFieldBinding
                .inflate(LayoutInflater.from(getActivity()), null, false);

        binding.helperText.setText("Go To Month");
        binding.inputLayout.setHint("Enter Month");
        binding.inputEditText.requestFocus();

        // Show keyboard
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(binding.inputEditText, InputMethodManager.SHOW_IMPLICIT);

        // Show dialog
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getActivity(), R.style.AppTheme_Popup2);
        builder.setView(binding.getRoot())
                .setPositiveButton("Go", (dialog, which) -> onMonthDialogConfirmed(binding, dialog, which))
                .setNegativeButton("Back", null)
                .show();
    }

    private void onMonthDialogConfirmed(InputFieldBinding binding, DialogInterface dialog, int which) {

        String query = binding.inputEditText.getText().toString();
        // Accepts only 1 to 10. isDigitsOnly rejects signs, and the length check keeps parseInt
        // from a digit string too long for an int.
        if(!TextUtils.isEmpty(query) && TextUtils.isDigitsOnly(query) && query.length() <= 2 &&
                Integer.parseInt(query) >= 1 && Integer.parseInt(query) <= 10) {

            selectedMonth = Integer.parseInt(query);
            loadMonth(selectedMonth);

        } else {
            Toast.makeText(getActivity(), "Please Enter valid Month", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Must come before loadMonth, which reads viewModel. selectedMonth starts at 1, so the
        // first month is shown.
        viewModel = new ViewModelProvider(getActivity()).get(SyllabusViewModel.class);
        loadMonth(selectedMonth);
    }
}
