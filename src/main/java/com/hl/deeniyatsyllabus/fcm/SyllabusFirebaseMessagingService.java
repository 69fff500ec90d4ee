/*
 * Turns Firebase Cloud Messaging data payloads into local actions: deleting a stale downloaded
 * book file and posting a notification for it, or setting preference flags that ask for the
 * database to be rebuilt or upgraded. onMessageReceived reads the payload keys and picks a branch
 * by ACTION. For a book update it resolves the book through SyllabusRepository, then calls
 * showUpdateNotification, which loads the stored book from AppDatabase and builds a custom
 * notification that opens SyllabusBooksDescriptionActivity. The two preference flags are shared
 * with whatever code reads them from the default SharedPreferences.
 */
package com.hl.deeniyatsyllabus.fcm;

import androidx.core.app.NotificationCompat;

import app.core.AppApplication;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.preference.PreferenceManager;

import com.google.firebase.messaging.FirebaseMessagingService;

import com.google.firebase.messaging.RemoteMessage;
import com.hl.deeniyatsyllabus.R;
import com.hl.deeniyatsyllabus.dao.AppDatabase;
import com.hl.deeniyatsyllabus.ui.activities.SyllabusBooksDescriptionActivity;
import com.hl.deeniyatsyllabus.util.CourseResourceMap;
import com.hl.deeniyatsyllabus.util.SyllabusBook;
import com.hl.deeniyatsyllabus.util.SyllabusRepository;

import java.io.File;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

/**
 * Acts on the ACTION value in the map from getData(); unknown actions go to super.onMessageReceived.
 */
public class SyllabusFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Runs for each incoming FCM message; a message with an empty data map, such as a
     * notification-only message, is ignored here and does not reach the default branch.
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        if (message.getData().size() > 0){
            Map<String, String> payload = message.getData();
            // Any of these keys may be absent, so each value may be null; only
            // NOTIFICATION_MESSAGE gets a fallback.
            String action = payload.get("ACTION");
            String bookCode = payload.get("BOOK_CODE");
            String notificationMessage = payload.get("NOTIFICATION_MESSAGE");
            // Both null and "" fall back to the generic text.
            if (TextUtils.isEmpty(notificationMessage)){
                notificationMessage = "New book update is available";
            }
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            // A payload without ACTION goes to the default branch.
            switch (action == null ? "" : action){
                // A book was updated: drop the cached file and notify only if it had been downloaded
                case "1" : {
                    // A missing or empty BOOK_CODE makes the update action a no-op.
                    if (!TextUtils.isEmpty(bookCode)){
                        // The book, its course type and its position in that course are all looked
                        // up by the same code; the position is passed on to
                        // showUpdateNotification.
                        JSONObject book = SyllabusRepository.getInstance().findBookByCode(bookCode);
                        String levelType = SyllabusRepository.getInstance().findCourseTypeOfBook(bookCode);
                        int bookPosition = SyllabusRepository.getInstance().indexOfBookInCourse(levelType, bookCode);
                        // The download URL is the configured base URL followed by the book's
                        // "link" value; optString gives "" when the key is missing, so only the
                        // base URL is used then.
                        String bookUrl = getApplicationContext().getString(R.string.download_books_file_service_base_url) + book.optString("link");
                        // The cached file is named from the sanitized full URL, so changing
                        // that base URL or the book's link changes which file is checked.
                        File bookFile = new File(AppApplication.getFilesDirectory(), AppApplication.sanitizeFileName(bookUrl));
                        // A book that was never downloaded has no file, so nothing is deleted and
                        // no notification is posted.
                        if (bookFile.exists()) {
                            bookFile.delete();
                            showUpdateNotification(bookCode, notificationMessage, levelType, bookPosition);
                        }
                    }
                } break;
                // Forces the local database to be initialized again
                case "2" : {
                    // commit() writes synchronously, so the flag is stored before this method
                    // returns.
                    sharedPref.edit().putBoolean("PREF_IS_DB_INITIALIZED", false).commit();
                } break;
                case "UPGRADE_DATABASE" : {
                    // Unlike action "2", this stores true, using the action name itself as the
                    // preference key.
                    sharedPref.edit().putBoolean("UPGRADE_DATABASE", true).commit();
                } break;
                // Unknown actions, and payloads without ACTION, are handed to the base service.
                default : super.onMessageReceived(message);
            }
        }
    }

    /**
     * The new token is not stored or sent anywhere here; the call only delegates to the base
     * service.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
    }

    /**
     * Builds and posts one notification for an updated book; it needs the book to exist in the
     * local database, since its course id and the book object are put into the intent.
     */
    public void showUpdateNotification(String bookCode, String notificationMessage, String levelType, int bookPosition) {
        // Ids range over 0 to 9998 and are reused as the PendingIntent request code below; if the
        // same id comes up again, it replaces the notification that has that id.
        int mNotificationId = new Random().nextInt(9999);
        Intent openBookDescIntent = new Intent(this, SyllabusBooksDescriptionActivity.class);
        entity.Book updatedBook = AppDatabase.getDatabase().contentDao().getBookByCode(bookCode);
        // The activity receives the course id under "COURSE" and the book itself under "BOOK".
        openBookDescIntent.putExtra("COURSE", updatedBook.getCourseId());
        openBookDescIntent.putExtra("BOOK", updatedBook);
        // The two flags are distinct bits, so adding them gives the same value as OR-ing them.
        openBookDescIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP +  Intent.FLAG_ACTIVITY_SINGLE_TOP );
        // The notification id as request code gives each notification its own PendingIntent, so
        // tapping an older one opens its own book.
        PendingIntent contentIntent = PendingIntent.getActivity(this, mNotificationId, openBookDescIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        RemoteViews collapsedBookCoverView = new RemoteViews(getApplicationContext().getPackageName(), R.layout.notification_collapsed_layout);
        // The cover image and the title line both come from the book code: the title is the book
        // title and its course name joined by " - ".
        collapsedBookCoverView.setImageViewResource(R.id.imageView, CourseResourceMap.getCoverResId(bookCode));
        collapsedBookCoverView.setTextViewText(R.id.txtTitle, getString(SyllabusBook.fromBookCode(bookCode).getResBookTitle()) + " - " + getString(SyllabusBook.fromBookCode(bookCode).getResBookCourseName()) );
        collapsedBookCoverView.setTextViewText(R.id.txtMessage, notificationMessage);
        // The channel id "NOTIFICATION_CHANNEL_BOOKS" must match a channel created elsewhere for
        // the notification to show on Android 8 and later.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "NOTIFICATION_CHANNEL_BOOKS")
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle("Syllabus Book updated")
                .setContentText("Click here to view the updated book")
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .setContent(collapsedBookCoverView)
                .setLights(Color.GREEN, 3000, 3000);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        builder.setSound(soundUri);
        Notification notification = builder.build();
        // The expanded view is set to the same layout as the collapsed one, so expanding shows the
        // same cover, title and message.
        notification.bigContentView = collapsedBookCoverView;
        NotificationManager mNotificationManager =
                (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(mNotificationId, notification);
    }
}
