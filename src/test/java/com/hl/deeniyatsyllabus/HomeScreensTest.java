/*
 * Robolectric tests that drive the home screens, the navigation drawer, the course and description
 * screens, and settings through real views, then assert on the intents, dialogs, toasts and stored
 * values that result. Most tests build an activity, run the main looper so posted work finishes,
 * and lay out the window at a fixed size so lists and the course pager bind their view holders
 * before any click. Course and book counts come from the view models, so the assertions follow the
 * seed database instead of fixed numbers. The download tests run a local BackendServer, poll the
 * downloaded flag against a deadline, and undo the file, the flag and the server in finally
 * blocks.
 */
package com.hl.deeniyatsyllabus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Binder;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.belteza.mediaplayer.service.media.mediaaudio.AudioPlaybackService;
import com.google.android.material.navigation.NavigationView;
import com.hl.deeniyatsyllabus.dao.AppDatabase;
import com.hl.deeniyatsyllabus.settings.SettingsActivity;
import com.hl.deeniyatsyllabus.ui.activities.AmmaParaSurahIndexActivity;
import com.hl.deeniyatsyllabus.ui.activities.CourseActivity;
import com.hl.deeniyatsyllabus.ui.activities.MainActivity;
import com.hl.deeniyatsyllabus.ui.activities.MainActivity1;
import com.hl.deeniyatsyllabus.ui.activities.MyDownloadsActivity;
import com.hl.deeniyatsyllabus.ui.activities.SyllabusBooksDescriptionActivity;
import com.hl.deeniyatsyllabus.util.SyllabusBook;
import com.hl.deeniyatsyllabus.util.SyllabusCourse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.core.PlaybackController;
import app.syllabus.fragments.CourseCategoriesFragment;
import app.typeface.TypefaceHelper;
import app.ui.binding.SectionsScrollBinding;
import app.viewmodel.BookViewModel;
import app.viewmodel.CourseViewModel;
import entity.Book;
import entity.Course;
import server.BackendServer;
import storage.DatabaseFiles;

