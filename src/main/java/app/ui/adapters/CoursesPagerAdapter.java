/*
 * Feeds a ViewPager2 with one CourseItemFragment per course, built from a fixed list of five
 * course codes. Each fragment receives the whole list and its own index, and every created
 * fragment is also recorded by position.
 */
package app.ui.adapters;

import app.syllabus.fragments.CourseItemFragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.hl.deeniyatsyllabus.util.SyllabusCourse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Pager adapter that supplies one fragment per course.
 */
public class CoursesPagerAdapter extends FragmentStateAdapter {

    private Map<Integer, Fragment> fragments=new ConcurrentHashMap<>();
    private List<String> courseCodes =new ArrayList<>(5);

    public CoursesPagerAdapter(@NonNull FragmentManager fragmentManager,@NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        // Insertion order fixes the page order: position 0 is the nursery course and position 4
        // the elders course.
        courseCodes.add(SyllabusCourse.NURSERY_COURSE.getSyllabusCourseCode());
        courseCodes.add(SyllabusCourse.PRIMARY_COURSE.getSyllabusCourseCode());
        courseCodes.add(SyllabusCourse.SECONDARY_COURSE.getSyllabusCourseCode());
        courseCodes.add(SyllabusCourse.ADVANCE_COURSE.getSyllabusCourseCode());
        courseCodes.add(SyllabusCourse.ELDERS_COURSE.getSyllabusCourseCode());
    }


    @Override
    public Fragment createFragment(int position) {

        // Create a new Fragment based on the position
        Fragment fragment= CourseItemFragment.newInstance(courseCodes,position);
        // A later creation for the same position replaces the recorded fragment.
        fragments.put(position,fragment);
        return fragment;
    }

    @Override
    public int getItemCount() {
        // Always five, the codes added in the constructor.
        return courseCodes.size();
    }
}
