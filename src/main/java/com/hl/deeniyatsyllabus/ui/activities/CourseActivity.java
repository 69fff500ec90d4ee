/*
 * Shows one course passed as a Course under "COURSE". It fills in the title, subtitle, an optional
 * syllabus description looked up by course id and the display subtitle. It then lays out that
 * course's books from BookViewModel in a three-column grid. A FirebaseAuth instance is taken only
 * when the auth_enabled resource is true. Play Store builds also pass the activity to
 * AppApplication.setSecure.
 */
package com.hl.deeniyatsyllabus.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import app.ui.adapters.SyllabusBooksAdapter;

import app.ui.binding.ActivityCourseBinding;

import com.google.firebase.auth.FirebaseAuth;
import com.hl.deeniyatsyllabus.R;
import com.hl.deeniyatsyllabus.util.SyllabusCourse;

import base.BaseActivity;

import app.core.AppApplication;

import entity.Book;
import entity.Course;

import app.viewmodel.BookViewModel;

import java.util.List;

public class CourseActivity extends BaseActivity {

    // region Member Variables
    private ActivityCourseBinding binding;
    private BookViewModel viewModel;
    private FirebaseAuth firebaseAuth;
    private boolean authEnabled;
    // endregion

    // region Override Methods
    private void showCourse(Course course) {

        binding.content.title.setText(course.getCourseTitle());
        binding.content.subtitle.setText(course.getCourseSubtitle());

        String syllabusDescription = "";
        // Courses with no SyllabusCourse mapping keep an empty syllabus description. The course id
        // (not the row id of the course's titles in one language) is the key.
        if (SyllabusCourse.fromCourseId(course.getCourseId().intValue()) != null) {
            syllabusDescription = getResources().getString(SyllabusCourse.fromCourseId(course.getCourseId().intValue()).getSyllabusCourseDescription());
        }

        binding.content.syllabusDescription.setText(syllabusDescription);
        // TextUtils.isEmpty treats null and "" alike, so either one shows as empty text.
        binding.content.description.setText(!TextUtils.isEmpty(course.getDisplaySubtitle()) ? course.getDisplaySubtitle() : "");
        // Books are fetched by the course id itself, the same key used for the SyllabusCourse
        // lookup above.
        List<Book> books = viewModel.getBooks(course.getCourseId());
        // Up to 20 off-screen book cells are kept built, so scrolling back to them skips
        // rebinding.
        binding.content.recyclerView.setItemViewCacheSize(20);
        SyllabusBooksAdapter adapter = new SyllabusBooksAdapter(this, books, course);
        // Three books per row. With 7 books this gives rows of 3, 3 and 1.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSmoothScrollbarEnabled(true);
        binding.content.recyclerView.setLayoutManager(layoutManager);
        binding.content.recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityCourseBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        authEnabled = getResources().getBoolean(R.bool.auth_enabled);
        // The view model must exist before showCourse runs, because showCourse reads the books
        // from it.
        viewModel = new ViewModelProvider(this).get(BookViewModel.class);
        if (authEnabled) {
            firebaseAuth = FirebaseAuth.getInstance();
        }
        // Callers must supply a Course here, because showCourse dereferences it with no null
        // check.
        Course course = getIntent().getParcelableExtra("COURSE");
        showCourse(course);
        if (getResources().getBoolean(R.bool.is_play_store_app_build)) {
            AppApplication.setSecure(this);
        }
    }
    // endregion
}
