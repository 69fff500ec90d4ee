package app.viewmodel;

import androidx.lifecycle.ViewModel;

import com.hl.deeniyatsyllabus.dao.AppDatabase;

import java.util.List;

import app.typeface.TypefaceHelper;

import entity.Course;

/** Courses (COURSE_TITLES rows) for the home screens. */
public class CourseViewModel extends ViewModel {

    /** The courses titled in the given language. */
    public List<Course> getCourses(String language) {
        return AppDatabase.getDatabase().contentDao().getCourseTitlesByLanguage(language);
    }

    /** The course with the given course id in the app's language, as passed in the "COURSE" extra. */
    public Course getCourseKey(int courseId) {
        for (Course course : getCourses(TypefaceHelper.getLanguagePreference()))
            if (course.getCourseId() == courseId)
                return course;
        return AppDatabase.getDatabase().contentDao().getCourseTitle(courseId);
    }
}
