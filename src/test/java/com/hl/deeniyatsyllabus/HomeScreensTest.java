package com.hl.deeniyatsyllabus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.navigation.NavigationView;
import com.hl.deeniyatsyllabus.settings.SettingsActivity;
import com.hl.deeniyatsyllabus.ui.activities.CourseActivity;
import com.hl.deeniyatsyllabus.ui.activities.MainActivity;
import com.hl.deeniyatsyllabus.ui.activities.MainActivity1;
import com.hl.deeniyatsyllabus.ui.activities.MyDownloadsActivity;
import com.hl.deeniyatsyllabus.util.SyllabusCourse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import app.typeface.TypefaceHelper;
import app.viewmodel.BookViewModel;
import app.viewmodel.CourseViewModel;
import entity.Course;

/** Issue 3: the home screens, the drawer, the course screen and the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest extends AppHost {

    private final Context context = RuntimeEnvironment.getApplication();

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    private MainActivity launchHome() {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull(launcher);
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Issue 2's start: also the README's command to see what the launched app shows. */
    @Test
    public void launcherShowsCourseTitlesFromDatabase() {
        MainActivity activity = launchHome();
        List<Course> courses = new CourseViewModel().getCourses(TypefaceHelper.getLanguagePreference());
        assertTrue("the seed has courses", courses.size() > 0);

        View window = activity.getWindow().getDecorView();
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 8000);
        List<String> shown = visibleTexts(activity);
        System.out.println("The home screen shows: " + shown);
        for (Course course : courses)
            assertTrue(course.getDisplayTitle(), shown.contains(course.getDisplayTitle()));
    }

    @Test
    public void courseTileOpensCourseActivityWithCourse() {
        MainActivity activity = launchHome();
        List<Course> courses = new CourseViewModel().getCourses(TypefaceHelper.getLanguagePreference());
        int position = 0;
        while (courses.get(position).getCourseId() == SyllabusCourse.MUALLIM_COURSE.getCourseId()
                || courses.get(position).getCourseId() == SyllabusCourse.ADVANCE_COURSE.getCourseId())
            position++;

        RecyclerView grid = laidOut(activity.findViewById(R.id.recyclerView));
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseActivity.class.getName(), started.getComponent().getClassName());
        Course course = started.getParcelableExtra("COURSE");
        assertEquals(courses.get(position).getCourseId(), course.getCourseId());
    }

    @Test
    public void drawerDownloadsOpensMyDownloads() {
        MainActivity activity = launchHome();
        NavigationView drawer = activity.findViewById(R.id.navigationView);

        activity.onNavigationItemSelected(drawer.getMenu().findItem(R.id.menuDownloads));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyDownloadsActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void schoolExtraOpensSchoolTab() {
        Intent intent = new Intent(context, MainActivity1.class).putExtra("SCHOOL", true);
        MainActivity1 activity = Robolectric.buildActivity(MainActivity1.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        ViewPager2 pager = activity.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void courseActivityListsTheCourseBooks() {
        Course course = new CourseViewModel().getCourseKey(SyllabusCourse.NURSERY_COURSE.getCourseId());
        Intent intent = new Intent(context, CourseActivity.class).putExtra("COURSE", course);
        CourseActivity activity = Robolectric.buildActivity(CourseActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        TextView title = activity.findViewById(R.id.title);
        assertEquals(course.getCourseTitle(), title.getText().toString());
        RecyclerView books = activity.findViewById(R.id.recyclerView);
        int expected = new BookViewModel().getBooks(course.getId()).size();
        assertTrue("the seed has books for the course", expected > 0);
        assertEquals(expected, books.getAdapter().getItemCount());
    }

    @Test
    public void settingsShowsItsHeaders() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.app_settings_container);
        assertTrue(shown instanceof SettingsActivity.PreferenceMainSyllabusFragment);
        assertNotNull(((PreferenceFragmentCompat) shown).findPreference("pref_header_general"));
    }
}
