/*
 * Exercises SyllabusBooksDescriptionActivity for course 1 against the database seed: the title,
 * contents and edition lists, downloads through OkDownload from a local HTTP server on port 8089
 * (a full one, one resumed from a stored breakpoint, one the server cuts short), opening a
 * downloaded book unpaid and paid, and PdfImageConverter. Each test opens the activity through
 * open, which keeps the controller for tearDown, and calls firstEdition to lay the edition grid
 * out before clicking a cell's controls. The download tests poll the book's downloaded flag
 * through BookViewModel, sleeping and idling the main looper for up to 20 seconds. AppHost's
 * teardown puts the purchase state back to UNPAID after each test.
 */
package com.hl.deeniyatsyllabus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.hl.deeniyatsyllabus.dao.AppDatabase;
import com.hl.deeniyatsyllabus.ui.activities.SyllabusBooksDescriptionActivity;
import com.hl.deeniyatsyllabus.ui.activities.SyllabusVideoContentActivity;
import com.hl.deeniyatsyllabus.util.Common;
import com.hl.deeniyatsyllabus.util.SyllabusCourse;

import billing.BillingStandIn;
import viewer.PdfViewerData;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.StatusUtil;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import app.ui.adapters.SyllabusAdapter;
import app.viewmodel.BookViewModel;
import entity.Book;
import entity.BookDescription;
import pdf.PdfImageConverter;
import server.BackendServer;

/**
 * Issue 4: the book description screen, downloading an edition (against server.BackendServer on
 * 127.0.0.1:8089), turning a PDF into page images, and opening a downloaded book behind the
 * subscription check.
 */
@RunWith(RobolectricTestRunner.class)
public class BookDescriptionTest extends AppHost {

    /**
     * The course id sent as the "COURSE" extra and used for every seed lookup.
     */
    private static final int COURSE = 1;

    /**
     * Gives the expected list sizes, and sets and reads the downloaded flag the tests start from
     * and wait on.
     */
    private final BookViewModel viewModel = new BookViewModel();
    private ActivityController<SyllabusBooksDescriptionActivity> controller;
    /**
     * Kept in a field so tearDown stops it even when an assertion fails.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        // Clears the latest dialog that an earlier test recorded, so getLatestDialog sees only
        // this test's dialogs.
        ShadowDialog.reset();
    }

    @After
    public void tearDown() throws Exception {
        // Runs the activity's normal end before the next test.
        if (controller != null)
            controller.pause().stop().destroy();
        if (server != null)
            server.stop();
    }

    /** The first seeded edition of the course. */
    private Book seededBook() {
        // Each test uses the first book this query returns.
        List<Book> books = AppDatabase.getDatabase().contentDao().getBooksByCourse(COURSE);
        // An empty seed fails here with a message rather than with an index error on the next
        // line.
        assertFalse("the seed has books for course " + COURSE, books.isEmpty());
        return books.get(0);
    }

    private SyllabusBooksDescriptionActivity open(Book book) {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, SyllabusBooksDescriptionActivity.class)
                .putExtra("COURSE", COURSE)
                .putExtra("BOOK", book);
        // setup takes the activity through creation to resume, and the idle runs the work it
        // posted.
        controller = Robolectric.buildActivity(SyllabusBooksDescriptionActivity.class, intent).setup();
        idle();
        return controller.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the edition grid out and returns the first edition's cell. */
    private static View firstEdition(SyllabusBooksDescriptionActivity activity) {
        // Until it is measured and laid out, a RecyclerView has no child views; laidOut gives it a
        // width of 1080 and an unbounded height, so every row becomes a child.
        RecyclerView books = activity.findViewById(R.id.books_list);
        laidOut(books);
        assertTrue("an edition cell is laid out", books.getChildCount() > 0);
        return books.getChildAt(0);
    }

