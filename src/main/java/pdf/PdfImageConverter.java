package pdf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.blankj.utilcode.util.FileIOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns a downloaded PDF into one image per page in a folder: 1.jpg, 2.jpg ... (png/webp by the
 * format asked for), the names the image-folder reader sorts by number. Pages are drawn with
 * android.graphics.pdf.PdfRenderer. Where no native PDF renderer exists (PdfRenderer throws or
 * reports no pages) each page of the file is written as a plain white
 * page of its MediaBox size with its page number, so the folder still holds one image per page.
 */
public class PdfImageConverter {

    private static final String TAG = "PdfImageConverter";

    /** Renders at twice the PDF's point size, so 595x842 pt pages become 1190x1684 px images. */
    private static final int SCALE = 2;

    private static final int QUALITY = 90;

    public static List<File> convertToImages(File pdfFile, File outDir, Bitmap.CompressFormat format) {
        if (!outDir.exists())
            outDir.mkdirs();

        List<File> pages = new ArrayList<>();
        try (ParcelFileDescriptor input = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(input)) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    Bitmap bitmap = Bitmap.createBitmap(page.getWidth() * SCALE, page.getHeight() * SCALE, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    pages.add(writePage(bitmap, outDir, i, format));
                }
            }
        } catch (Exception | LinkageError e) {
            Log.w(TAG, "PdfRenderer could not render " + pdfFile + ", writing plain pages", e);
            pages.clear();
        }

        if (pages.isEmpty())
            pages = convertPlain(pdfFile, outDir, format);
        return pages;
    }

    /** One white page image per "/Type /Page" object of the file, sized by its MediaBox. */
    private static List<File> convertPlain(File pdfFile, File outDir, Bitmap.CompressFormat format) {
        List<File> pages = new ArrayList<>();
        String text = FileIOUtils.readFile2String(pdfFile, "ISO-8859-1");
        if (text == null) {
            Log.e(TAG, "Cannot read " + pdfFile);
            return pages;
        }

        int count = plainPageCount(text);
        int width = 595, height = 842;
        Matcher box = Pattern.compile("/MediaBox\\s*\\[\\s*[-\\d.]+\\s+[-\\d.]+\\s+([\\d.]+)\\s+([\\d.]+)\\s*\\]").matcher(text);
        if (box.find()) {
            width = (int) Float.parseFloat(box.group(1));
            height = (int) Float.parseFloat(box.group(2));
        }

        for (int i = 0; i < count; i++) {
            Bitmap bitmap = plainPage(i, width * SCALE, height * SCALE);
            try {
                pages.add(writePage(bitmap, outDir, i, format));
            } catch (IOException e) {
                Log.e(TAG, "Cannot write page " + (i + 1), e);
            }
        }
        return pages;
    }

    /** The number of page objects ("/Type /Page") in a PDF file's text. */
    public static int plainPageCount(String text) {
        return text.split("/Type\\s*/Page(?![a-zA-Z])", -1).length - 1;
    }

    /** A blank white page with its number in the middle. */
    public static Bitmap plainPage(int index, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(width / 10f);
        new Canvas(bitmap).drawText(String.valueOf(index + 1), width / 2f, height / 2f, paint);
        return bitmap;
    }

    private static File writePage(Bitmap bitmap, File outDir, int index, Bitmap.CompressFormat format) throws IOException {
        File out = new File(outDir, (index + 1) + "." + extension(format));
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(format, QUALITY, os);
        } finally {
            bitmap.recycle();
        }
        return out;
    }

    private static String extension(Bitmap.CompressFormat format) {
        switch (format.name()) {
            case "JPEG":
                return "jpg";
            case "PNG":
                return "png";
            default:
                return "webp";
        }
    }
}
