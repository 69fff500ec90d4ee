package app.syllabus.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.hl.deeniyatsyllabus.R;

/**
 * The "reading" page of a book's video content pager (ContentPagerAdapter position 1).
 */
public class SecondContentFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_second_content, container, false);
    }
}
