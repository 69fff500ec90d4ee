/*
 * Drives LoginActivity under Robolectric through four paths: a user already signed in goes
 * straight on, a sign-in on the picker followed by a backend login saves the user and moves on,
 * and two backend refusals each end in a dialog. setUp signs out of FirebaseAuth and clears the
 * dialog record, so each test starts with the picker path unless it sets a user itself. The
 * picker's intent is read back and reused so its result reaches the login under the matching
 * request code. The backend tests run a BackendServer on port 8089, and its answer arrives off the
 * main thread, so waitFor keeps idling the main looper until a saved preference or a dialog
 * appears.
 */
package com.hl.deeniyatsyllabus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import com.firebase.ui.auth.AuthSignInActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.hl.deeniyatsyllabus.dao.AppDatabase;
import com.hl.deeniyatsyllabus.ui.activities.LoginActivity;
import com.hl.deeniyatsyllabus.ui.activities.MyDownloadsActivity;
import com.hl.deeniyatsyllabus.ui.activities.SyllabusBooksDescriptionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import app.viewmodel.CourseViewModel;
import entity.Book;
import entity.Course;
import server.BackendServer;

/**
 * Issue 9: the sign-in gate (LoginActivity started by its explicit intent), the sign-in picker and the
 * backend login against server.BackendServer on 127.0.0.1:8089, and the login's failure dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppHost {

    /**
     * Null in any test that never starts a backend, which is why tearDown checks it (JUnit builds
     * a fresh instance for every test).
     */
    private BackendServer server;
    /**
     * Set by start; the first test builds a second activity without going through it.
     */
    private ActivityController<LoginActivity> controller;

    @Before
    public void setUp() {
        // Signing out first keeps a user left by an earlier test from sending LoginActivity past
        // the picker, as the first test shows a signed-in user does.
        FirebaseAuth.getInstance().signOut();
        // ShadowDialog remembers the latest dialog across tests; resetting it keeps waitFor in the
        // dialog tests from matching a dialog left over from an earlier test.
        ShadowDialog.reset();
    }

    @After
    public void tearDown() {
        // A server left running would still hold port 8089 when the next test starts its own
        // there.
        if (server != null)
            server.stop();
        FirebaseAuth.getInstance().signOut();
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(context());
    }

    private LoginActivity start(Intent intent) {
        controller = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        // setup runs create, start and resume; idling then runs what the activity posted, so a
        // started screen or shown dialog is visible to the caller.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Network answers come back on other threads: idles the main looper until done, up to 10 s. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The loop ends quietly at the deadline; it is the caller's asserts that report a miss.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Checks that the login started the sign-in picker, and returns the picker's intent (the login
     * hands the picker's result back through it, under the request code it was started with).
     */
    private static Intent pickerStartedBy(LoginActivity login) {
        // getNextStartedActivity consumes the recorded start, so a later call in the same test
        // sees only starts that came after the picker.
        Intent picker = shadowOf(login).getNextStartedActivity();
        assertNotNull("the sign-in picker is started", picker);
        // Resolving through the package manager checks the target whether the intent names its
        // component directly or not.
        assertEquals(AuthSignInActivity.class.getName(),
                picker.resolveActivity(context().getPackageManager()).getClassName());
        return picker;
    }

    /** Signs in on the picker's screen with the given address and hands its result to the login. */
    private static void signInOnPicker(LoginActivity login, Intent pickerIntent, String email) {
        // The picker gets its own copy, so the original intent stays as recorded for
        // receiveResult, which matches it to the login's start to find the request code.
        AuthSignInActivity picker = Robolectric.buildActivity(AuthSignInActivity.class, new Intent(pickerIntent)).setup().get();
        EditText emailField = picker.getWindow().getDecorView().findViewWithTag(AuthSignInActivity.TAG_EMAIL);
        emailField.setText(email);
        picker.getWindow().getDecorView().findViewWithTag(AuthSignInActivity.TAG_SIGN_IN).performClick();
        // Checking RESULT_OK here makes a failed picker sign-in fail at this point instead of as a
        // timeout later on.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(login).receiveResult(pickerIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void signedInUserGoesStraightToNextScreen() {
        // A current user set before the activity is built makes the login skip the picker.
        FirebaseAuth.getInstance().updateCurrentUser(new FirebaseUser("u1", "ali@example.com", "ali"));
        Book book = AppDatabase.getDatabase().contentDao().getBooksByCourse(1).get(0);
        Course course = new CourseViewModel().getCourseKey(1);

        // NEXT_ACTIVITY with COURSE and BOOK asks for the description screen of that book.
        LoginActivity toBook = start(new Intent(context(), LoginActivity.class)
                .putExtra("NEXT_ACTIVITY", "DESCRIPTION_ACTIVITY")
                .putExtra("COURSE", course)
                .putExtra("BOOK", book));
        Intent next = shadowOf(toBook).getNextStartedActivity();
        assertEquals(SyllabusBooksDescriptionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(book.getBookCode(), ((Book) next.getParcelableExtra("BOOK")).getBookCode());
        // The course is passed on as its int id, not as the Course object, so -1 as the default
        // marks a missing extra.
        assertEquals((int) course.getCourseId(), next.getIntExtra("COURSE", -1));
        assertTrue(toBook.isFinishing());

        // Without NEXT_ACTIVITY the same signed-in user lands on MyDownloadsActivity, and the
        // start is recorded by setup alone, with no looper idle.
        LoginActivity toDownloads = Robolectric.buildActivity(LoginActivity.class,
                new Intent(context(), LoginActivity.class)).setup().get();
        assertEquals(MyDownloadsActivity.class.getName(),
                shadowOf(toDownloads).getNextStartedActivity().getComponent().getClassName());
        assertTrue(toDownloads.isFinishing());
    }

    @Test
    public void signInThenBackendLoginSavesUserAndMovesOn() throws Exception {
        server = new BackendServer();
        server.start(8089);
        // Removing the key means the waitFor below can only pass once the login has written it.
        prefs().edit().remove("SYLLABUS_USER").commit();

        LoginActivity login = start(new Intent(context(), LoginActivity.class));
        Intent pickerIntent = pickerStartedBy(login);
        signInOnPicker(login, pickerIntent, "sara@example.com");

        // Returns at the 10 s deadline even if nothing was saved; the assert below then fails.
        waitFor(() -> prefs().contains("SYLLABUS_USER"));
        String saved = prefs().getString("SYLLABUS_USER", null);
        assertNotNull("the backend's user is saved", saved);
        // The saved record must carry the address signed in on the picker, so it is this sign-in's
        // user and not some other value.
        assertTrue(saved, saved.contains("sara@example.com"));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MyDownloadsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void rejectedLoginShowsErrorDialogAndLogoutStartsOver() throws Exception {
        server = new BackendServer();
        server.start(8089);
        // A placeholder user is cached first so the check after Logout shows the key being
        // removed.
        prefs().edit().putString("SYLLABUS_USER", "{}").commit();

        LoginActivity login = start(new Intent(context(), LoginActivity.class));
        Intent pickerIntent = pickerStartedBy(login);
        // The picker reports success, but no user is signed in: the server answers 401 with a message.
        shadowOf(login).receiveResult(pickerIntent, Activity.RESULT_OK, null);

        // Waiting for the message view as well as the dialog tells this error dialog apart from
        // the expired one, which the other test picks out by R.id.actionButton.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.message) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("the error dialog is shown", dialog);
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(R.id.message);
        assertTrue(message.getText().toString(), message.getText().toString().startsWith("You are not signed in"));
        // The login stays open while the error is on screen.
        assertFalse(login.isFinishing());

        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // Runs the work posted by the Logout click before the preference and the next screen are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse("Logout removes the cached user", prefs().contains("SYLLABUS_USER"));
        Intent next = shadowOf(login).getNextStartedActivity();
        // Logout restarts LoginActivity itself, so the user goes through sign-in again.
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void expiredAccountShowsExpiredDialog() throws Exception {
        server = new BackendServer();
        server.start(8089);
        prefs().edit().remove("SYLLABUS_USER").commit();

        LoginActivity login = start(new Intent(context(), LoginActivity.class));
        // The test relies on the backend answering for this address as for an expired account.
        signInOnPicker(login, pickerStartedBy(login), "ali+expired@example.com");

        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.actionButton) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("the expired dialog is shown", dialog);
        assertNotNull(dialog.findViewById(R.id.actionButton));
        assertTrue(dialog.isShowing());
        // The expired dialog must not be cancelable, so back or an outside touch cannot dismiss
        // it.
        assertFalse(shadowOf(dialog).isCancelable());
        assertFalse(prefs().contains("SYLLABUS_USER"));
        // pickerStartedBy already consumed the picker's start, so null here means no next screen
        // was started after it.
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
