/*
 * Feeds a ViewPager2 with up to two fragments for a course: a course list at position 0 and a
 * month syllabus at position 1. The course key decides whether the second page exists, and
 * getPageTitle gives each page's tab label from string resources.
 */
package app.ui.adapters;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.hl.deeniyatsyllabus.R;

import app.syllabus.fragments.CourseListFragment;
import app.syllabus.fragments.MonthSyllabusFragment;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Pager adapter that supplies the course fragments.
 */
public class CoursePagerAdapter extends FragmentStateAdapter {

    /**
     * Holds each fragment the pager created, keyed by position; a repeat creation for a position
     * replaces the earlier entry.
     */
    private ConcurrentHashMap<Integer, Fragment> fragments=new ConcurrentHashMap<Integer, Fragment>();
    private Activity activity;
    private String courseKey;

    public CoursePagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, Activity activity, String courseKey) {
        super(fragmentManager, lifecycle);
        this.activity = activity;
        this.courseKey = courseKey;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position)
    {
        // Create a new Fragment based on the position
        Fragment fragment = null;

        // Any other position leaves fragment null, and ConcurrentHashMap.put throws
        // NullPointerException on a null value.
        switch (position) {
            case 0:
                fragment = new CourseListFragment();
                break;
            case 1:
                fragment = new MonthSyllabusFragment();
                break;
        }

        fragments.put(position, fragment);
        return fragment;
    }


    /**
     * Not an override, so a tab mediator or other caller must invoke it; positions past 1 get an
     * empty title.
     */
    public CharSequence getPageTitle(int position)
    {
            // Generate title based on item position
            switch (position) {
                case 0:
                    return activity.getResources().getString(R.string.course_tab_title);
                case 1:
                    return activity.getResources().getString(R.string.syllabus_tab_title);
                default:
                    return "";
            }
    }


    /**
     * A key such as SC_X gives a single page, the course list; a null key throws
     * NullPointerException here.
     */
    @Override
    public int getItemCount() {
        // The value returned here must stay within the two positions createFragment handles.
        if (courseKey.startsWith("SC_"))
            return 1;
        else
            return 2;
    }
}
