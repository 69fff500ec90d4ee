/*
 * Exercises the reading screens under Robolectric: the book contents pager and its topic list, the
 * monthly syllabus fragment, the topic index in its two modes, the PDF contents list and
 * PDFViewerActivity. start records each controller so tearDown can pause, stop and destroy every
 * activity a test built. A three-page PDF written to the app's files directory serves as the book
 * file, and PdfViewerData carries title, path, page and mode between screens as the "PDFViewer"
 * extra. Work also runs off the main thread, so waitFor alternates looper idles with short sleeps
 * and fails the test if its condition never holds.
 */
package com.hl.deeniyatsyllabus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belteza.pdfviewer.ui.activities.PDFContentsActivity;
import com.belteza.pdfviewer.ui.activities.PDFViewerActivity;
import com.hl.deeniyatsyllabus.dao.AppDatabase;
import com.hl.deeniyatsyllabus.ui.activities.SyllabusBookContentsActivity;
import com.hl.deeniyatsyllabus.ui.activities.TopicIndexActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.syllabus.fragments.CourseListFragment;
import app.syllabus.fragments.MonthSyllabusFragment;
import app.viewmodel.TopicRepository;
import entity.Content;
import server.BackendServer;
import viewer.PdfViewerData;

/** Issue 5: the book contents screen, the monthly syllabus, the topic index, PDF contents and the reader. */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest extends AppHost {

    /**
     * Book code of the seeded book that the contents and topic lookups use.
     */
    private static final String BOOK = "PRIMARY_UR_1";

    /**
     * Filled by start and emptied of activities only by tearDown.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @After
    public void tearDown() {
        // Taking each activity down keeps a screen from one test running into the next.
        for (ActivityController<?> controller : controllers)
            controller.pause().stop().destroy();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (work also runs on the app's executor). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 25 ms, about 5 s in all.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(25);
        }
        idle();
        // Failing here, after one last idle, reports a timeout directly instead of through a later
        // check.
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    private static View row(RecyclerView list, int position) {
        layout(list);
        // findViewHolderForAdapterPosition returns null for a row the list has not laid out, so
        // the list is laid out first and a null is reported as a missing row.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is shown", holder);
        return holder.itemView;
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs create, start and resume; the controller is kept for tearDown.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        idle();
        return controller.get();
    }

    /** A small PDF file with three pages. */
    private static File pdfFile() throws Exception {
        // Three page objects listed in /Kids with /Count 3, each with a 200 by 300 media box; the
        // viewer test expects a page count of 3 from this file.
        String pdf = "%PDF-1.4\n"
                + "1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n"
                + "2 0 obj << /Type /Pages /Kids [3 0 R 4 0 R 5 0 R] /Count 3 >> endobj\n"
                + "3 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 200 300] >> endobj\n"
                + "4 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 200 300] >> endobj\n"
                + "5 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 200 300] >> endobj\n"
                + "trailer << /Root 1 0 R >>\n%%EOF\n";
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "reader_test.pdf");
        // ISO_8859_1 writes each character as one byte, so the text reaches the file unchanged.
        Files.write(file.toPath(), pdf.getBytes(StandardCharsets.ISO_8859_1));
        return file;
    }

    private static PdfViewerData book(boolean pdfMode) throws Exception {
        PdfViewerData data = PdfViewerData.from(null).setTitle("Primary 1").setFilePath(pdfFile().getPath());
        // Without PDF_VIEWER the data keeps the type from(null) gives it; the topic index then
        // returns the page as a result instead of opening the reader, as the two topic tests show.
        if (pdfMode)
            data.setType(PdfViewerData.Type.PDF_VIEWER);
        return data;
    }

    private SyllabusBookContentsActivity openContents() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, SyllabusBookContentsActivity.class)
                .putExtra("BOOK_CODE", BOOK)
                .putExtra("PDFViewer", book(true));
        return start(SyllabusBookContentsActivity.class, intent);
    }

    private static String texts(View view) {
        // Walks the view tree depth first, putting each TextView's text on its own line, so a test
        // can search all text under a row at once.
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView)
            out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                out.append(texts(((ViewGroup) view).getChildAt(i)));
        return out.toString();
    }

    @Test
    public void contentsScreenShowsTheBooksTopics() throws Exception {
        SyllabusBookContentsActivity activity = openContents();
        assertEquals(BOOK, activity.getBookCode());
        layout(activity.getWindow().getDecorView());
        idle();

        // ViewPager2's FragmentStateAdapter tags its fragments "f" plus the item id, which is the
        // position unless overridden, so "f0" is the first page.
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("f0");
        assertTrue(page instanceof CourseListFragment);
        RecyclerView list = page.requireView().findViewById(R.id.course_list);
        // The adapter is set only after the topics load, so the list is polled.
        waitFor(() -> list.getAdapter() != null);

        // The seeded book has three top-level topics: Beliefs, Worship and Manners.
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(texts(row(list, 0)).contains("Beliefs"));

        // A row's view bound again to another topic, as the list does when it recycles it, shows
        // only that topic's chapters.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(holder, 1);
        assertTrue(texts(holder.itemView).contains("Taharat"));
        // "Tawheed" belongs to Beliefs, the topic row 0 showed first, so its absence shows the old
        // chapters were cleared on rebind.
        assertFalse(texts(holder.itemView).contains("Tawheed"));
    }

    @Test
    public void monthSyllabusMovesBetweenMonths() throws Exception {
        SyllabusBookContentsActivity activity = openContents();
        MonthSyllabusFragment fragment = new MonthSyllabusFragment();
        // The fragment is added with a tag but no container; commitNow runs its creation at once,
        // so requireView on the next line returns its view.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "month").commitNow();
        View view = fragment.requireView();
        TextView month = view.findViewById(R.id.month_text);
        RecyclerView list = view.findViewById(R.id.list);

        waitFor(() -> list.getAdapter() != null);
        assertEquals("1", month.getText().toString());
        // Month 1 starts with a single row.
        assertEquals(1, list.getAdapter().getItemCount());

        // Month 2: "Beliefs" (collapsed) and "Worship" (id 7, open) with its group "Taharat" nested.
        view.findViewById(R.id.next_button).performClick();
        assertEquals("2", month.getText().toString());
        waitFor(() -> list.getAdapter().getItemCount() == 3);

        view.findViewById(R.id.previous_button).performClick();
        assertEquals("1", month.getText().toString());
        waitFor(() -> list.getAdapter().getItemCount() == 1);

        // A month typed in the picker: a number too long for an int is refused like any other.
        fragment.showMonthPicker();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) picker.findViewById(R.id.inputEditText)).setText("99999999999");
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Please Enter valid Month", ShadowToast.getTextOfLatestToast());
        // The refused value leaves the month as it was.
        assertEquals("1", month.getText().toString());

        // A pick in the month grid, then "next" goes on from the picked month.
        fragment.loadMonth(3);
        assertEquals("3", month.getText().toString());
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        view.findViewById(R.id.next_button).performClick();
        assertEquals("4", month.getText().toString());
        // Month 4 has no rows, so the empty text shows, and the count below must drop to 0 instead
        // of keeping month 3's four rows.
        waitFor(() -> view.findViewById(R.id.empty_text).getVisibility() == View.VISIBLE);
        assertEquals("month 3's rows are gone", 0, list.getAdapter().getItemCount());
    }

    private TopicIndexActivity openTopicIndex(Content chapter, PdfViewerData data) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicIndexActivity.class)
                .putExtra("CONTENT", chapter)
                .putExtra("TOPIC_NAME", "Beliefs")
                .putExtra("PDFViewer", data);
        return start(TopicIndexActivity.class, intent);
    }

    /** The chapter "Tawheed" (a child of "Beliefs", id 1) and the page of its first topic. */
    private static Content chapter() {
        // Children of topic 1 (Beliefs); the one with id 2 is the chapter.
        for (Content content : new TopicRepository().getChildTopics(BOOK, 1))
            if (content.getId() == 2)
                return content;
        // Fails loudly if the seed no longer has that chapter.
        throw new AssertionError("the seed has the chapter Tawheed");
    }

    private static int firstTopicPage(Content chapter) {
        // The page of the chapter's first child topic, which row 0 of the topic index shows.
        return new TopicRepository().getChildTopics(BOOK, chapter.getId()).get(0).getPageNo();
    }

    @Test
    public void topicOpensTheReaderAtItsPage() throws Exception {
        Content chapter = chapter();
        TopicIndexActivity activity = openTopicIndex(chapter, book(true));

        RecyclerView topics = activity.findViewById(R.id.topicList);
        row(topics, 0).findViewById(R.id.topicButton).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PDFViewerActivity.class.getName(), started.getComponent().getClassName());
        PdfViewerData data = started.getParcelableExtra("PDFViewer");
        // In PDF mode the tap starts the reader at the topic's page.
        assertEquals(firstTopicPage(chapter), data.getCurrentPage());
    }

    @Test
    public void topicIndexReturnsThePageNumber() throws Exception {
        Content chapter = chapter();
        TopicIndexActivity activity = openTopicIndex(chapter, book(false));

        RecyclerView topics = activity.findViewById(R.id.topicList);
        row(topics, 0).findViewById(R.id.topicButton).performClick();

        // In the other mode the tap closes the index with the page as its result instead of
        // starting the reader.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(firstTopicPage(chapter), shadowOf(activity).getResultIntent().getIntExtra("PAGE_NUM", -1));
    }

    @Test
    public void pdfContentsRowOpensTheReaderAtItsPage() throws Exception {
        // Two items, on pages 4 and 9, under the heading "Lessons".
        String json = "{\"contents\":{\"heading\":\"Lessons\",\"background_color\":\"#FFFFFF\","
                + "\"title_color\":\"#000000\",\"items\":[{\"title\":\"Lesson 1\",\"page\":4},"
                + "{\"title\":\"Lesson 2\",\"page\":9}]}}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PDFContentsActivity.class)
                .putExtra("PDFViewer", book(true))
                .putExtra("CONTENTS_JSON", json);
        PDFContentsActivity activity = start(PDFContentsActivity.class, intent);

        assertEquals("Lessons", ((TextView) activity.findViewById(R.id.headingText)).getText().toString());
        ViewGroup container = activity.findViewById(R.id.contentsContainer);
        // The container's first child is the list of items.
        RecyclerView rows = (RecyclerView) container.getChildAt(0);
        // Row 1 is "Lesson 2", so the reader must open at page 9.
        row(rows, 1).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PDFViewerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(9, ((PdfViewerData) started.getParcelableExtra("PDFViewer")).getCurrentPage());
    }

    @Test
    public void viewerOpensTheFileAtAPageAndCountsPages() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PDFViewerActivity.class)
                .putExtra("PDFViewer", book(true).setCurrentPage(2)
                        .setPosition(PdfViewerData.Position.POSITION_TOOLBAR));
        PDFViewerActivity activity = start(PDFViewerActivity.class, intent);

        // 3 is the /Count of the written PDF.
        assertEquals(3, activity.getPageCount());
        assertEquals(2, activity.getCurrentPage());

        // From page 2 to page 3, the last.
        activity.nextPage();
        assertEquals(3, activity.getCurrentPage());
        Toolbar toolbar = activity.findViewById(R.id.pdf_toolbar);
        assertEquals("Primary 1", toolbar.getTitle().toString());
        // The subtitle reads current page over total.
        assertEquals("3 / 3", toolbar.getSubtitle().toString());

        activity.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Finishing returns the page being read, 3, as PAGE_NUM.
        assertEquals(3, shadowOf(activity).getResultIntent().getIntExtra("PAGE_NUM", -1));
    }

    /** Each served book file has its TOTAL_PAGES pages, and the reader opens it at the last page a topic or sura names. */
    @Test
    public void readerOpensEachServedBookAtTheLastPageItsRowsName() {
        // Column 2 is the largest of TOTAL_PAGES, the book's highest CONTENTS.PAGE_NO and, only
        // for the bound book code, the highest SURA.PDF_PAGE_NO, with ifnull turning a missing max
        // into 0. A book with TOTAL_PAGES 40 whose top topic page is 38 gives 40, so asserting
        // both the page count and the opening page shows no row names a page past the file's end.
        try (Cursor books = AppDatabase.getDatabase().getOpenHelper().getReadableDatabase().query("select LINK, TOTAL_PAGES,"
                + " max(TOTAL_PAGES, ifnull((select max(PAGE_NO) from CONTENTS c where c.BOOK_CODE = b.BOOK_CODE), 0),"
                + " ifnull((select max(PDF_PAGE_NO) from SURA where b.BOOK_CODE = ?), 0)) from BOOKS b", new Object[]{"AMMA_PARA_UR_1"})) {
            while (books.moveToNext()) {
                PdfViewerData data = PdfViewerData.from(null).setType(PdfViewerData.Type.PDF_VIEWER).setCurrentPage(books.getInt(2))
                        .setFilePath(new File(BackendServer.defaultFilesRoot(), "books/" + books.getString(0)).getPath());
                PDFViewerActivity reader = start(PDFViewerActivity.class,
                        new Intent(RuntimeEnvironment.getApplication(), PDFViewerActivity.class).putExtra("PDFViewer", data));
                // LINK as the assert message names the failing book.
                assertEquals(books.getString(0), books.getInt(1), reader.getPageCount());
                assertEquals(books.getString(0), books.getInt(2), reader.getCurrentPage());
            }
        }
    }
}
