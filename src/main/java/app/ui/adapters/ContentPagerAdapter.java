/*
 * Supplies a three-page ViewPager2 with a video grid fragment, a second content fragment and a
 * video list fragment, in that order. Each page also gets a title read from the activity's string
 * resources. Every fragment created is recorded in a map keyed by its position, replacing any
 * earlier entry for that page.
 */
package app.ui.adapters;

import app.syllabus.fragments.VideoSyllabusFragment;
import app.syllabus.fragments.VideoSyllabusGridFragment;
import app.syllabus.fragments.SecondContentFragment;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.hl.deeniyatsyllabus.R;

import java.util.concurrent.ConcurrentHashMap;

public class ContentPagerAdapter extends FragmentStateAdapter {
    /**
     * Concurrent map keyed by page position. It holds the most recently created fragment for each
     * page.
     */
    private ConcurrentHashMap<Integer, Fragment> fragmentCache = new ConcurrentHashMap<>();
    private Activity activity;

    public ContentPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, Activity activity) {
        super(fragmentManager, lifecycle);
        this.activity = activity;
    }

    @Override
    public Fragment createFragment(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new VideoSyllabusGridFragment();
                break;
            case 1:
                fragment = new SecondContentFragment();
                break;
            case 2:
                fragment = new VideoSyllabusFragment();
        }
        // getItemCount limits positions to 0–2, so fragment is set here. Any other position would
        // leave it null, and ConcurrentHashMap rejects null values with a NullPointerException.
        fragmentCache.put(position, fragment);

        return fragment;
    }

    /**
     * Not an adapter override, so a caller must invoke it, for example when labelling tabs.
     * Positions outside 0–2 get an empty title.
     */
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return activity.getResources().getString(R.string.lectures);
            case 1:
                return activity.getResources().getString(R.string.reading);
            case 2:
                return activity.getResources().getString(R.string.video_lecs);
        }
        return "";
    }

    @Override
    public int getItemCount() {
        // Fixed page count. It must match the cases handled in createFragment and getPageTitle.
        return 3;
    }
}
