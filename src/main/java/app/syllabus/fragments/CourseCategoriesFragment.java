/*
 * Shows grids of books for several syllabus courses in one scrolling layout. onCreateView inflates
 * the binding and takes a BookViewModel scoped to this fragment. For eight course ids,
 * loadCategory then reads that course's books from the view model on the calling thread and binds
 * them to a five-column grid through CourseBooksAdapter. secondList is handled by setupGrid
 * instead, which gives it a DownloadBookAdapter built from the activity alone, with no book list
 * passed here. viewModel must be assigned before any loadCategory call, which the order in
 * onCreateView ensures.
 */
package app.syllabus.fragments;

import app.ui.adapters.CourseBooksAdapter;
import app.ui.adapters.DownloadBookAdapter;

import app.ui.binding.SectionsScrollBinding;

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

public class CourseCategoriesFragment extends Fragment {

    private BookViewModel viewModel;

    public static CourseCategoriesFragment newInstance() {
        return new CourseCategoriesFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
        }
    }

    /**
     * The only grid whose adapter gets no book list or course id from this fragment.
     */
    private void setupGrid(RecyclerView recyclerView) {
        DownloadBookAdapter adapter = new DownloadBookAdapter(requireActivity());

        // Five columns, matching the course grids built in loadCategory.
        GridLayoutManager layoutManager = new GridLayoutManager(requireActivity(), 5);
        layoutManager.setAutoMeasureEnabled(true);

        // Configure recyclerView
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void loadCategory(RecyclerView recyclerView, int courseId) {
        // A synchronous read on whatever thread calls this, here the main thread from
        // onCreateView.
        List<Book> contents = viewModel.getBooks(courseId);

        // The course id goes to the adapter along with its books.
        CourseBooksAdapter adapter = new CourseBooksAdapter(requireActivity(), contents, courseId);

        GridLayoutManager layoutManager = new GridLayoutManager(requireActivity(), 5);
        layoutManager.setAutoMeasureEnabled(true);

        // Configure recyclerView
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        SectionsScrollBinding binding = SectionsScrollBinding.inflate(LayoutInflater.from(requireActivity()));

        // View Model
        viewModel = new ViewModelProvider(this).get(BookViewModel.class);

        // Load books in list
        loadCategory(binding.fifthList, SyllabusCourse.NURSERY_COURSE.getCourseId());
        loadCategory(binding.sixthList, SyllabusCourse.PRIMARY_COURSE.getCourseId());
        loadCategory(binding.seventhList, SyllabusCourse.KAHANIYAN_COURSE.getCourseId());
        loadCategory(binding.eighthList, SyllabusCourse.SECONDARY_COURSE.getCourseId());
        loadCategory(binding.firstList, SyllabusCourse.ADVANCE_COURSE.getCourseId());
        loadCategory(binding.thirdList, SyllabusCourse.ELDERS_COURSE.getCourseId());
        loadCategory(binding.ninthList, SyllabusCourse.VACATION_COURSE.getCourseId());
        loadCategory(binding.fourthList, SyllabusCourse.MUALLIM_COURSE.getCourseId());

        // Set up after the course grids; it is the one list in the binding that is not given a
        // course's books.
        setupGrid(binding.secondList);

        return binding.getRoot();
    }
}