    @Test
    public void descriptionScreenShowsTitleContentsAndEditions() {
        Book book = seededBook();
        SyllabusBooksDescriptionActivity activity = open(book);

        TextView title = activity.findViewById(R.id.title);
        // The title is the course's string resource, found through SyllabusCourse by the course
        // id.
        assertEquals(activity.getString(SyllabusCourse.fromCourseId(COURSE).getSyllabusCourseTitle()), title.getText().toString());

        RecyclerView contents = activity.findViewById(R.id.study_content_list);
        assertNotNull(contents.getAdapter());
        // The contents list shows exactly the view model's description rows for the same year and
        // course.
        assertEquals(viewModel.getBookDescriptions(book.getBookYear(), COURSE).size(), contents.getAdapter().getItemCount());
        assertTrue("the seeded book has description rows", contents.getAdapter().getItemCount() > 0);
        // A blank (null) entry in the list is shown as an empty row.
        List<BookDescription> withBlank = new ArrayList<>(viewModel.getBookDescriptions(book.getBookYear(), COURSE));
        // A null entry is appended, and laying the list out must produce a row for every entry,
        // the null one included.
        withBlank.add(null);
        contents.setAdapter(new SyllabusAdapter(activity, withBlank));
        assertEquals(withBlank.size(), laidOut(contents).getChildCount());

        RecyclerView editions = activity.findViewById(R.id.books_list);
        assertEquals(viewModel.getBooks(COURSE, book.getBookYear()).size(), editions.getAdapter().getItemCount());
        TextView language = firstEdition(activity).findViewById(R.id.book_title);
        assertFalse(language.getText().toString().isEmpty());
        // Every language in the seed, not only this book's, must have a non-empty display name.
        for (Book edition : AppDatabase.getDatabase().contentDao().getAllBooks())
            assertFalse(edition.getLanguage() + " has a name", Common.getLanguageDisplayName(edition.getLanguage()).isEmpty());

        // FLAG_SECURE is set exactly when the disable_screenshots boolean resource is true.
        boolean secure = (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0;
        assertEquals(activity.getResources().getBoolean(R.bool.disable_screenshots), secure);
    }

    @Test
    public void downloadFromServerEndsWithFileOnDisk() throws Exception {
        server = new BackendServer();
        server.start(8089);

        Book book = seededBook();
        // Flag 0 makes the tap download; 1 means downloaded and makes it open the book instead.
        viewModel.setDownloadedFlag(book.getBookCode(), 0);
        File bookFile = SyllabusBooksDescriptionActivity.getBookFile(book.getLink());
        // Deleting the file first means the existence check can only pass if this download wrote
        // it.
        bookFile.delete();
        // Robolectric reports no free space by default; OkDownload checks it before writing.
        ShadowStatFs.registerStats(bookFile.getParentFile(), 100000, 100000, 100000);

        SyllabusBooksDescriptionActivity activity = open(book);
        firstEdition(activity).findViewById(R.id.book_action_bar).performClick();

        // Sleeping gives OkDownload's threads time to work, and idling runs the main-thread
        // callbacks that set the flag.
        long end = System.currentTimeMillis() + 20000;
        while (viewModel.getDownloadedFlag(book.getBookCode()) == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            idle();
        }

        assertEquals(1, viewModel.getDownloadedFlag(book.getBookCode()));
        assertTrue(bookFile.exists());
        // A downloaded PDF starts with "%PDF-"; ISO-8859-1 turns each of the five bytes into one
        // character.
        byte[] head = new byte[5];
        try (FileInputStream in = new FileInputStream(bookFile)) {
            assertEquals(5, in.read(head));
        }
        assertEquals("%PDF-", new String(head, "ISO-8859-1"));

        // Tapping the "downloaded" notification (paid) opens the book in the reader.
        Intent tapped = shadowOf(awaitDownloadedNotification().contentIntent).getSavedIntent();
        // PAID is set before the relaunch, so the subscription check that guards opening the book
        // passes.
        BillingStandIn.setPurchaseState(BillingStandIn.PurchaseState.PAID);
        // The first activity is ended before the notification's intent is launched, so
        // openedReader reads the intents that the new activity started.
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(SyllabusBooksDescriptionActivity.class, tapped).setup();
        // Advances the main looper's clock by a second, so work delayed up to then also runs.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(bookFile.getPath(), openedReader(controller.get()).getFilePath());
    }

    /** A download stopped with the app's process is taken up again by a tap on the edition. */
    @Test
    public void downloadStoppedWithTheProcessResumesOnTap() throws Exception {
        server = new BackendServer();
        server.start(8089);
        Book book = seededBook();
        viewModel.setDownloadedFlag(book.getBookCode(), 0);
        File bookFile = SyllabusBooksDescriptionActivity.getBookFile(book.getLink());
        ShadowStatFs.registerStats(bookFile.getParentFile(), 100000, 100000, 100000);
        // whole is the server's copy of the book; leaveStoppedDownload writes its first half into
        // bookFile and stores a breakpoint of one block with that half done, for example 500 of
        // 1000 bytes.
        File whole = new File(BackendServer.defaultFilesRoot(), "books/" + book.getLink());
        // The URL is the resource base plus the book's link, so a task built for this URL and file
        // finds the breakpoint stored here.
        leaveStoppedDownload(RuntimeEnvironment.getApplication().getString(R.string.download_books_file_service_base_url) + book.getLink(), bookFile, whole);

        firstEdition(open(book)).findViewById(R.id.book_action_bar).performClick();
        for (long end = System.currentTimeMillis() + 20000; viewModel.getDownloadedFlag(book.getBookCode()) == 0 && System.currentTimeMillis() < end; Thread.sleep(100))
            idle();
        assertEquals(1, viewModel.getDownloadedFlag(book.getBookCode()));
        // Equal lengths show that the file was completed to the whole book's size.
        assertEquals(whole.length(), bookFile.length());
    }

    /** A transfer the server cuts short ends in the download's error branch: no file, not marked downloaded. */
    @Test
    public void downloadCutShortIsNotMarkedDownloaded() throws Exception {
        AtomicBoolean served = new AtomicBoolean();
        // Binds the loopback port the download URL uses, in place of BackendServer.
        HttpServer cutting = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8089), 0);
        cutting.createContext("/", exchange -> {
            served.set(true);
            // The header promises 4096 bytes, but only 1024 are written before the exchange
            // closes.
            exchange.sendResponseHeaders(200, 4096);
            exchange.getResponseBody().write(new byte[1024]);
            exchange.close(); // throws for the missing bytes, and the connection is dropped
        });
        cutting.start();
        Book book = seededBook();
        viewModel.setDownloadedFlag(book.getBookCode(), 0);
        File bookFile = SyllabusBooksDescriptionActivity.getBookFile(book.getLink());
        bookFile.delete();
        ShadowStatFs.registerStats(bookFile.getParentFile(), 100000, 100000, 100000);
        try {
            SyllabusBooksDescriptionActivity activity = open(book);
            firstEdition(activity).findViewById(R.id.book_action_bar).performClick();
            String url = activity.getString(R.string.download_books_file_service_base_url) + book.getLink();
            long end = System.currentTimeMillis() + 20000;
            // The loop waits until the request has been served, so it cannot end before the task
            // starts, and until OkDownload no longer holds the task pending or running.
            while ((!served.get() || StatusUtil.isSameTaskPendingOrRunning(new DownloadTask.Builder(url, bookFile).build()))
                    && System.currentTimeMillis() < end) {
                Thread.sleep(100);
                idle();
            }
            // A further half second and an idle let the error branch's main-thread work finish
            // before the assertions.
            Thread.sleep(500);
            idle();
        } finally {
            // Stopped in finally so that the port is freed even when the test fails.
            cutting.stop(0);
        }
        assertEquals(0, viewModel.getDownloadedFlag(book.getBookCode()));
        assertFalse(bookFile.exists());
    }

    /** Taps the first edition of a seeded book whose file is downloaded. */
    private SyllabusBooksDescriptionActivity tapDownloadedEdition(Book book) throws Exception {
        File bookFile = SyllabusBooksDescriptionActivity.getBookFile(book.getLink());
        // Copies the server's book into the download location and marks it downloaded, so the tap
        // takes the opening path rather than the download.
        Files.copy(new File(BackendServer.defaultFilesRoot(), "books/" + book.getLink()).toPath(), bookFile.toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        viewModel.setDownloadedFlag(book.getBookCode(), 1);

        SyllabusBooksDescriptionActivity activity = open(book);
        firstEdition(activity).findViewById(R.id.book_action_bar).performClick();
        idle();
        return activity;
    }

    @Test
    public void openingDownloadedBookUnpaidEndsInFailureDialog() throws Exception {
        SyllabusBooksDescriptionActivity activity = tapDownloadedEdition(seededBook());

        // The subscription check may end after the click returns, so the dialog is polled for up
        // to 10 seconds.
        long end = System.currentTimeMillis() + 10000;
        while (ShadowDialog.getLatestDialog() == null && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            idle();
        }

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("the failure dialog is shown", dialog);
        assertTrue(dialog.isShowing());

        Intent started = shadowOf(activity).getNextStartedActivity();
        // Passes when no activity was started, when the started intent names no component, or when
        // its class is outside the viewer's package.
        assertTrue("no viewer is opened", started == null || started.getComponent() == null
                || !started.getComponent().getClassName().startsWith("com.belteza.pdfviewer"));
    }

    @Test
    public void openingDownloadedBookPaidOpensTheReader() throws Exception {
        BillingStandIn.setPurchaseState(BillingStandIn.PurchaseState.PAID);
        Book book = seededBook();
        SyllabusBooksDescriptionActivity activity = tapDownloadedEdition(book);

        assertEquals(SyllabusBooksDescriptionActivity.getBookFile(book.getLink()).getPath(), openedReader(activity).getFilePath());
    }

    /** What the reader that the activity started was handed. */
    private static PdfViewerData openedReader(SyllabusBooksDescriptionActivity activity) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Started intents for other screens are skipped until one for PDFViewerActivity comes up.
        while (started != null && !started.getComponent().getClassName().endsWith("PDFViewerActivity"))
            started = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the reader is opened", started);
        // The reader receives a PdfViewerData under the "PDFViewer" extra.
        return started.getParcelableExtra("PDFViewer");
    }

    /** The study-content control goes through the subscription check: unpaid ends in the retry dialog, paid opens the content with the book's code. */
    @Test
    public void studyContentOpensOnlyWhenPaid() throws Exception {
        Book book = seededBook();
        SyllabusBooksDescriptionActivity activity = open(book);
        View studyContent = firstEdition(activity).findViewById(R.id.book_secondary_action_bar);

        // The first click is made unpaid; the same view is clicked again after switching to PAID.
        studyContent.performClick();
        idle();
        assertNotNull("the check fails into the retry dialog", ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull("the study content is not opened", nextStudyContent(activity));

        BillingStandIn.setPurchaseState(BillingStandIn.PurchaseState.PAID);
        studyContent.performClick();
        idle();
        Intent started = nextStudyContent(activity);
        assertNotNull("the study content is opened", started);
        assertEquals(book.getBookCode(), started.getStringExtra("BOOK_CODE"));
    }

    private static Intent nextStudyContent(SyllabusBooksDescriptionActivity activity) {
        Intent started;
        // Consumes started intents until the video content screen's, and returns null when none is
        // left.
        while ((started = shadowOf(activity).getNextStartedActivity()) != null)
            if (SyllabusVideoContentActivity.class.getName().equals(started.getComponent().getClassName()))
                return started;
        return null;
    }

    /** An image-type book: the downloaded PDF becomes one page image per page in the book's folder. */
    @Test
    public void pdfBecomesPageImages() throws Exception {
        File pdf = new File(BackendServer.defaultFilesRoot(), "books/" + seededBook().getLink());
        // A folder in the app's files directory that the converter writes pages into.
        File outDir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "page-images-test");

        // Pages are written as JPEG files named by their one-based page number, such as 1.jpg and
        // 2.jpg.
        List<File> pages = PdfImageConverter.convertToImages(pdf, outDir, Bitmap.CompressFormat.JPEG);

        // The seeded book's PDF has nine pages, so nine files come back.
        assertEquals(9, pages.size());
        assertTrue(new File(outDir, "1.jpg").length() > 0);
        assertTrue(new File(outDir, "2.jpg").length() > 0);
    }
}
