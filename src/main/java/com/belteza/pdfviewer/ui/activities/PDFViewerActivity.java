/*
 * Shows a book in a ViewPager2 whose adapter asks a PageSource to draw each page as a bitmap at
 * the pager's width. openPages picks the source: a folder of images, the platform PdfRenderer, or
 * a fallback that counts page objects in the raw file. goToPage, nextPage and the page-change
 * callback all end in showPageNumber, and finish hands the shown page back to the caller. The
 * source is opened in onCreate before the adapter reads it and closed in onDestroy.
 */
package com.belteza.pdfviewer.ui.activities;

import pdf.PdfImageConverter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.belteza.common.viewpagertransformers.TransformerType;
import com.blankj.utilcode.util.FileIOUtils;
import com.hl.deeniyatsyllabus.R;

import base.BaseActivity;

import viewer.PdfViewerData;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The reader. Shows the book of the "PDFViewer" extra (a PDF file, or a folder of page images)
 * one page at a time, opening at its current page (1-based). The title and "page / count" sit in
 * the toolbar. Leaving returns the shown page as "PAGE_NUM".
 */
public class PDFViewerActivity extends BaseActivity {

    private PdfViewerData data;
    private PageSource pages;
    private ViewPager2 pager;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_viewer);

        toolbar = findViewById(R.id.pdf_toolbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(v -> finish());

        // The caller must supply this extra; title, file path, reading mode, start page and
        // subtitle placement are all read from it.
        data = getIntent().getParcelableExtra("PDFViewer");
        toolbar.setTitle(data.getTitle());

        // Opened before the adapter is attached, because getItemCount and goToPage both read
        // pages.
        pages = openPages(new File(data.getFilePath()));

        pager = findViewById(R.id.pdf_pager);
        if (data.getReadingMode() == TransformerType.VERTICAL)
            pager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        pager.setAdapter(new PageAdapter());
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                showPageNumber();
            }
        });
        // The stored page is 1-based and goToPage clamps it, so page 0 or a page past the end
        // still opens a valid page.
        goToPage(data.getCurrentPage());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the new extra's page is used; the file, title and reading mode stay those of the
        // intent that created the activity.
        PdfViewerData next = intent.getParcelableExtra("PDFViewer");
        goToPage(next.getCurrentPage());
    }

    public int getPageCount() {
        return pages.getPageCount();
    }

    /** The shown page, 1-based. */
    public int getCurrentPage() {
        return pager.getCurrentItem() + 1;
    }

    /** Moves to a 1-based page, kept within the book. */
    public void goToPage(int page) {
        // Turns the 1-based page into a clamped index: with 10 pages, page 15 gives min(14, 9) = 9
        // and page 0 gives max(0, -1) = 0; with no pages the upper bound is -1 and the index ends
        // at 0.
        int index = Math.max(0, Math.min(page - 1, getPageCount() - 1));
        // false jumps straight to the page without the scroll animation.
        pager.setCurrentItem(index, false);
        // Called directly so the subtitle is set even when the pager stays on the same item and
        // reports no page change, as on a first page at startup.
        showPageNumber();
    }

    public void nextPage() {
        // On the last page the clamp in goToPage keeps the pager where it is.
        goToPage(getCurrentPage() + 1);
    }

    private void showPageNumber() {
        // Only toolbar placement writes the subtitle; any other position leaves it untouched.
        if (data.getPosition() == PdfViewerData.Position.POSITION_TOOLBAR)
            toolbar.setSubtitle(getCurrentPage() + " / " + getPageCount());
    }

    @Override
    public void finish() {
        // Overriding finish means the toolbar's back icon and any other call to finish return the
        // page, 1-based, with RESULT_OK.
        Intent result = new Intent();
        result.putExtra("PAGE_NUM", getCurrentPage());
        setResult(Activity.RESULT_OK, result);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the source's file handle or renderer once the pager is gone.
        pages.close();
    }

    private static PageSource openPages(File file) {
        // A directory is read as page images; anything else is tried as a PDF.
        if (file.isDirectory())
            return new ImageFolderPages(file);
        try {
            // A renderer that opens but reports no pages is closed and replaced by the plain
            // source below.
            PdfPages pdf = new PdfPages(file);
            if (pdf.getPageCount() > 0)
                return pdf;
            pdf.close();
        } catch (Exception | LinkageError e) {
            // No native PDF renderer here: the plain pages below.
        }
        // Reached when PdfRenderer threw or found zero pages.
        return new PlainPdfPages(file);
    }

    private class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each page fills the pager; FIT_CENTER keeps the whole page visible in its own
            // proportions, on white.
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setBackgroundColor(Color.WHITE);
            return new RecyclerView.ViewHolder(imageView) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Before layout the pager's width is 0, so a fixed width of 1080 is drawn instead.
            int width = pager.getWidth() > 0 ? pager.getWidth() : 1080;
            ((ImageView) holder.itemView).setImageBitmap(pages.drawPage(position, width));
        }

        @Override
        public int getItemCount() {
            return pages.getPageCount();
        }
    }

    /** The pages of a book: their count and each page drawn at a width. */
    interface PageSource {
        int getPageCount();

        Bitmap drawPage(int index, int width);

        void close();
    }

    /** A PDF file drawn by the platform's PdfRenderer. */
    static class PdfPages implements PageSource {
        private final ParcelFileDescriptor descriptor;
        private final PdfRenderer renderer;

        PdfPages(File file) throws IOException {
            descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
        }

        @Override
        public int getPageCount() {
            return renderer.getPageCount();
        }

        /**
         * Synchronized because a PdfRenderer allows only one open page at a time; each page is
         * closed before the bitmap is returned.
         */
        @Override
        public synchronized Bitmap drawPage(int index, int width) {
            PdfRenderer.Page page = renderer.openPage(index);
            // Height keeps the page's proportions: a 595 by 842 page at width 1080 gives 1080 *
            // 842 / 595 = 1528 in integer division; the Math.max guards avoid a zero divisor and a
            // zero-height bitmap.
            int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // Filled white first because render only paints page content, so transparent areas
            // would otherwise stay transparent.
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            page.close();
            return bitmap;
        }

        @Override
        public void close() {
            // The renderer is closed before the descriptor it reads from.
            renderer.close();
            try {
                descriptor.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Plain stand-in for a PDF renderer where none is available: counts the file's page objects
     * ("/Type /Page") and draws each page as a blank sheet with its number.
     */
    static class PlainPdfPages implements PageSource {
        private int count;

        PlainPdfPages(File file) {
            // ISO-8859-1 maps each byte to one char, so binary PDF data reads without decoding
            // errors; a null read counts as zero pages.
            String text = FileIOUtils.readFile2String(file, "ISO-8859-1");
            count = text == null ? 0 : PdfImageConverter.plainPageCount(text);
        }

        @Override
        public int getPageCount() {
            return count;
        }

        @Override
        public Bitmap drawPage(int index, int width) {
            // Height follows a 210:297 proportion of the width: at width 1080 it is 1080 * 297 /
            // 210 = 1527.
            return PdfImageConverter.plainPage(index, width, width * 297 / 210);
        }

        @Override
        public void close() {
        }
    }

    /** A folder of page images, in the order of the numbers in their names. */
    static class ImageFolderPages implements PageSource {
        private final List<File> files = new ArrayList<>();

        ImageFolderPages(File folder) {
            // Only plain files are listed; listFiles gives null when the folder can't be read,
            // leaving zero pages.
            File[] list = folder.listFiles(File::isFile);
            if (list != null) {
                Arrays.sort(list, (a, b) -> {
                    // Orders by the number made of each name's digits, then by name on a tie:
                    // page2.jpg (2) comes before page10.jpg (10), which plain string order would
                    // reverse.
                    int byNumber = Long.compare(number(a.getName()), number(b.getName()));
                    return byNumber != 0 ? byNumber : a.getName().compareTo(b.getName());
                });
                files.addAll(Arrays.asList(list));
            }
        }

        private static long number(String name) {
            // All digits are joined, so p1_v2.png gives 12; a name with no digits, or more than 18
            // that might not fit a long, gets Long.MAX_VALUE and sorts last.
            String digits = name.replaceAll("\\D", "");
            return digits.isEmpty() || digits.length() > 18 ? Long.MAX_VALUE : Long.parseLong(digits);
        }

        @Override
        public int getPageCount() {
            return files.size();
        }

        @Override
        public Bitmap drawPage(int index, int width) {
            // The image is decoded at its own size and width is ignored, leaving scaling to the
            // ImageView; a file that can't be decoded gives null and an empty page.
            return BitmapFactory.decodeFile(files.get(index).getPath());
        }

        @Override
        public void close() {
        }
    }
}
