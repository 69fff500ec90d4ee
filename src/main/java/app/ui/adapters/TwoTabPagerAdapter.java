/*
 * Backs a two-page ViewPager2: page 0 shows the course categories fragment and page 1 the UTR
 * categories fragment, each created fresh through its factory.
 */
package app.ui.adapters;

import app.syllabus.fragments.CourseCategoriesFragment;
import app.syllabus.fragments.UtrCategoriesFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class TwoTabPagerAdapter extends FragmentStateAdapter {

    public TwoTabPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public Fragment createFragment(int position) {
        // Any position other than 0 yields the UTR fragment; getItemCount limits positions to 0
        // and 1.
        if (position == 0)
            return CourseCategoriesFragment.newInstance();
        else
            return UtrCategoriesFragment.newInstance();
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
