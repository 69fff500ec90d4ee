/*
 * Shows one syllabus part (a course and one of its books) with its content list, its cover and a
 * grid of downloadable book editions, and runs each edition's download. onCreate reads the course
 * and book from the intent, then builds the content list, the cover and the book grids;
 * bindBookView builds a DownloadTask for one edition item, tints its open icon when finished, and
 * wires taps to onBookItemClick, which either opens a finished book or calls startDownload.
 * startDownload attaches a listener that drives the item's views and an ongoing notification; on
 * completion it stores a downloaded flag (1 for a kept PDF, 2 for converted images) and posts a
 * completion notification whose intent comes back through onNewIntent or onResume to
 * handleNotificationIntent. The fields course, book, language, bookType and viewModel are shared
 * by all of these paths.
 */
package com.hl.deeniyatsyllabus.ui.activities;

import app.ui.adapters.BookListAdapter;
import app.ui.adapters.SyllabusAdapter;

import app.core.AppApplication;
import app.core.StringIdRegistry;

import app.typeface.TypefaceHelper;

import base.BaseActivity;

import subscription.SubscriptionManager;

import entity.Book;
import entity.BookDescription;

import app.viewmodel.BookViewModel;

import app.support.DownloadCallback;
import app.support.NetworkConnectionChecker;
import app.support.NetworkUtils;

