/*
 * Lists a book's topics as a two-column grid of expandable groups. onCreate takes a
 * TopicRepository scoped to the host activity. onCreateView reads the coming-soon codes from an
 * asset and calls loadCourses, which fills a Groupie adapter on a background executor and attaches
 * it on the main thread once a TaskCompletionSource completes. The book code from
 * SyllabusBookContentsActivity selects the build. A code containing "KAHANIYAN" turns type 2
 * contents into groups and nests type 3 videos under them by parent id; any other code turns every
 * content into its own top-level group. The adapter is attached only if the build succeeded and
 * produced at least one item.
 */
package app.syllabus.fragments;

import app.core.AppApplication;

import ui.adapters.ColorCodedItem;
import app.core.PlaybackController;
import ui.adapters.SubjectTopicItem;
import ui.adapters.VideoListItemSimple;

import entity.Content;

import app.viewmodel.TopicRepository;

import com.xwray.groupie.GroupAdapter;
import com.xwray.groupie.GroupieViewHolder;
import com.xwray.groupie.ExpandableGroup;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public class CourseListFragment extends Fragment implements PlaybackController {

    /**
     * Assigned in onCreateView before loadCourses uses it.
     */
    private RecyclerView recyclerView;
    /**
     * Null if the asset's "coming_soon" array could not be read; it is consulted only for
     * KAHANIYAN type 3 contents.
     */
    private List<String> comingSoonCourses;

    public TopicRepository viewModel;
    /**
     * Written from the executor thread in buildCourseItems, hence the concurrent maps; keys are
     * content ids.
     */
    private Map<Integer, SubjectTopicItem> courseItemsById = new ConcurrentHashMap<>();
    /**
     * Lets a later video find the group for its parent id; the parent must come earlier in the
     * contents list.
     */
    private Map<Integer, ExpandableGroup> kahaniyanItemsById = new ConcurrentHashMap<>();
    private Map<Integer, ExpandableGroup> otherItemsById = new ConcurrentHashMap<>();
    private List<ExpandableGroup> kahaniyanItems = new ArrayList<>();

    private void loadCourses() {

        // The host must be a SyllabusBookContentsActivity, or this cast throws.
        String code = ((SyllabusBookContentsActivity)getActivity()).getBookCode();


        GroupAdapter<GroupieViewHolder> thisItemAdapter = new GroupAdapter<>();
        // The span count is set before the layout manager reads it on the next line.
        thisItemAdapter.setSpanCount(2);

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), thisItemAdapter.getSpanCount());

        // Lets each Groupie item report its own span width instead of one cell per item.
        layoutManager.setSpanSizeLookup(thisItemAdapter.getSpanSizeLookup());
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);

        // Build contents lists
        TaskCompletionSource<Boolean> taskCompletionSource = new TaskCompletionSource<>();

        // Contents are read and items built off the main thread; the adapter is not attached to
        // the RecyclerView until building has finished.
        AppApplication.getExecutor().execute(() -> buildCourseItems(code, thisItemAdapter, taskCompletionSource));

        // With an activity passed in, the listener runs on the main thread and is removed when the
        // activity stops, so the result may never be applied if the screen stops first.
        taskCompletionSource.getTask().addOnCompleteListener(getActivity(),
                task -> onItemsLoaded(thisItemAdapter, task));
    }

    private void buildCourseItems(String code,
                                  GroupAdapter<GroupieViewHolder> thisItemAdapter,
                                  TaskCompletionSource<Boolean> taskCompletionSource) {
        List<Content> contents;

        // KAHANIYAN books use their own topic query; every other code uses getTopics.
        if(code.contains("KAHANIYAN"))
            contents = viewModel.getKahaniyanTopics(code);
        else
            contents = viewModel.getTopics(code);

        for (Content content : contents) {

            Integer contentId = content.getId();
            // A null parent id becomes 0, so such a video nests only if some group has content id
            // 0.
            int parentKey = content.getParentId() == null ? 0 : content.getParentId();
            int contentType = content.getTopicType();
            String contentValue = content.getTopicUr();

            if(code.contains("KAHANIYAN")) {
                // In a KAHANIYAN book only types 2 and 3 produce items; every other type is
                // skipped.
                if(contentType == 2) {
                    ColorCodedItem courseItem = new ColorCodedItem(content.getCategory(), content.getTopicType(), contentValue, this);
                    ExpandableGroup group = new ExpandableGroup(courseItem);

                    kahaniyanItems.add(group);
                    kahaniyanItemsById.put(contentId, group);

                    thisItemAdapter.add(group);
                }
                else if(contentType == 3) {

                    boolean video = true;

                    // A content whose video code is in the coming-soon list is still listed but
                    // built with video set to false.
                    if(comingSoonCourses.contains(content.getVideoCode()))
                        video = false;

                    VideoListItemSimple videoItem = new VideoListItemSimple(getActivity(),
                            content,
                            video);

                    // A video nests under the group with its parent id, which must come earlier in
                    // the list. Otherwise it goes at top level.
                    ExpandableGroup parentItem = kahaniyanItemsById.get(parentKey);

                    if(parentItem != null) {
                        parentItem.add(videoItem);
                    }
                    else {
                        thisItemAdapter.add(videoItem);
                    }
                }
            } else {
                // Outside KAHANIYAN books the topic type is not checked: each content becomes one
                // top-level group.
                SubjectTopicItem courseItem = new SubjectTopicItem(getActivity(), viewModel, code, content);
                ExpandableGroup group = new ExpandableGroup(courseItem);

                courseItemsById.put(contentId, courseItem);

                thisItemAdapter.add(group);
            }
        }

        // Reached only if the loop finishes; an exception above leaves the task incomplete, and
        // then onItemsLoaded never runs.
        taskCompletionSource.setResult(true);
    }

    private void onItemsLoaded(GroupAdapter<GroupieViewHolder> thisItemAdapter, Task<Boolean> task) {
        // A successful build with zero items is treated like a failure: no adapter is set and the
        // list stays blank.
        if(task.isSuccessful() && thisItemAdapter.getItemCount() > 0) {
            recyclerView.setAdapter(thisItemAdapter);
        } else {
            Log.d("SYLLABUS", "Task failed");
            if(task.getException() != null)
                task.getException().printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to the activity, so other fragments of the same host get this same instance.
        viewModel = new ViewModelProvider(requireActivity()).get(TopicRepository.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_list, container, false);
        recyclerView = view.findViewById(R.id.course_list);

        // Coming soon
        JSONObject comingSoonJson = AppApplication.loadJsonAsset("jsons/coming_soon.json");
        // Gson needs the runtime type List<String>; a plain List.class would lose the element
        // type.
        Type type = TypeToken.getParameterized(List.class, String.class).getType();

        try {
            // The JSONArray is turned back into text so Gson can parse it as a list of strings.
            comingSoonCourses = AppApplication.getGson().fromJson(comingSoonJson.getJSONArray("coming_soon").toString(), type);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        loadCourses();

        return view;
    }
}
