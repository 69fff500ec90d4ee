/*
 * Feeds hand-built RemoteMessage payloads straight into
 * SyllabusFirebaseMessagingService.onMessageReceived under Robolectric and checks their effects. A
 * book update (ACTION "1") must delete the book's cached file and post a notification whose intent
 * opens SyllabusBooksDescriptionActivity on that book; the database actions must flip shared
 * preference flags. service() builds a fresh service for each call, and message() assembles the
 * data map. Cached files are written at the path SyllabusBooksDescriptionActivity.getBookFile
 * gives, so the test and the service look for a book in the same place.
 */
package com.hl.deeniyatsyllabus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.hl.deeniyatsyllabus.dao.AppDatabase;
import com.hl.deeniyatsyllabus.fcm.SyllabusFirebaseMessagingService;
import com.hl.deeniyatsyllabus.ui.activities.SyllabusBooksDescriptionActivity;
import com.hl.deeniyatsyllabus.util.SyllabusBook;
import com.hl.deeniyatsyllabus.util.SyllabusCourse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import app.typeface.TypefaceHelper;
import app.viewmodel.BookViewModel;
import entity.Book;

/**
 * Issue 9: push messages handled by SyllabusFirebaseMessagingService (a book update, the two database
 * flags, a new token).
 */
@RunWith(RobolectricTestRunner.class)
public class MessagingTest extends AppHost {

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    private static SyllabusFirebaseMessagingService service() {
        // create() runs the service's onCreate; each call returns a new instance, so only
        // preferences, files and notifications carry over between calls.
        return Robolectric.buildService(SyllabusFirebaseMessagingService.class).create().get();
    }

    private static RemoteMessage message(String action, String bookCode) {
        RemoteMessage.Builder builder = new RemoteMessage.Builder("syllabus@fcm.googleapis.com").addData("ACTION", action);
        // A null code leaves BOOK_CODE out, as the database actions send it.
        if (bookCode != null)
            builder.addData("BOOK_CODE", bookCode);
        return builder.build();
    }

    @Test
    public void bookUpdateDeletesCachedFileAndNotificationOpensTheBook() throws Exception {
        Book book = AppDatabase.getDatabase().contentDao().getBooksByCourse(1).get(0);
        File cached = SyllabusBooksDescriptionActivity.getBookFile(book.getLink());
        // The cache directory may not exist yet in a fresh test sandbox, and Files.write would
        // fail without it.
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[]{1, 2, 3});

        service().onMessageReceived(message("1", book.getBookCode()));

        assertFalse("the cached book file is deleted", cached.exists());
        NotificationManager manager = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> notifications = shadowOf(manager).getAllNotifications();
        // Exactly one notification: the update posts once.
        assertEquals(1, notifications.size());
        Notification notification = notifications.get(0);
        assertEquals("Syllabus Book updated", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // getSavedIntent reads back the intent wrapped in the PendingIntent, so it can be started
        // as a tap on the notification would.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SyllabusBooksDescriptionActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<SyllabusBooksDescriptionActivity> controller =
                Robolectric.buildActivity(SyllabusBooksDescriptionActivity.class, open).setup();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView contents = controller.get().findViewById(R.id.study_content_list);
        int expected = new BookViewModel().getBookDescriptions(book.getBookYear(), book.getCourseId()).size();
        // Guards against a pass on zero rows expected and zero shown.
        assertTrue("the seeded book has description rows", expected > 0);
        assertEquals("the screen shows the updated book's contents", expected, contents.getAdapter().getItemCount());

        // A second book's update gets its own notification, which opens that book on the screen already open.
        Book other = AppDatabase.getDatabase().contentDao().getBooksByCourse(2).get(0);
        Files.write(SyllabusBooksDescriptionActivity.getBookFile(other.getLink()).toPath(), new byte[]{1, 2, 3});
        // A fresh service instance handles the second message, like the first.
        service().onMessageReceived(message("1", other.getBookCode()));
        Intent openOther = null;
        // Two notifications are now posted; the one that is not the first (by reference) belongs
        // to the second book, and the first must still carry the first book, so the second post
        // did not overwrite it.
        for (Notification posted : shadowOf(manager).getAllNotifications()) {
            Intent saved = shadowOf(posted.contentIntent).getSavedIntent();
            if (posted != notification)
                openOther = saved;
            else
                assertEquals(book.getBookCode(), ((Book) saved.getParcelableExtra("BOOK")).getBookCode());
        }
        // newIntent hands the intent to the already open activity instead of starting another, so
        // the heading and title below show whether that screen switches to the new book.
        controller.newIntent(openOther);
        shadowOf(Looper.getMainLooper()).idle();
        TextView heading = controller.get().findViewById(R.id.book_content_heading);
        // The expected heading is the book's description resource passed through
        // decorateArabicString, compared as plain text.
        assertEquals(TypefaceHelper.decorateArabicString(context().getString(SyllabusBook.fromBookCode(other.getBookCode()).getResBookDescription())).toString(),
                heading.getText().toString());
        assertEquals(context().getString(SyllabusCourse.fromCourseId(other.getCourseId()).getSyllabusCourseTitle()),
                ((TextView) controller.get().findViewById(R.id.title)).getText().toString());
        // With no @After in this class, the activity is taken down here.
        controller.pause().stop().destroy();
    }

    /** Every seeded book is found in jsons/syllabus.json, so its update message deletes its file and notifies. */
    @Test
    public void updateOfAnyDownloadedBookDeletesItsFileAndNotifies() throws Exception {
        NotificationManager manager = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        for (Book book : AppDatabase.getDatabase().contentDao().getAllBooks()) {
            File cached = SyllabusBooksDescriptionActivity.getBookFile(book.getLink());
            cached.getParentFile().mkdirs();
            Files.write(cached.toPath(), new byte[]{1});
            // Clearing before each message makes the count of 1 below reflect this book's update
            // alone.
            manager.cancelAll();

            service().onMessageReceived(message("1", book.getBookCode()));

            // The book code as the assert message names which book failed.
            assertFalse(book.getBookCode(), cached.exists());
            assertEquals(book.getBookCode(), 1, shadowOf(manager).getAllNotifications().size());
        }
    }

    @Test
    public void databaseMessagesSetTheirPreferences() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context());
        // Each flag starts opposite to the value its message should set, so each assert proves the
        // message changed it.
        prefs.edit().putBoolean("PREF_IS_DB_INITIALIZED", true).putBoolean("UPGRADE_DATABASE", false).commit();
        SyllabusFirebaseMessagingService service = service();

        // Action "2" clears PREF_IS_DB_INITIALIZED.
        service.onMessageReceived(message("2", null));
        assertFalse(prefs.getBoolean("PREF_IS_DB_INITIALIZED", true));

        service.onMessageReceived(message("UPGRADE_DATABASE", null));
        assertTrue(prefs.getBoolean("UPGRADE_DATABASE", false));

        // A payload without ACTION goes to the default handler and changes no flag.
        service.onMessageReceived(new RemoteMessage.Builder("syllabus@fcm.googleapis.com").addData("BOOK_CODE", "PRIMARY_UR_1").build());
        // With true as the default, false here also shows the key still exists: the payload
        // without ACTION neither set it back nor removed it.
        assertFalse(prefs.getBoolean("PREF_IS_DB_INITIALIZED", true));
    }
}