import pdf.PdfImageConverter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.hl.deeniyatsyllabus.R;
import com.hl.deeniyatsyllabus.util.Common;
import com.hl.deeniyatsyllabus.util.CourseResourceMap;
import com.hl.deeniyatsyllabus.util.SyllabusBook;
import com.hl.deeniyatsyllabus.util.SyllabusCourse;
import com.liulishuo.okdownload.DownloadListener;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.StatusUtil;
import com.liulishuo.okdownload.core.listener.assist.ListenerAssist;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class SyllabusBooksDescriptionActivity extends BaseActivity {

    /**
     * Course id from the "COURSE" extra, 1 when the extra is missing; also written into every
     * notification intent so a tap returns to the same course.
     */
    private int course;
    /**
     * The part on screen: the "BOOK" extra, or the first book of the "BOOK_YEAR" year when that
     * extra is given.
     */
    private Book book;

    private BookViewModel viewModel;
    /**
     * Set in onCreate to the pattern "00.00" in a US locale, so 5.5 MB prints as "05.50"; the
     * progress listener needs it set before any download reports.
     */
    DecimalFormat sizeFormat;

    /**
     * The language to restore on return: the PREF_LANGUAGE_ROLLBACK value if one is stored, else
     * the saved language preference; onResume writes it back as the preference.
     */
    private String language;
    /**
     * Replaced in onCreate by the book_type string resource; "PDF" keeps downloads as PDF files,
     * while "JPG", "PNG" and "WEBP" make onComplete convert the PDF into page images.
     */
    private String bookType = "PDF";
    private BookListAdapter booksAdapter;
    private BookListAdapter featuredAdapter;

    /**
     * Returns the item from spinner to download icon and shows a network toast.
     */
    private void showDownloadError(CircularProgressBar progressBar, ImageView downloadIcon, Exception e) {
        progressBar.setVisibility(View.GONE);
        downloadIcon.setVisibility(View.VISIBLE);

        Toast.makeText(SyllabusBooksDescriptionActivity.this,"Please check your network connection and try again!",Toast.LENGTH_SHORT).show();
    }


    /**
     * Shows the spinner while connectivity is checked with no dialog; on success the spinner gives
     * way to the arc progress and the task is enqueued with the listener from startDownload, on
     * failure the download icon comes back.
     */
    private void startDownloadWhenConnected(CircularProgressBar progressBar, ImageView downloadIcon, ArcProgress downloadProgress, DownloadTask downloadTask, DownloadListener listener, View view) {
        progressBar.setVisibility(View.VISIBLE);
        downloadIcon.setVisibility(View.GONE);

        NetworkConnectionChecker.forActivity(this)
                .withoutDialog()
                .checkConnection()
                .addOnSuccessListener(aVoid -> {
                    progressBar.setVisibility(View.GONE);
                    downloadProgress.setVisibility(View.VISIBLE);
                    downloadTask.enqueue(listener);
                })
                .addOnFailureListener(e -> {
                    showDownloadError(progressBar, downloadIcon, e);
                });
    }

    /**
     * Runs after a successful subscription check; it re-enters openBook, which reads isSubscribed
     * again to decide whether to launch.
     */
    private void openBookAfterCheck(String language, String bookCode, Boolean subOnceCreated) {
        openBook(language, bookCode);
    }

    /**
     * Retry button handler: the whole openBook path, subscription check included, runs again.
     */
    private void retryOpenBook(String language, String bookCode, DialogInterface dialogInterface, int i) {
        openBook(language, bookCode);

    }

    /**
     * Shown when the subscription check fails; Retry re-runs openBook, Cancel just closes the
     * dialog.
     */
    private void showRetryDialog(String language, String bookCode, Exception e) {

        AppApplication.networkErrorDialog(SyllabusBooksDescriptionActivity.this)
                .setPositiveButton("Retry", (d, i) -> {
                    retryOpenBook(language, bookCode, d, i);
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    /**
     * Status and downloaded flag are read again at tap time from the task and the view model, not
     * taken from bind time, so a download that finished after binding opens on the next tap.
     */
    private void onBookItemClick(DownloadTask downloadTask, String bookCode, File outFile, String language, boolean isAvailableForStudy, String bookTitle, ArcProgress downloadProgress, ImageView downloadIcon, CircularProgressBar progressBar, ImageView openIcon, Book book, View v) {
        StatusUtil.Status status = StatusUtil.getStatus(downloadTask);
        int bookIsDownloadedFlag = viewModel.getDownloadedFlag(bookCode);
        // PDFs open only when flag 1, the file and a COMPLETED status all agree. Image types need
        // only flag 2, because their PDF is deleted after conversion. Other statuses besides
        // RUNNING, UNKNOWN and IDLE (a download stopped with the process) do nothing on tap.
        if (bookType.equals("PDF") && bookIsDownloadedFlag == 1 && outFile.exists() && status.equals(StatusUtil.Status.COMPLETED))
            Common.openBook(this, language, bookCode, isAvailableForStudy, outFile.getPath(), this.language);
        else if (!bookType.equals("PDF") && bookIsDownloadedFlag == 2)
            Common.openBook(this, language, bookCode, isAvailableForStudy, getBookDirectory(bookCode).getPath(), this.language);
        else if (status.equals(StatusUtil.Status.RUNNING) || status.equals(StatusUtil.Status.UNKNOWN) || status.equals(StatusUtil.Status.IDLE)) {
            startDownload(bookTitle, downloadTask, downloadProgress, downloadIcon, progressBar, openIcon, book, outFile);
        }
    }

    /**
     * The secondary action bar opens the video content screen through the same subscription gate
     * as openBook.
     */
    private void onBookSecondaryClick(String language, String bookCode, View v) {
        openBook(language, bookCode);
    }

    /**
     * When subscribed, the edition's language becomes the saved preference and this screen's own
     * language is stored under PREF_LANGUAGE_ROLLBACK; onCreate and onResume read that key so this
     * screen gets its language back on return, and onResume then removes it. Without a
     * subscription the check runs asynchronously and success or failure is handled by
     * openBookAfterCheck or showRetryDialog.
     */
    private void openBook(String language, String bookCode) {
        if (SubscriptionManager.getInstance(this).isSubscribed()) {
            TypefaceHelper.saveLanguagePreference(language);

            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putString("PREF_LANGUAGE_ROLLBACK", this.language)
                    .apply();

            Intent openBookIntent = new Intent(SyllabusBooksDescriptionActivity.this, SyllabusVideoContentActivity.class);
            openBookIntent.putExtra("BOOK_CODE", bookCode);
            AppApplication.startActivityWithFade(SyllabusBooksDescriptionActivity.this, openBookIntent, false);
        } else
            SubscriptionManager.getInstance(this).checkSubscription()
                    .addOnSuccessListener(subscribed -> openBookAfterCheck(language, bookCode, subscribed))
                    .addOnFailureListener(e -> showRetryDialog(language, bookCode, e));
    }

    /**
     * Loads the part's cover, chosen by book code through CourseResourceMap, with corners rounded
     * by the book_cover_round integer resource.
     */
    private void loadCoverImage() {
        ImageView coverImageView = findViewById(R.id.imageView);

        RequestOptions imgRequestOpts = new RequestOptions()
                .transform(
                        new RoundedCorners(
                                getResources().getInteger(R.integer.book_cover_round)
                        )
                );

        // The cover is picked by book code and set only when loading finishes; placeholder and
        // clear callbacks leave the view as it is.
        Glide.with(this)
                .load(CourseResourceMap.getCoverResId(book.getBookCode()))
                .apply(imgRequestOpts)
                .into(new CustomViewTarget<View, Drawable>(coverImageView) {
                    @Override
                    protected void onResourceCleared(@Nullable Drawable placeholder) {
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable drawable) {

                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        coverImageView.setImageDrawable(resource);
                    }
                });
    }

    /**
     * Fills the heading and the vertical list of book descriptions for this part's year and
     * course; onNewIntent calls it again, which replaces the adapter with one for the new book.
     */
    private void setupContentList() {
        TextView innerContentHeading = findViewById(R.id.book_content_heading);
        int partTitleResId = SyllabusBook.fromBookCode(book.getBookCode()).getResBookDescription();

        // For the Kahaniyan course the heading keeps whatever text it already has.
        if (course != SyllabusCourse.KAHANIYAN_COURSE.getCourseId())
            innerContentHeading.setText(TypefaceHelper.decorateArabicString(getResources().getString(partTitleResId)));

        List<BookDescription> items = viewModel.getBookDescriptions(book.getBookYear(), course);
        SyllabusAdapter adapter = new SyllabusAdapter(this, items);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);

        RecyclerView recyclerView = findViewById(R.id.study_content_list);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Rebuilt on every onResume as well as in onCreate, so the adapters are new each time and
     * every item is bound again with current download state. With show_featured_view_flag on,
     * books are split by the featured values "FALSE" and "TRUE" and the featured grid and title
     * are hidden when that list is empty; with it off, all books of the year go in one grid and
     * the featured views are hidden. Both grids use three columns.
     */
    public void loadBookLists() {

        List<Book> books, featuredBooks;

        RecyclerView featuredBooksRecyclerView = findViewById(R.id.featured_books_list);
        TextView featuredBooksTitle = findViewById(R.id.featured_books_title);
        TextView booksTitle = findViewById(R.id.books_list_title);

        if (getResources().getBoolean(R.bool.show_featured_view_flag)) {
            books = viewModel.getBooksByFeatured(course, book.getBookYear(), "FALSE");

            booksTitle.setText(getResources().getString(R.string.books_for_this_part_list_title));
            featuredBooks = viewModel.getBooksByFeatured(course, book.getBookYear(), "TRUE");

            featuredBooksRecyclerView.setVisibility(View.VISIBLE);
            featuredBooksTitle.setVisibility(featuredBooks.size() > 0 ? View.VISIBLE : View.GONE);
            featuredBooksRecyclerView.setVisibility(featuredBooks.size() > 0 ? View.VISIBLE : View.GONE);

            featuredAdapter = new BookListAdapter(this, featuredBooks);

            GridLayoutManager featuredBooksLayoutManager = new GridLayoutManager(this, 3);
            featuredBooksLayoutManager.setSmoothScrollbarEnabled(true);

            featuredBooksRecyclerView.setLayoutManager(featuredBooksLayoutManager);
            featuredBooksRecyclerView.setAdapter(featuredAdapter);
            featuredBooksRecyclerView.requestLayout();
        } else {
            books = viewModel.getBooks(course, book.getBookYear());
            booksTitle.setText(getResources().getString(R.string.all_books_for_this_part_list_title));
            featuredBooksRecyclerView.setVisibility(View.GONE);
            featuredBooksTitle.setVisibility(View.GONE);
        }

        // The part number text is built by Common.setOrdinalText from the part's title resource.
        Common.setOrdinalText(findViewById(R.id.part_no), getResources().getString(SyllabusBook.fromBookCode(book.getBookCode()).getResBookTitle()));

        RecyclerView booksRecyclerView = findViewById(R.id.books_list);

        booksAdapter = new BookListAdapter(this, books);

        GridLayoutManager booksLayoutManager = new GridLayoutManager(this, 3);
        booksLayoutManager.setSmoothScrollbarEnabled(true);

        booksRecyclerView.setLayoutManager(booksLayoutManager);
        booksRecyclerView.setAdapter(booksAdapter);
        booksRecyclerView.requestLayout();

    }

    /**
     * Binds one edition item: fills its title and icons, builds its DownloadTask, shows the
     * finished state or picks up a running download, and sets its click listeners. The downloaded
     * flag here comes from the Book object, while onBookItemClick reads it from the view model.
     */
    public void bindBookView(LinearLayout linearLayout, Book book) {

        String language = book.getLanguage();
        // The download URL is the service base URL plus the book's link; getBookFile builds the
        // local name from the same two parts.
        String url = getResources().getString(R.string.download_books_file_service_base_url) + book.getLink();
        boolean isAvailableForStudy = Boolean.parseBoolean(book.getHasContents());
        String bookCode = book.getBookCode();
        int bookIsDownloadedFlag = book.getStatus();

        TextView bookTitle = linearLayout.findViewById(R.id.book_title);
        ArcProgress downloadProgress = linearLayout.findViewById(R.id.download_progress);
        ImageView downloadIcon = linearLayout.findViewById(R.id.download_icon);
        CircularProgressBar progressBar = linearLayout.findViewById(R.id.progressBar);
        ImageView openIcon = linearLayout.findViewById(R.id.open_icon);
        ImageView bookThumb = linearLayout.findViewById(R.id.thumb);
        TextView bookAuthor = linearLayout.findViewById(R.id.author);
        LinearLayout bookBottomBar = linearLayout.findViewById(R.id.book_bottom_bar);
        LinearLayout bookActionBar = linearLayout.findViewById(R.id.book_action_bar);
        LinearLayout secondaryActionBar = linearLayout.findViewById(R.id.book_secondary_action_bar);


        bookTitle.setText(Common.getLanguageDisplayName(language));
        // The "UTR" language name is given two title lines, every other language one.
        if (language.equals("UTR")) {
            bookTitle.setMaxLines(2);
        } else {
            bookTitle.setMaxLines(1);
        }
        String bookTitleForNotification = getString(SyllabusBook.fromBookCode(bookCode).getResBookTitle());
        File outFile = getBookFile(book.getLink());
        String outFileName = outFile.getName();

        // The four-argument URI constructor percent-encodes characters not allowed in a path, such
        // as "a b.pdf" becoming "a%20b.pdf", and toASCIIString encodes non-ASCII letters; if
        // parsing fails, only spaces are replaced.
        try {
            url = new URI(null, null, url, null).toASCIIString();
        } catch (URISyntaxException e) {
            url = url.replace(" ", "%20");
        }

        // A new task object is made on each bind with the same URL, folder and file name, so
        // StatusUtil and findSameTask in startDownload can match it to an earlier or still running
        // download. Progress is reported at most every 500 ms over a single connection.
        DownloadTask downloadTask = new DownloadTask.Builder(url, outFile.getParent(), outFileName)
                .setMinIntervalMillisCallbackProcess(500)
                .setPriority(10)
                .setReadBufferSize(8192)
                .setFlushBufferSize(32768)
                .setConnectionCount(1)
                .build();


        StatusUtil.Status status = StatusUtil.getStatus(downloadTask);

        // A hasContents value of exactly "FALSE" gets the open lock; any other value, including
        // "false", gets the closed lock.
        openIcon.setImageResource(book.getHasContents().equals("FALSE") ? R.drawable.ic_lock_open_black_24dp : R.drawable.ic_lock_outline_black_24dp);

        // The primary tint marks a finished book, using the same conditions as onBookItemClick; a
        // task still running is reattached so this new item's views show its progress. Any other
        // status leaves the icon untinted.
        if (bookType.equals("PDF") && bookIsDownloadedFlag == 1 && outFile.exists() && status.equals(StatusUtil.Status.COMPLETED)) {
            openIcon.setColorFilter(AppApplication.getContext().getResources().getColor(R.color.colorPrimary));
        }
        else if (!bookType.equals("PDF") && bookIsDownloadedFlag == 2)
            openIcon.setColorFilter(AppApplication.getContext().getResources().getColor(R.color.colorPrimary));
        else if (status.equals(StatusUtil.Status.RUNNING))
            startDownload(bookTitleForNotification, downloadTask, downloadProgress, downloadIcon, progressBar, openIcon, book, outFile);

        // Both listeners capture this bind's task, file and views, so a tap always acts on the
        // item it was bound for.
        View.OnClickListener onBookClickListener = v -> onBookItemClick(downloadTask, bookCode, outFile, language, isAvailableForStudy, bookTitleForNotification, downloadProgress, downloadIcon, progressBar, openIcon, book, v);

        View.OnClickListener onBookSecondaryClickListener = v -> onBookSecondaryClick(language, bookCode, v);

        bookActionBar.setOnClickListener(onBookClickListener);
        secondaryActionBar.setOnClickListener(onBookSecondaryClickListener);
    }


    /**
     * Builds an ongoing progress notification and a listener tied to this item's views, then takes
     * over a running task with the same identity or enqueues a new one; it also makes the download
     * icon restart the task after a connectivity check.
     */
    public void startDownload(String bookTitleForNotification, DownloadTask downloadTask, ArcProgress downloadProgress, ImageView downloadIcon, CircularProgressBar progressBar, ImageView openIcon, Book book, File outFile) {
        String bookCode = book.getBookCode();
        boolean isAvailableForStudy = Boolean.parseBoolean(book.getHasContents());
        String language = book.getLanguage();
        // Progress uses the size stored on the Book, not the total the server reports: with
        // current 5,242,880 and size 10,485,760 the arc shows 50.
        long totalLength = book.getSize();

        // Tapping the progress notification returns to this course and part; SINGLE_TOP hands the
        // intent to onNewIntent when this screen is on top, and the task id as request code gives
        // each download its own PendingIntent.
        Intent notificationIntent = new Intent(this, SyllabusBooksDescriptionActivity.class);
        notificationIntent.putExtra("COURSE", course);
        notificationIntent.putExtra("BOOK", this.book);

        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(this, downloadTask.getId(), notificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Ongoing keeps it from being swiped away while downloading; only-alert-once keeps the
        // frequent progress updates silent.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "NOTIFICATION_CHANNEL_BOOKS")
                .setContentTitle(getString(SyllabusBook.fromBookCode(bookCode).getResBookTitle()) + " - " + getString(SyllabusBook.fromBookCode(bookCode).getResBookCourseName()))
                .setSmallIcon(R.drawable.ic_file_download_white_48dp)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setContentIntent(contentIntent);


        DownloadListener downloadListener = NetworkUtils.createDownloadListener(this, "Downloading Book", false, new DownloadCallback() {
            @Override
            public void progress(DownloadTask task, long current, long total) {
                downloadIcon.setVisibility(View.GONE);
                downloadProgress.setProgress((int) (100.0 * current / totalLength));
                openIcon.setVisibility(View.GONE);
                downloadProgress.setVisibility(View.VISIBLE);
                // The cancel handler is set again on each update, so tapping the arc during any
                // download offers to cancel the task that reported.
                downloadProgress.setOnClickListener((view) -> {
                    showCancelDialog(task, view);
                });

                // 1048576 bytes make one MB: 5,242,880 of 10,485,760 bytes reads "05.00 MB /10.00
                // MB". The notification id is the task id, which onComplete, onError and onCancel
                // cancel.
                mBuilder.setProgress((int) totalLength, (int) current, false)
                        .setContentText(sizeFormat.format(current / 1048576.0) + " MB /" + sizeFormat.format(totalLength / 1048576.0) + " MB");
                mNotifyManager.notify(task.getId(), mBuilder.build());
            }

            // Not cancelable, so only Yes or No closes it; Yes cancels the download task.
            private void showCancelDialog(DownloadTask downloadTask, View view) {
                new MaterialAlertDialogBuilder(SyllabusBooksDescriptionActivity.this, R.style.DialogBox)
                        .setTitle("Cancel Download")
                        .setMessage("Are you sure?")
                        .setPositiveButton("Yes", (dialog, which) -> {
                            downloadTask.cancel();
                        })
                        .setNegativeButton("No", null)
                        .setCancelable(false)
                        .show();
            }

            // Swaps the item to its tinted open icon and removes the progress notification, then
            // records how the book is stored: image types are converted into the book directory,
            // flagged 2 and their PDF deleted, while everything else is flagged 1.
            @Override
            public void onComplete(int taskId) {
                downloadIcon.setVisibility(View.GONE);
                downloadProgress.setVisibility(View.GONE);
                openIcon.setVisibility(View.VISIBLE);
                openIcon.setColorFilter(AppApplication.getContext().getResources().getColor(R.color.colorPrimary));

                mNotifyManager.cancel(taskId);

                openIcon.setImageResource(book.getHasContents().equals("FALSE") ? R.drawable.ic_lock_open_black_24dp : R.drawable.ic_lock_outline_black_24dp);

                // Image book types are converted into the book directory; PDFs are kept as downloaded
                if (bookType.equals("JPG")) {
                    PdfImageConverter.convertToImages(outFile, getBookDirectory(bookCode), Bitmap.CompressFormat.JPEG);
                    viewModel.setDownloadedFlag(bookCode, 2);
                    outFile.delete();
                } else if (bookType.equals("PNG")) {
                    PdfImageConverter.convertToImages(outFile, getBookDirectory(bookCode), Bitmap.CompressFormat.PNG);
                    viewModel.setDownloadedFlag(bookCode, 2);
                    outFile.delete();
                } else if (bookType.equals("WEBP")) {
                    PdfImageConverter.convertToImages(outFile, getBookDirectory(bookCode), Bitmap.CompressFormat.WEBP);
                    viewModel.setDownloadedFlag(bookCode, 2);
                    outFile.delete();
                } else
                    viewModel.setDownloadedFlag(bookCode, 1);


                // The flag is read back from the view model, so the completion notification is
                // posted only when a non-zero flag was stored; its path is the PDF file for PDFs
                // and the book directory otherwise.
                if (viewModel.getDownloadedFlag(bookCode) != 0)
                    showDownloadCompleteNotification(SyllabusBooksDescriptionActivity.this, taskId, CourseResourceMap.getCoverResId(bookCode), bookCode, bookTitleForNotification, language, bookType.equals("PDF") ? outFile.getPath() : getBookDirectory(bookCode).getPath(), isAvailableForStudy);


            }

            // The partial file is deleted so the next attempt writes a fresh file, and the
            // download icon is shown so the user can retry.
            @Override
            public void onError(int taskId) {

                openIcon.setVisibility(View.GONE);
                downloadProgress.setVisibility(View.GONE);
                mNotifyManager.cancel(downloadTask.getId());
                downloadIcon.setVisibility(View.VISIBLE);

                outFile.delete();
            }

            // The partial file is deleted so a later status check does not find a half-written
            // book.
            @Override
            public void onCancel(int taskId) {
                downloadProgress.setVisibility(View.GONE);
                downloadIcon.setVisibility(View.GONE);
                openIcon.setVisibility(View.VISIBLE);
                mNotifyManager.cancel(taskId);

                outFile.delete();
            }
        });

        // A running task with this id keeps running: this listener replaces its old one (the
        // model is recovered from the task's info), so the views and notification passed in here
        // show its progress. Otherwise the task is enqueued with this listener.
        DownloadTask runningTask = OkDownload.with().downloadDispatcher().findSameTask(downloadTask);
        if (StatusUtil.getStatus(downloadTask).equals(StatusUtil.Status.RUNNING) && runningTask != null) {
            ((ListenerAssist) downloadListener).setAlwaysRecoverAssistModel(true);
            runningTask.replaceListener(downloadListener);
        } else
            downloadTask.enqueue(downloadListener);

        // Tapping the download icon checks connectivity first and then enqueues this same task and
        // listener.
        downloadIcon.setOnClickListener((view) -> {
            startDownloadWhenConnected(progressBar, downloadIcon, downloadProgress, downloadTask, downloadListener, view);
        });

    }

    /**
     * The one local file of a downloaded book: the book's download URL
     * (download_books_file_service_base_url + its link), sanitized, under the files directory.
     * Every place that stores, sizes, deletes or opens a book's file names it through this.
     */
    public static File getBookFile(String fileName) {
        return new File(AppApplication.getFilesDirectory(), AppApplication.sanitizeFileName(AppApplication.getContext().getString(R.string.download_books_file_service_base_url) + fileName));
    }

    /**
     * Folder named by book code under the files directory, created when missing; even a call that
     * only needs its path, as in onBookItemClick, creates it.
     */
    public File getBookDirectory(String bookCode) {
        File bookDirectory = new File(AppApplication.getFilesDirectory(), bookCode);
        if (!bookDirectory.exists()) {
            bookDirectory.mkdirs();
        }
        return bookDirectory;
    }


    /**
     * Results for the wireless-settings request code, whose id comes from StringIdRegistry under
     * that name, are dropped; every other result goes to the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == StringIdRegistry.getOrAssignId("RC_WIRELESS_SETTINGS")) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * When this screen is the only one in its task, as it can be after the completion notification
     * starts it with NEW_TASK, Back opens MainActivity1 with CLEAR_TOP instead of leaving the app.
     */
    @Override
    public void onBackPressed() {
        if (isTaskRoot()) {
            Intent intent = new Intent(SyllabusBooksDescriptionActivity.this, MainActivity1.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            AppApplication.startActivityWithFade(SyllabusBooksDescriptionActivity.this, intent, true);
        } else
            super.onBackPressed();
    }

    /**
     * Order matters: the view model must exist before the BOOK_YEAR lookup, and bookType and
     * sizeFormat must be set before loadBookLists binds items and may reattach a running download.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syllabus_books_desc);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        AppApplication.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorPrimaryDark));

        sizeFormat = (DecimalFormat) NumberFormat.getNumberInstance(new Locale("en", "US"));
        sizeFormat.applyPattern("00.00");


        viewModel = new ViewModelProvider(this).get(BookViewModel.class);

        course = getIntent().getIntExtra("COURSE", 1);
        book = getIntent().getParcelableExtra("BOOK");

        String bookYear = getIntent().getStringExtra("BOOK_YEAR");

        // A non-empty BOOK_YEAR replaces the book from the intent with the first book of that
        // year, so that year must have at least one book.
        if (!TextUtils.isEmpty(bookYear))
            book = viewModel.getBooks(course, bookYear).get(0);

        language = PreferenceManager.getDefaultSharedPreferences(this).getString("PREF_LANGUAGE_ROLLBACK", TypefaceHelper.getLanguagePreferenceFrom(this));

        bookType = getResources().getString(R.string.book_type);

        ((TextView) findViewById(R.id.title)).setText(SyllabusCourse.fromCourseId(course).getSyllabusCourseTitle());

        setupContentList();
        loadCoverImage();
        loadBookLists();

        // With disable_screenshots on, the window is marked secure.
        if (getResources().getBoolean(R.bool.disable_screenshots))
            AppApplication.setSecure(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The delivered intent replaces the one the activity was started with, so course, book
        // and onResume read the notification that was tapped.
        setIntent(intent);
        course = getIntent().getIntExtra("COURSE", 1);
        book = getIntent().getParcelableExtra("BOOK");

        ((TextView) findViewById(R.id.title)).setText(SyllabusCourse.fromCourseId(course).getSyllabusCourseTitle());
        // Book lists are not rebuilt here; onResume follows and rebuilds them.
        setupContentList();
        loadCoverImage();

        // Because setIntent ran first, handleNotificationIntent clears the flag on this same
        // intent, so the onResume call that follows does not open the book a second time.
        handleNotificationIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Restores this screen's language as the preference, rebuilds the language context and removes
     * the rollback key so it applies only once; then rebuilds the book lists so downloads finished
     * elsewhere show their state.
     */
    @Override
    protected void onResume() {
        TypefaceHelper.saveLanguagePreference(language);
        TypefaceHelper.createSavedLanguageContext(this);
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .remove("PREF_LANGUAGE_ROLLBACK")
                .apply();
        super.onResume();

        loadBookLists();

        handleNotificationIntent(getIntent());
    }

    /**
     * Opens the book named by a completion-notification intent. The flag is cleared on the current
     * intent before opening, so later resumes do not reopen it; the book opens only when its path
     * still exists, after a 500 ms delay on the current thread's looper.
     */
    public void handleNotificationIntent(Intent intent) {
        if (intent.getBooleanExtra("fromNotificationCompleted", false)) {
            String language = intent.getStringExtra("notification_param_language");
            String bookTitle = intent.getStringExtra("notification_param_bookTitle");
            String bookCode = intent.getStringExtra("notification_param_bookCode");
            String path = intent.getStringExtra("notification_param_path");
            // hasContents comes from getIntent(), which is the same object as intent in both
            // callers: onNewIntent has already called setIntent and onResume passes getIntent().
            boolean hasContents = getIntent().getBooleanExtra("notification_param_hasContents", false);

            getIntent().putExtra("fromNotificationCompleted", false);

            if (new File(path).exists())
                new Handler(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        Common.openBook(SyllabusBooksDescriptionActivity.this, language, bookCode, hasContents, path, SyllabusBooksDescriptionActivity.this.language);
                        return true;
                    }
                }).sendEmptyMessageDelayed(0, 500);
        }
    }

    /**
     * Builds a completion notification that reopens this screen with the book's path and language,
     * so handleNotificationIntent can open it directly.
     */
    public void showDownloadCompleteNotification(Activity activity, int notifyID, @DrawableRes int coverImageResId, String bookCode, String bookTitle, String language, String path, Boolean hasContents) {

        Intent notificationIntent = new Intent(this, SyllabusBooksDescriptionActivity.class);
        notificationIntent.putExtra("COURSE", course);
        notificationIntent.putExtra("BOOK", book);

        notificationIntent.putExtra("fromNotificationCompleted", true);
        notificationIntent.putExtra("notification_param_language", language);
        notificationIntent.putExtra("notification_param_bookCode", bookCode);
        notificationIntent.putExtra("notification_param_bookTitle", bookTitle);
        notificationIntent.putExtra("notification_param_path", path);
        notificationIntent.putExtra("notification_param_hasContents", hasContents);

        // The request code is the task id, as for the progress notification's PendingIntent; both
        // intents target this activity with no action or data, so FLAG_UPDATE_CURRENT replaces the
        // stored extras with these.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(this, notifyID, notificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        RequestOptions imgRequestOpts = new RequestOptions()
                .transform(
                        new RoundedCorners(
                                getResources().getInteger(R.integer.book_cover_round)
                        )
                );

        // The cover is loaded with the application context, so the request does not depend on this
        // activity's lifecycle; the notification is posted only from onResourceReady, once the
        // cover bitmap is ready.
        Glide.with(getApplicationContext()).asBitmap()
                .load(coverImageResId)
                .apply(imgRequestOpts)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        Bitmap bigImage = Bitmap.createBitmap(resource);

                        RemoteViews contentView = new RemoteViews(activity.getPackageName(), R.layout.notification_layout);
                        contentView.setImageViewBitmap(R.id.big_pic, bigImage);

                        contentView.setTextViewText(R.id.notification_title, getString(SyllabusBook.fromBookCode(bookCode).getResBookTitle()) + " - " + getString(SyllabusBook.fromBookCode(bookCode).getResBookCourseName()));
                        contentView.setTextViewText(R.id.notification_text, "Download completed, click here to view book");

                        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(activity, "NOTIFICATION_CHANNEL_BOOKS")
                                .setSmallIcon(R.drawable.ic_file_download_white_48dp)
                                .setContentTitle("Book Downloaded Successfully")
                                .setContentIntent(contentIntent)
                                .setAutoCancel(true)
                                .setContent(contentView)
                                .setLights(Color.GREEN, 3000, 3000)
                                .setContentText("click here to open book")
                                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

                        NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
                        Notification androidNotification = mBuilder.build();
                        // The same custom layout is used as the expanded view, so the cover also
                        // shows when the notification is expanded.
                        androidNotification.bigContentView = contentView;
                        notificationManager.notify(notifyID, androidNotification);
                    }
                });

    }
}
