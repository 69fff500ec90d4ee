/*
 * Shows four grids of books, one for each of four course ids, in a single sectioned layout.
 * onCreateView inflates the binding, takes a BookViewModel scoped to this fragment, and then calls
 * loadCategory for each list. Each call reads the course's books on the calling thread and binds
 * them through CourseBooksAdapter to a five-column grid.
 */
package app.syllabus.fragments;

import app.ui.adapters.CourseBooksAdapter;

import app.ui.binding.ListSectionsBinding;

import entity.Book;

import app.viewmodel.BookViewModel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hl.deeniyatsyllabus.util.SyllabusCourse;

import java.util.List;

public class UtrCategoriesFragment extends Fragment {

    private BookViewModel viewModel;

    public static UtrCategoriesFragment newInstance() {
        return new UtrCategoriesFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
        }
    }

    private void loadCategory(RecyclerView recyclerView, int courseId) {
        // A synchronous read; on this screen it runs on the main thread from onCreateView.
        List<Book> contents = viewModel.getBooks(courseId);

        // Both the books and the course id are handed to the adapter.
        CourseBooksAdapter adapter = new CourseBooksAdapter(requireActivity(), contents, courseId);

        // Each category gets its own layout manager, since a RecyclerView cannot share one with
        // another list.
        GridLayoutManager layoutManager = new GridLayoutManager(requireActivity(), 5);
        layoutManager.setAutoMeasureEnabled(true);

        // Configure recyclerView
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        ListSectionsBinding binding = ListSectionsBinding.inflate(LayoutInflater.from(requireActivity()));

        // View Model
        viewModel = new ViewModelProvider(this).get(BookViewModel.class);

        // Load books in list
        loadCategory(binding.firstList, SyllabusCourse.SC_PRIMARY_UTR.getCourseId());
        // The binding's lists are not filled in numeric order; each section is tied to its course
        // id only by these calls.
        loadCategory(binding.seventhList, SyllabusCourse.SC_SECONDARY_UTR.getCourseId());
        loadCategory(binding.secondList, SyllabusCourse.SC_SECONDARY_UTR_BOYS.getCourseId());
        loadCategory(binding.sixthList, SyllabusCourse.SC_SECONDARY_UTR_GIRLS.getCourseId());

        return binding.getRoot();
    }
}
