/*
 * Lists the surahs of one book and opens the book's downloaded PDF at a surah's page when its row
 * is tapped. Rows are diffed by id through ListAdapter, and a tap both opens the viewer and marks
 * that row as the single selected one, tracked by position so the mark survives recycling. The
 * static openPdf switches the saved language to the book's before opening and keeps the previous
 * one as a rollback preference.
 */
package app.ui.adapters;

import app.core.AppApplication;
import entity.Book;
import entity.Sura;
import viewer.PdfViewerData;
import app.typeface.TypefaceHelper;
import app.ui.binding.ItemSurahBinding;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.belteza.common.viewpagertransformers.TransformerType;
import com.hl.deeniyatsyllabus.R;
import com.hl.deeniyatsyllabus.ui.activities.AmmaParaSurahIndexActivity;
import com.hl.deeniyatsyllabus.util.SyllabusBook;

import java.io.File;

public class SurahIndexAdapter extends ListAdapter<Sura, SurahIndexAdapter.SurahViewHolder> {

    private static DiffUtil.ItemCallback<Sura> diffCallback = new DiffUtil.ItemCallback<Sura>() {
        @Override
        public boolean areItemsTheSame(Sura oldItem, Sura newItem) {
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(Sura oldItem, Sura newItem) {
            // Both checks compare only getId(), so a Sura whose other fields change under the
            // same id is not rebound.
            return oldItem.getId() == newItem.getId();
        }
    };

    private AmmaParaSurahIndexActivity activity;
    private String language;
    private Book book;
    /**
     * The row view currently marked selected, so selectItem can unmark it without searching.
     */
    private View selectedView;
    /**
     * Holds at most one true entry, since selectItem clears it before each put.
     */
    private SparseBooleanArray selectedPositions;

    public SurahIndexAdapter(AmmaParaSurahIndexActivity activity, Book book) {
        super(diffCallback);
        this.activity = activity;
        // Read once here and later stored as the rollback language when a PDF opens.
        this.language = TypefaceHelper.getLanguagePreferenceFrom(activity);
        this.book = book;
        selectedPositions = new SparseBooleanArray();
    }

    /**
     * Here item is the tapped Sura and book is the Book. The path is the one the downloader
     * (DownloadBookAdapter) saves the Book to, and the page comes from the Sura.
     */
    private void openPage(final Sura item, final SurahViewHolder holder, final int position, View view) {
        String url = activity.getResources().getString(R.string.download_books_file_service_base_url) + book.getLink();
        String fileName = AppApplication.sanitizeFileName(url);
        File file = new File(AppApplication.getFilesDirectory(), fileName);
        // The book's own language becomes the saved preference, while the language read at
        // construction is passed as the one to roll back to.
        openPdf(activity, book.getLanguage(), book.getBookCode(), file.getPath(), language, item.getPdfPageNo());
        selectItem(holder, position);
    }

    /**
     * The language is saved and a context built from it before the viewer opens, and the rollback
     * is written with apply, which commits asynchronously.
     */
    public static void openPdf(Activity activity, String language, String bookCode, String pdfPath, String rollbackLanguage, int pageIndex) {
        TypefaceHelper.saveLanguagePreference(language);
        TypefaceHelper.createSavedLanguageContext(activity);
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(activity);
        sharedPref.edit().putString("PREF_LANGUAGE_ROLLBACK", rollbackLanguage).apply();
        // Falls back to the pref_default_document_reading_mode string, which
        // TransformerType.fromValue converts for the viewer.
        String readingMode = sharedPref.getString("pref_document_reading_mode", activity.getString(R.string.pref_default_document_reading_mode));
        PdfViewerData.from(activity)
                .setTitle(activity.getString(SyllabusBook.fromBookCode(bookCode).getResBookTitle()))
                .setFilePath(pdfPath)
                .setCurrentPage(pageIndex)
                .setType(PdfViewerData.Type.PDF_VIEWER)
                .setReadingMode(TransformerType.fromValue(readingMode))
                .setPosition(PdfViewerData.Position.POSITION_TOOLBAR)
                .setScrollDirection(PdfViewerData.ScrollDirection.BOTH)
                .open();
    }

    @Override
    public void onBindViewHolder(SurahViewHolder holder, int position) {
        final Sura item = getItem(position);

        // Labels come from position + 1, e.g. row 0 shows "1", not from Sura.getId().
        holder.binding.localizedNumberText.setText(TypefaceHelper.localizeNumberAlt(activity, position + 1));
        holder.binding.numberText.setText(String.valueOf(position + 1));
        holder.binding.titleText.setText(item.getSuraName());
        holder.binding.subtitleText.setText(item.getSuraNameEnglish());
        // Item and position are captured at bind time; a row moved by a list update without being
        // rebound keeps its old values.
        holder.binding.getRoot().setOnClickListener(view -> openPage(item, holder, position, view));

        // Restores the mark on rebinding, e.g. after the selected row scrolls off and back, and
        // repoints selectedView at the new view.
        boolean isSelected = selectedPositions.get(position, false);
        holder.binding.getRoot().setSelected(isSelected);
        if (isSelected) {
            selectedView = holder.binding.getRoot();
        }
    }

    @Override
    public SurahIndexAdapter.SurahViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemSurahBinding binding = ItemSurahBinding.inflate(LayoutInflater.from(activity), parent, false);
        return new SurahViewHolder(binding);
    }

    /**
     * Unmarks the old view, then records position as the only selection; with a null holder only
     * the position is stored, and the mark appears when that row is next bound.
     */
    public void selectItem(RecyclerView.ViewHolder viewHolder, int position) {
        // The holder must be a SurahViewHolder or null, or this cast throws ClassCastException.
        var holder = (SurahViewHolder) viewHolder;
        if (selectedView != null)
            selectedView.setSelected(false);
        selectedPositions.clear();
        selectedPositions.put(position, true);
        if (holder == null)
            return;
        holder.binding.getRoot().setSelected(true);
        selectedView = holder.binding.getRoot();
    }

    public static class SurahViewHolder extends RecyclerView.ViewHolder {

        public ItemSurahBinding binding;
        public SurahViewHolder(ItemSurahBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
