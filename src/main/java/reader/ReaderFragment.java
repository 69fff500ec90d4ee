/*
 * Shows the text resource from a PageConfig as padded, scrollable plain text. newInstance stores
 * the page number and the resource string in the fragment's arguments, which survive recreation.
 * onCreateView then builds a ScrollView around a TextView in code, without a layout file.
 */
package reader;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import viewer.PageConfig;

/**
 * Shows a page's text resource (a video's alternate resource) in the player's details sheet.
 */
public class ReaderFragment extends Fragment {

    private static final String ARG_PAGE = "page";
    private static final String ARG_RESOURCE = "resource";

    public static ReaderFragment newInstance(int page, PageConfig config) {
        ReaderFragment fragment = new ReaderFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        args.putString(ARG_RESOURCE, config.getResource());
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(inflater.getContext());
        TextView text = new TextView(inflater.getContext());
        // Converts 16 dp to pixels: at density 2.0 the padding is 32 px on each side.
        int padding = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        // Only newInstance sets the arguments; requireArguments throws if the fragment was created
        // some other way.
        text.setText(requireArguments().getString(ARG_RESOURCE));
        scrollView.addView(text);
        return scrollView;
    }
}
