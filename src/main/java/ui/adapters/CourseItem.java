/*
 * Grid tile for a course: it shows the course's display title and subtitle and, when tapped,
 * either opens CourseActivity with the course or shows a toast.
 */
package ui.adapters;

import app.core.AppApplication;
import app.ui.binding.CourseItemBinding;

import entity.Course;

import com.xwray.groupie.viewbinding.BindableItem;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.hl.deeniyatsyllabus.R;
import com.hl.deeniyatsyllabus.ui.activities.CourseActivity;
import com.hl.deeniyatsyllabus.util.SyllabusCourse;

public class CourseItem extends BindableItem<CourseItemBinding> {

    private Activity activity;
    private Course course;

    public CourseItem(Activity activity, Course course) {
        this.activity = activity;
        this.course = course;
    }

    @Override
    public int getLayout() {
        return R.layout.course_item;
    }

    @Override
    protected CourseItemBinding initializeViewBinding(View view) {
        return CourseItemBinding.bind(view);
    }

    @Override
    public int getSpanSize(int spanCount, int position) {
        // Each tile takes half the grid's columns, so a span count of 4 gives 2 per tile and two
        // tiles per row; an odd count such as 3 rounds down to 1.
        return spanCount / 2;
    }

    @Override
    public void bind(CourseItemBinding holder, int position) {

        holder.titleView.setText(course.getDisplayTitle());
        holder.subtitleView.setText(course.getDisplaySubtitle());
        holder.getRoot().setOnClickListener(v -> openCourse(v));
    }

    private void openCourse(View v) {
        // The two courses matched by id here only show a "Coming soon" toast; every other course
        // is handed to CourseActivity as the COURSE extra.
        if (course.getCourseId() != SyllabusCourse.MUALLIM_COURSE.getCourseId() &&
                course.getCourseId() != SyllabusCourse.ADVANCE_COURSE.getCourseId()) {
            Intent intent = new Intent(activity, CourseActivity.class);
            intent.putExtra("COURSE", course);
            AppApplication.startActivityWithFade(activity, intent, false);
        } else {
            Toast.makeText(activity, "Coming soon", Toast.LENGTH_SHORT).show();
        }
    }

}
