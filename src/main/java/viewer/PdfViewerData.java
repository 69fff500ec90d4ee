/*
 * Carries the reader's settings through chained setters. open() then starts PDFViewerActivity with
 * this object as the "PDFViewer" extra, together with any screens queued by addStackEntry, in one
 * startActivities call. Only the settings fields cross the parcel; the activity and the stack
 * entries stay with the instance built by from(). The Parcel constructor and writeToParcel handle
 * the same seven fields in the same order.
 */
package viewer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.belteza.common.viewpagertransformers.TransformerType;
import com.belteza.pdfviewer.ui.activities.PDFViewerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * What the reader shows: a book (a PDF file or a folder of page images) with its title, page,
 * reading mode and page-number position. Built with from(activity) and opened with open(); it
 * travels between screens as the "PDFViewer" extra.
 */
public class PdfViewerData implements Parcelable {

    public enum Type { PDF_VIEWER }

    public enum Position { POSITION_TOOLBAR }

    public enum ScrollDirection { BOTH }

    /**
     * These two fields are not written to the parcel, so a copy rebuilt from a Parcel has a null
     * activity and an empty stack; only the object made by from() can open().
     */
    private transient Activity activity;
    private final transient List<StackEntry> stackEntries = new ArrayList<>();

    private String title;
    private String filePath;
    private Type type;
    private TransformerType readingMode;
    private Position position;
    private ScrollDirection scrollDirection;
    /** 1-based page number; 0 or below means the first page. */
    private int currentPage;

    private PdfViewerData(Activity activity) {
        this.activity = activity;
    }

    public static PdfViewerData from(Activity activity) {
        return new PdfViewerData(activity);
    }

    public PdfViewerData setTitle(String title) {
        this.title = title;
        return this;
    }

    public PdfViewerData setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public PdfViewerData setType(Type type) {
        this.type = type;
        return this;
    }

    public PdfViewerData setReadingMode(TransformerType readingMode) {
        this.readingMode = readingMode;
        return this;
    }

    public PdfViewerData setPosition(Position position) {
        this.position = position;
        return this;
    }

    public PdfViewerData setScrollDirection(ScrollDirection scrollDirection) {
        this.scrollDirection = scrollDirection;
        return this;
    }

    public PdfViewerData setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        return this;
    }

    /**
     * Adds a screen that open() starts together with the viewer: above the viewer (shown first,
     * Back returns to the viewer) when aboveViewer is set, else below it. The screen also gets
     * this data as its "PDFViewer" extra.
     */
    public PdfViewerData addStackEntry(Class<? extends Activity> activityClass, Bundle extras, boolean aboveViewer) {
        stackEntries.add(new StackEntry(activityClass, extras, aboveViewer));
        return this;
    }

    /** Starts the viewer, with the stack entries below and above it. */
    public void open() {
        // Intents are listed in back-stack order, bottom first. With entry A below and entry B
        // above, the array is [A, viewer, B]: B shows first, Back leads to the viewer, and then to
        // A.
        List<Intent> intents = new ArrayList<>();
        for (StackEntry entry : stackEntries)
            if (!entry.aboveViewer)
                intents.add(entry.toIntent());
        Intent viewer = new Intent(activity, PDFViewerActivity.class);
        // The viewer receives a parceled copy that holds the settings but not the activity or the
        // stack entries.
        viewer.putExtra("PDFViewer", this);
        intents.add(viewer);
        for (StackEntry entry : stackEntries)
            if (entry.aboveViewer)
                intents.add(entry.toIntent());
        // Starts every screen in one call, so the whole stack is built at once rather than one
        // activity at a time.
        activity.startActivities(intents.toArray(new Intent[0]));
    }

    /**
     * Also returns false when setType was never called.
     */
    public boolean isPdfMode() {
        return type == Type.PDF_VIEWER;
    }

    public String getTitle() {
        return title;
    }

    public String getFilePath() {
        return filePath;
    }

    public TransformerType getReadingMode() {
        return readingMode;
    }

    public Position getPosition() {
        return position;
    }


    public int getCurrentPage() {
        return currentPage;
    }

    private class StackEntry {
        final Class<? extends Activity> activityClass;
        final Bundle extras;
        final boolean aboveViewer;

        StackEntry(Class<? extends Activity> activityClass, Bundle extras, boolean aboveViewer) {
            this.activityClass = activityClass;
            this.extras = extras;
            this.aboveViewer = aboveViewer;
        }

        Intent toIntent() {
            Intent intent = new Intent(activity, activityClass);
            intent.putExtras(extras);
            // Every stacked screen gets its own parceled copy of the same settings when the
            // activities start.
            intent.putExtra("PDFViewer", PdfViewerData.this);
            return intent;
        }
    }

    /**
     * Reads must follow writeToParcel's order exactly; moving or adding a field on only one side
     * shifts every later value.
     */
    protected PdfViewerData(Parcel in) {
        title = in.readString();
        filePath = in.readString();
        type = (Type) in.readSerializable();
        // readValue needs this class's loader to rebuild the TransformerType that writeValue
        // stored.
        readingMode = (TransformerType) in.readValue(PdfViewerData.class.getClassLoader());
        position = (Position) in.readSerializable();
        scrollDirection = (ScrollDirection) in.readSerializable();
        currentPage = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(filePath);
        dest.writeSerializable(type);
        dest.writeValue(readingMode);
        dest.writeSerializable(position);
        dest.writeSerializable(scrollDirection);
        dest.writeInt(currentPage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this CREATOR to rebuild the object from the intent extra.
     */
    public static final Creator<PdfViewerData> CREATOR = new Creator<PdfViewerData>() {
        @Override
        public PdfViewerData createFromParcel(Parcel in) {
            return new PdfViewerData(in);
        }

        @Override
        public PdfViewerData[] newArray(int size) {
            return new PdfViewerData[size];
        }
    };
}
