package app.ui.adapters;

import app.syllabus.fragments.CourseItemFragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.I_2;
import androidx.lifecycle.l_2;

import com.hl.deeniyatsyllabus.util.SyllabusCourse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Pager adapter that supplies one fragment per course.
 */
public class CoursesPagerAdapter extends F0.a_2 {

    private Map<Integer, Fragment> fragments=new ConcurrentHashMap<>();
    /**
     * Holds course codes. Their order is the page order and their count is the page count.
     */
    private List<String> courseTitles =new ArrayList<>(5);

    public CoursesPagerAdapter(@NonNull I_2 fragmentManager,@NonNull l_2 lifecycle) {
        super(fragmentManager, lifecycle);
        courseTitles.add(SyllabusCourse.NURSERY_COURSE.getSyllabusCourseCode());
        courseTitles.add(SyllabusCourse.PRIMARY_COURSE.getSyllabusCourseCode());
        courseTitles.add(SyllabusCourse.SECONDARY_COURSE.getSyllabusCourseCode());
        courseTitles.add(SyllabusCourse.ADVANCE_COURSE.getSyllabusCourseCode());
        courseTitles.add(SyllabusCourse.ELDERS_COURSE.getSyllabusCourseCode());
    }


    @Override
    public Fragment K(int position) {

        // Create a new Fragment based on the position
        Fragment fragment= CourseItemFragment.newInstance(courseTitles,position);
        // Each fragment gets the whole code list plus its own position.
        fragments.put(position,fragment);
        return fragment;
    }

    @Override
    public int k() {
        return courseTitles.size();
    }
}
