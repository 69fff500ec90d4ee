/*
 * Robolectric tests for the downloads screen and the Amma Para surah index. The first test writes
 * a book file, marks the book downloaded, waits for the downloads list to show it, then deletes it
 * through the confirmation dialog and checks that both the file and the flag are gone. The second
 * opens the surah index for a book and checks that tapping the first sura starts the reader at
 * that sura's page, with the book's file path and a language switch. tearDown sets the shared
 * book's downloaded flag back to 0 after every test.
 */
package com.hl.deeniyatsyllabus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.hl.deeniyatsyllabus.ui.activities.SyllabusBooksDescriptionActivity;
import com.hl.deeniyatsyllabus.ui.activities.AmmaParaSurahIndexActivity;
import com.hl.deeniyatsyllabus.ui.activities.MyDownloadsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import app.typeface.TypefaceHelper;
import app.viewmodel.BookViewModel;
import entity.Book;
import entity.Sura;
import viewer.PdfViewerData;
import viewmodels.SuraViewModel;

/** Issue 6: My Downloads and the Amma Para surah index. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest extends AppHost {

    /**
     * Book used by the delete test; tearDown resets its downloaded flag.
     */
    private static final String BOOK_CODE = "NURSERY_UR_1";

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * One view model serves both tests and tearDown.
     */
    private final BookViewModel viewModel = new BookViewModel();

    @After
    public void tearDown() {
        // Runs even when an assertion fails partway, so later tests never see this book marked
        // downloaded.
        viewModel.setDownloadedFlag(BOOK_CODE, 0);
    }

    @Test
    public void downloadedBookIsListedAndDeleteResetsIt() throws Exception {
        Book book = viewModel.getBook(BOOK_CODE);
        File file = SyllabusBooksDescriptionActivity.getBookFile(book.getLink());
        // The test only checks whether this file exists, so its 2048 zero bytes are never read
        // here.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[2048]);
        }
        // The file and the flag are both set before the activity is built, so the screen can find
        // the book on its first load.
        viewModel.setDownloadedFlag(BOOK_CODE, 1);

        MyDownloadsActivity activity = Robolectric.buildActivity(MyDownloadsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The adapter may still be empty right after setup, so this polls up to 100 times at 20 ms
        // (about 2 s), running main-looper tasks each round, and stops once a row appears.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Exactly one row is expected: the book planted above.
        assertEquals(1, list.getAdapter().getItemCount());

        // The delete button opens a confirmation dialog and does not delete straight away.
        laidOut(list).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the work posted by the confirm click run before the file and the flag are checked.
        ShadowLooper.idleMainLooper();

        assertFalse(file.exists());
        assertEquals(0, viewModel.getDownloadedFlag(BOOK_CODE));
    }

    @Test
    public void suraOpensTheReaderAtItsPage() {
        // Stores EN first, so the check at the end can see it kept as the rollback language.
        TypefaceHelper.saveLanguagePreference("EN");
        Book book = viewModel.getBook("AMMA_PARA_UR_1");
        List<Sura> suras = new SuraViewModel().getSuras();
        Intent intent = new Intent(context, AmmaParaSurahIndexActivity.class).putExtra("BOOK", book);
        AmmaParaSurahIndexActivity activity = Robolectric.buildActivity(AmmaParaSurahIndexActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        RecyclerView list = laidOut(activity.findViewById(R.id.recyclerView));
        assertEquals(suras.size(), list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        // The reader's settings arrive as a PdfViewerData parcelable under the "PDFViewer" key.
        Intent started = shadowOf(activity).getNextStartedActivity();
        PdfViewerData data = started.getParcelableExtra("PDFViewer");
        assertEquals(suras.get(0).getPdfPageNo(), data.getCurrentPage());
        assertEquals(SyllabusBooksDescriptionActivity.getBookFile(book.getLink()).getPath(), data.getFilePath());
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Opening a sura sets PREF_LANGUAGE to the book's language and keeps the earlier EN in
        // PREF_LANGUAGE_ROLLBACK.
        assertEquals(book.getLanguage(), preferences.getString("PREF_LANGUAGE", null));
        assertEquals("EN", preferences.getString("PREF_LANGUAGE_ROLLBACK", null));
    }
}
