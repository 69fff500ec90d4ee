/*
 * Shows one course icon, chosen by position from a list of course codes. newInstance stores the
 * list and position as arguments, and onCreate reads them back. onCreateView then loads the icon
 * with Glide and hands the container's long-click and touch handling to fields of the host
 * activity, so the host must be a MainActivity. Tapping the icon either shows a toast or opens
 * CourseActivity with a course key looked up through CourseViewModel.
 */
package app.syllabus.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.core.AppApplication;

import app.viewmodel.CourseViewModel;

import com.bumptech.glide.Glide;
import com.hl.deeniyatsyllabus.R;
import com.hl.deeniyatsyllabus.ui.activities.CourseActivity;
import com.hl.deeniyatsyllabus.ui.activities.MainActivity;
import com.hl.deeniyatsyllabus.util.CourseResourceMap;
import com.hl.deeniyatsyllabus.util.SyllabusCourse;

import java.util.ArrayList;
import java.util.List;

public class CourseItemFragment extends Fragment {

    private int adapterPosition;
    private List<String> courses;

    public static CourseItemFragment newInstance(List<String> courses, int position) {
        CourseItemFragment fragment = new CourseItemFragment();
        Bundle args = new Bundle();
        // The cast requires callers to pass an ArrayList; any other List implementation throws
        // ClassCastException here.
        args.putStringArrayList("SYLLABUS_COURSE", (ArrayList<String>) courses);
        args.putInt("ADAPTER_POSITION", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both values are present only when the fragment was made through newInstance; courses is
        // then indexed by adapterPosition in onCreateView and onCourseClicked.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            courses = bundle.getStringArrayList("SYLLABUS_COURSE");
            // getInt falls back to 0 if the key is absent.
            adapterPosition = bundle.getInt("ADAPTER_POSITION");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_course_item, container, false);

        ImageView imageView = view.findViewById(R.id.course_icon);

        // The code at adapterPosition is mapped to a resource id for the icon.
        Glide.with(getActivity())
                .load(CourseResourceMap.getCourseIconId(courses.get(adapterPosition)))
                .into(imageView);

        // Long click and touch listeners come from the activity
        RelativeLayout itemView = view.findViewById(R.id.course_container);
        // Both casts throw ClassCastException unless the host activity is a MainActivity.
        itemView.setOnLongClickListener(((MainActivity)getActivity()).longClickListener);
        itemView.setOnTouchListener(((MainActivity)getActivity()).touchListener);

        // View model
        CourseViewModel courseViewModel = new ViewModelProvider(this).get(CourseViewModel.class);

        // The view model obtained above is captured by the lambda and used only when the icon is
        // tapped.
        imageView.setOnClickListener(v -> onCourseClicked(courseViewModel, v));

        return view;
    }

    private void onCourseClicked(CourseViewModel courseViewModel, View v) {
        // Two course codes only show a toast; every other code opens its course screen.
        if (courses.get(adapterPosition).equals(SyllabusCourse.MUALLIM_COURSE.getSyllabusCourseCode()) ||
                courses.get(adapterPosition).equals(SyllabusCourse.ADVANCE_COURSE.getSyllabusCourseCode())) {

            Toast.makeText(getActivity(), "Coming soon", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(getActivity(), CourseActivity.class);
            // The code is turned into a SyllabusCourse, then its course id, then a key from the
            // view model, which travels as the "COURSE" extra.
            intent.putExtra("COURSE", courseViewModel.getCourseKey(SyllabusCourse.fromCourseCode(courses.get(adapterPosition)).getCourseId()));
            AppApplication.startActivityWithFade(getActivity(), intent, false);
        }
    }
}