/** Issue 3: the home screens, the drawer, the course screen and the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest extends AppHost {

    /**
     * Application context, used to build intents and read preferences.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Measures and lays out the decor view at exactly 1080 by 8000 px, so lists and the pager
     * create view holders without a real screen; the large height lets long lists bind more rows
     * than a phone screen would.
     */
    private static void layOut(Activity activity) {
        View window = activity.getWindow().getDecorView();
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 8000);
    }

    /** The laid-out view of a course-pager page, after moving the pager to it. */
    private static View pagerPage(MainActivity activity, int position) {
        ViewPager2 pager = activity.findViewById(R.id.viewPager);
        // Passing false jumps straight to the page with no smooth-scroll animation, so the layout
        // that follows already shows it.
        pager.setCurrentItem(position, false);
        layOut(activity);
        // A ViewPager2's first child is its internal RecyclerView, and the holder at the page's
        // position gives that page's view.
        return ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Builds MainActivity from the package's launch intent and first asserts that this intent
     * targets MainActivity, so the test also covers the manifest's launcher entry.
     */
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
        // Courses in the current language, which is the list the home grid is expected to show.
        List<Course> courses = new CourseViewModel().getCourses(TypefaceHelper.getLanguagePreference());
        assertTrue("the seed has courses", courses.size() > 0);

        layOut(activity);
        List<String> shown = visibleTexts(activity);
        System.out.println("The home screen shows: " + shown);
        // Every course's display title must be among the visible texts; the title also serves as
        // the failure message.
        for (Course course : courses)
            assertTrue(course.getDisplayTitle(), shown.contains(course.getDisplayTitle()));
    }

    /** Issue 27: a database file put in place of the seed rebuilds the database and closes the one it replaces. */
    @Test
    public void newDatabaseFileClosesTheDatabaseItReplaces() throws Exception {
        // Fetches, and so opens, the database that the copy below must replace.
        AppDatabase used = AppDatabase.getDatabase();
        assertTrue(used.isOpen());
        // Files.copy without REPLACE_EXISTING throws if the target exists, so this step needs no
        // database file at that path yet.
        Files.copy(DatabaseFiles.getFallbackFile().toPath(), DatabaseFiles.getDatabaseFile().toPath());
        // After the copy, the next getDatabase call must give a different instance.
        assertNotSame(used, AppDatabase.getDatabase());
        assertFalse("the replaced database is closed", used.isOpen());
        // The rebuilt database must still return courses.
        assertFalse(new CourseViewModel().getCourses(TypefaceHelper.getLanguagePreference()).isEmpty());
    }

    @Test
    public void courseTileOpensCourseActivityWithCourse() {
        MainActivity activity = launchHome();
        List<Course> courses = new CourseViewModel().getCourses(TypefaceHelper.getLanguagePreference());
        int position = 0;
        // Stops at the first course that is neither Muallim nor Advance; the test skips those two
        // tiles as ones not expected to open CourseActivity. For example, if positions 0 and 1
        // hold them, position ends at 2.
        while (courses.get(position).getCourseId() == SyllabusCourse.MUALLIM_COURSE.getCourseId()
                || courses.get(position).getCourseId() == SyllabusCourse.ADVANCE_COURSE.getCourseId())
            position++;

        RecyclerView grid = laidOut(activity.findViewById(R.id.recyclerView));
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseActivity.class.getName(), started.getComponent().getClassName());
        // The tapped course travels as a parcelable under "COURSE".
        Course course = started.getParcelableExtra("COURSE");
        assertEquals(courses.get(position).getCourseId(), course.getCourseId());
    }

    @Test
    public void drawerDownloadsOpensMyDownloads() {
        MainActivity activity = launchHome();
        NavigationView drawer = activity.findViewById(R.id.navigationView);

        // Calls the drawer's selection handler directly, so the drawer never has to be opened.
        activity.onNavigationItemSelected(drawer.getMenu().findItem(R.id.menuDownloads));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyDownloadsActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void schoolExtraOpensSchoolTab() {
        // The SCHOOL extra asks MainActivity1 to open on its school tab.
        Intent intent = new Intent(context, MainActivity1.class).putExtra("SCHOOL", true);
        MainActivity1 activity = Robolectric.buildActivity(MainActivity1.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        ViewPager2 pager = activity.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getItemCount());
        // Two tabs, with the second (index 1) selected.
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
        // The expected count comes from the view model, using the course's id.
        int expected = new BookViewModel().getBooks(course.getId()).size();
        assertTrue("the seed has books for the course", expected > 0);
        assertEquals(expected, books.getAdapter().getItemCount());
    }

    @Test
    public void settingsShowsItsHeaders() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.app_settings_container);
        // With no header chosen yet, the container shows the main headers fragment.
        assertTrue(shown instanceof SettingsActivity.PreferenceMainSyllabusFragment);
        assertNotNull(((PreferenceFragmentCompat) shown).findPreference("pref_header_general"));
    }

    @Test
    public void coursePagerAdvancesOnItsTimerAndALongPressPausesIt() {
        MainActivity activity = launchHome();
        ViewPager2 pager = activity.findViewById(R.id.viewPager);
        View page = pagerPage(activity, 0).findViewById(R.id.course_container);

        // Held past the advances posted at start (4-5 s), the pager stays put.
        page.performLongClick();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals("held: the timer is paused", 0, pager.getCurrentItem());

        // An ACTION_UP touch ends the hold; the arguments are downTime, eventTime, action, x, y
        // and metaState.
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // 4 s after release is enough for one advance, taking the pager from page 0 to page 1.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals("released: the timer advances the pager", 1, pager.getCurrentItem());
    }

    @Test
    public void pagerPageOpensItsCourseAndUnreadyCoursesSayComingSoon() {
        MainActivity activity = launchHome();
        // Page 0 holds the Nursery course, which opens CourseActivity.
        pagerPage(activity, 0).findViewById(R.id.course_icon).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseActivity.class.getName(), started.getComponent().getClassName());
        Course course = started.getParcelableExtra("COURSE");
        assertEquals(SyllabusCourse.NURSERY_COURSE.getCourseId(), (int) course.getCourseId());

        // Page 3's course is not ready, so its icon only shows a toast.
        pagerPage(activity, 3).findViewById(R.id.course_icon).performClick();
        assertEquals("Coming soon", ShadowToast.getTextOfLatestToast());

        // Clears the earlier toast, so the next check sees only the toast from the grid click.
        ShadowToast.reset();
        List<Course> courses = new CourseViewModel().getCourses(TypefaceHelper.getLanguagePreference());
        int muallim = 0;
        // Finds Muallim's row; if the seed lacks the course, this runs past the end of the list
        // and throws.
        while (courses.get(muallim).getCourseId() != SyllabusCourse.MUALLIM_COURSE.getCourseId())
            muallim++;
        laidOut(activity.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(muallim).itemView.performClick();
        assertEquals("Coming soon", ShadowToast.getTextOfLatestToast());
        // The page-0 intent was already taken above, so null means neither of the later clicks
        // started anything.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void drawerReloadAsksThenRecreates() {
        // The controller is kept so the test can check that it holds a new instance after the
        // recreate.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        NavigationView drawer = activity.findViewById(R.id.navigationView);

        activity.onNavigationItemSelected(drawer.getMenu().findItem(R.id.menuReload));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.reload_app_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Confirming the dialog recreates the activity once the looper runs.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(activity.isDestroyed());
        // After the recreate, the controller holds a fresh MainActivity in place of the destroyed
        // one.
        assertNotSame(activity, controller.get());
    }

    @Test
    public void drawerFeedbackAndAboutDialogsReachMailPhoneAndWebsite() throws Exception {
        MainActivity activity = launchHome();
        Menu menu = ((NavigationView) activity.findViewById(R.id.navigationView)).getMenu();
        // A fake mail app with a mailto SENDTO filter gives the feedback and about mail intents an
        // app to resolve to in Robolectric's package manager, which otherwise has no such app.
        ComponentName mailApp = new ComponentName("mail.app", "mail.app.Compose");
        IntentFilter mailto = new IntentFilter(Intent.ACTION_SENDTO);
        mailto.addCategory(Intent.CATEGORY_DEFAULT);
        mailto.addDataScheme("mailto");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(mailApp);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(mailApp, mailto);

        activity.onNavigationItemSelected(menu.findItem(R.id.menuFeedback));
        Dialog feedback = ShadowDialog.getLatestDialog();
        feedback.findViewById(R.id.textViewBySendingEmail).performClick();
        // The started intent carries the mail intent in EXTRA_INTENT, as a chooser does.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // For a mailto: URI, the scheme-specific part is the address itself.
        assertEquals(activity.getString(R.string.feedback_email), mail.getData().getSchemeSpecificPart());
        feedback.findViewById(R.id.textViewMobileNumber).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Dialling only needs a tel: URI, so no phone app has to be registered.
        assertEquals("tel", dial.getData().getScheme());

        activity.onNavigationItemSelected(menu.findItem(R.id.menuAbout));
        Dialog about = ShadowDialog.getLatestDialog();
        // The about dialog must show the installed versionName, as "Version <name>".
        String version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        assertEquals("Version " + version, ((TextView) about.findViewById(R.id.textViewAppVersion)).getText().toString());
        about.findViewById(R.id.emailLayout).performClick();
        mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The mail subject is the feedback string plus " v" and the version.
        assertEquals(activity.getString(R.string.feedback) + " v" + version, mail.getStringExtra(Intent.EXTRA_SUBJECT));
        about.findViewById(R.id.websiteLayout).performClick();
        assertEquals(activity.getString(R.string.website_url), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void drawerLinksShareAndLanguageStartTheirScreens() {
        MainActivity activity = launchHome();
        Menu menu = ((NavigationView) activity.findViewById(R.id.navigationView)).getMenu();

        activity.onNavigationItemSelected(menu.findItem(R.id.menuWebsite));
        Intent website = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, website.getAction());
        assertEquals(activity.getString(R.string.website_url), website.getDataString());
        activity.onNavigationItemSelected(menu.findItem(R.id.menuDeeniyat));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The app-store item must open a play.google.com link.
        assertEquals("play.google.com", store.getData().getHost());

        activity.onNavigationItemSelected(menu.findItem(R.id.menuShare));
        // Sharing also goes through a chooser-style wrapper holding the ACTION_SEND intent.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(activity.getString(R.string.share_message), share.getStringExtra(Intent.EXTRA_TEXT));

        activity.onNavigationItemSelected(menu.findItem(R.id.menuLanguage));
        ShadowActivity.IntentForResult language = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SettingsActivity.class.getName(), language.intent.getComponent().getClassName());
        // The language item starts settings for a result, with request code 1.
        assertEquals(1, language.requestCode);
    }

    @Test
    public void drawerPodcastsConnectsToThePlaybackService() {
        MainActivity activity = launchHome();
        NavigationView drawer = activity.findViewById(R.id.navigationView);
        ComponentName service = new ComponentName(context, AudioPlaybackService.class);
        // The service takes the binding; serving it is AudioTest's part.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(service, new Binder());
        try {
            activity.onNavigationItemSelected(drawer.getMenu().findItem(R.id.menuPodcasts));
            ShadowLooper.idleMainLooper();
            // The intent checked here must name the playback service.
            Intent bound = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals(AudioPlaybackService.class.getName(), bound.getComponent().getClassName());
        } finally {
            // Runs even when an assertion fails, so later tests start from PlaybackController's
            // reset state.
            PlaybackController.reset();
        }
    }

    /** The College tab's lists (the fragment's own binding, in the fragment's course order). */
    private static SectionsScrollBinding collegeTab(MainActivity1 activity) {
        // Laying out first makes the fragments build their views before the binding is taken.
        layOut(activity);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
            if (fragment instanceof CourseCategoriesFragment)
                return SectionsScrollBinding.bind(fragment.getView());
        throw new AssertionError("no College tab");
    }

    @Test
    public void collegeTabShowsTheBooksOfEachCourse() {
        MainActivity1 activity = Robolectric.buildActivity(MainActivity1.class).setup().get();
        SectionsScrollBinding tab = collegeTab(activity);
        // The grids and courses arrays are matched by index: grid i must show course i's books, in
        // the fragment's order and not in list-name order.
        RecyclerView[] grids = {tab.fifthList, tab.sixthList, tab.seventhList, tab.eighthList,
                tab.firstList, tab.thirdList, tab.ninthList, tab.fourthList};
        SyllabusCourse[] courses = {SyllabusCourse.NURSERY_COURSE, SyllabusCourse.PRIMARY_COURSE,
                SyllabusCourse.KAHANIYAN_COURSE, SyllabusCourse.SECONDARY_COURSE, SyllabusCourse.ADVANCE_COURSE,
                SyllabusCourse.ELDERS_COURSE, SyllabusCourse.VACATION_COURSE, SyllabusCourse.MUALLIM_COURSE};
        for (int i = 0; i < grids.length; i++) {
            List<Book> books = new BookViewModel().getBooks(courses[i].getCourseId());
            assertTrue(courses[i] + " has books in the seed", books.size() > 0);
            // Each grid's row count must equal its course's book count in the seed.
            assertEquals(courses[i].name(), books.size(), grids[i].getAdapter().getItemCount());
        }
        TextView first = laidOut(tab.fifthList).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title_text);
        String code = new BookViewModel().getBooks(SyllabusCourse.NURSERY_COURSE.getCourseId()).get(0).getBookCode();
        // The first Nursery row's title is the SyllabusBook string resource for that book's code.
        assertEquals(activity.getString(SyllabusBook.fromBookCode(code).getResBookTitle()), first.getText().toString());
    }

    @Test
    public void ammaParaTileDownloadsWithProgressThenOpensSurahIndex() throws Exception {
        BookViewModel viewModel = new BookViewModel();
        Book amma = viewModel.getBook("AMMA_PARA_UR_1");
        File file = SyllabusBooksDescriptionActivity.getBookFile(amma.getLink());
        // Deletes the file and clears the flag, so the tap below must download the book.
        file.delete();
        viewModel.setDownloadedFlag(amma.getBookCode(), 0);
        // Robolectric reports no free space by default; OkDownload checks it before writing.
        ShadowStatFs.registerStats(file.getParentFile(), 100000, 100000, 100000);
        // A local server on port 8089 serves the book for the download.
        BackendServer server = new BackendServer();
        server.start(8089);
        try {
            MainActivity1 activity = Robolectric.buildActivity(MainActivity1.class).setup().get();
            RecyclerView tile = collegeTab(activity).secondList;
            laidOut(tile).findViewHolderForAdapterPosition(0).itemView.performClick();
            // Polls every 100 ms for at most 20 s, running the main looper so that download
            // callbacks posted to it complete.
            long end = System.currentTimeMillis() + 20000;
            while (viewModel.getDownloadedFlag(amma.getBookCode()) == 0 && System.currentTimeMillis() < end) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(1, viewModel.getDownloadedFlag(amma.getBookCode()));
            assertTrue(file.exists());
            // The latest dialog must be the progress dialog, found by its progress text view.
            assertNotNull("the progress dialog was shown", ShadowDialog.getLatestDialog().findViewById(R.id.progress_text));
            // The finished-download notification, when tapped, must open the surah index for this
            // book.
            Intent tapped = shadowOf(awaitDownloadedNotification().contentIntent).getSavedIntent();
            assertEquals(AmmaParaSurahIndexActivity.class.getName(), tapped.getComponent().getClassName());
            assertEquals(amma.getBookCode(), ((Book) tapped.getParcelableExtra("BOOK")).getBookCode());

            // Once the book is downloaded, a second tap opens the surah index directly.
            laidOut(tile).findViewHolderForAdapterPosition(0).itemView.performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(AmmaParaSurahIndexActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(amma.getBookCode(), ((Book) started.getParcelableExtra("BOOK")).getBookCode());
        } finally {
            // Stops the server and removes the file and the flag whatever the outcome, so other
            // tests start without the book.
            server.stop();
            file.delete();
            viewModel.setDownloadedFlag(amma.getBookCode(), 0);
        }
    }

    /** A download stopped with the app's process is taken up again by a tap on the tile. */
    @Test
    public void ammaParaTileResumesADownloadStoppedWithTheProcess() throws Exception {
        BookViewModel viewModel = new BookViewModel();
        Book amma = viewModel.getBook("AMMA_PARA_UR_1");
        File file = SyllabusBooksDescriptionActivity.getBookFile(amma.getLink());
        ShadowStatFs.registerStats(file.getParentFile(), 100000, 100000, 100000);
        // Sets up a stopped download from the book's full URL (the base URL string plus its link),
        // the local target file and the server's copy of the file.
        leaveStoppedDownload(context.getString(R.string.download_books_file_service_base_url) + amma.getLink(), file,
                new File(BackendServer.defaultFilesRoot(), "books/" + amma.getLink()));
        BackendServer server = new BackendServer();
        server.start(8089);
        try {
            MainActivity1 activity = Robolectric.buildActivity(MainActivity1.class).setup().get();
            laidOut(collegeTab(activity).secondList).findViewHolderForAdapterPosition(0).itemView.performClick();
            // Same 20 s poll as the test above, written as a for loop.
            for (long end = System.currentTimeMillis() + 20000; viewModel.getDownloadedFlag(amma.getBookCode()) == 0 && System.currentTimeMillis() < end; Thread.sleep(100))
                ShadowLooper.idleMainLooper();
            assertEquals(1, viewModel.getDownloadedFlag(amma.getBookCode()));
            // A completed resume leaves the local file the same length as the server's copy.
            assertEquals(new File(BackendServer.defaultFilesRoot(), "books/" + amma.getLink()).length(), file.length());
        } finally {
            server.stop();
            file.delete();
            viewModel.setDownloadedFlag(amma.getBookCode(), 0);
        }
    }

    @Test
    public void courseActivityBookOpensItsDescription() {
        // In Urdu, where the course's title row id is not its course id.
        TypefaceHelper.saveLanguagePreference("UR");
        Course course = new CourseViewModel().getCourseKey(SyllabusCourse.NURSERY_COURSE.getCourseId());
        assertEquals("UR", course.getLanguage());
        Intent intent = new Intent(context, CourseActivity.class).putExtra("COURSE", course);
        CourseActivity activity = Robolectric.buildActivity(CourseActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        laidOut(activity.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SyllabusBooksDescriptionActivity.class.getName(), started.getComponent().getClassName());
        // The course id is passed as an int extra; -1 is returned only if the extra is missing.
        assertEquals((int) course.getCourseId(), started.getIntExtra("COURSE", -1));
        Book first = new BookViewModel().getBooks(course.getCourseId()).get(0);
        // The tapped row must be the course's first book.
        assertEquals(first.getBookCode(), ((Book) started.getParcelableExtra("BOOK")).getBookCode());
    }

    @Test
    public void languageChosenInSettingsIsTheAppLanguage() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        ((PreferenceFragmentCompat) controller.get().getSupportFragmentManager().findFragmentById(R.id.app_settings_container))
                .findPreference("pref_header_general").performClick();
        ShadowLooper.idleMainLooper();
        // Recreated (as on rotation), the activity keeps the screen that was shown.
        SettingsActivity activity = controller.recreate().get();
        FragmentManager fragments = activity.getSupportFragmentManager();
        assertTrue(fragments.findFragmentById(R.id.app_settings_container) instanceof SettingsActivity.GeneralPreferenceFragment);
        ListPreference language = ((PreferenceFragmentCompat) fragments.findFragmentById(R.id.app_settings_container))
                .findPreference("PREF_LANGUAGE");
        // Picks the language that is not current, so the choice is a real change: UR gives EN, and
        // any other value gives UR.
        String chosen = TypefaceHelper.getLanguagePreference().equals("UR") ? "EN" : "UR";

        language.performClick();
        ShadowLooper.idleMainLooper();
        // The dialog's rows follow the entry order, so the value's index is also the row to click.
        int index = language.findIndexOfValue(chosen);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, index, index);
        ShadowLooper.idleMainLooper();

        assertEquals(chosen, TypefaceHelper.getLanguagePreference());
        // Every language the list offers must have courses, so the home grid never comes up empty.
        for (CharSequence offered : language.getEntryValues())
            assertFalse(offered + " fills the home grid", new CourseViewModel().getCourses(offered.toString()).isEmpty());
    }
}
