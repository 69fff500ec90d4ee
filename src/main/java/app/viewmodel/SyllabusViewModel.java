package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.hl.deeniyatsyllabus.dao.AppDatabase;

import java.util.List;

import entity.Content;

/** The monthly syllabus of a book (CONTENTS rows with a month range). */
public class SyllabusViewModel extends ViewModel {

    /** Whether the book has any content placed in a month. */
    public boolean hasContent(String bookCode) {
        return AppDatabase.getDatabase().contentDao().countMonthlyContents(bookCode) > 0;
    }

    /** The contents of the book whose month range holds the given month, in table order. */
    public List<Content> getContents(String bookCode, int month) {
        SimpleSQLiteQuery query = new SimpleSQLiteQuery(
                "SELECT * FROM CONTENTS WHERE BOOK_CODE = ? AND MONTH_START <= ? AND MONTH_END >= ? ORDER BY _id",
                new Object[]{bookCode, month, month});
        return AppDatabase.getDatabase().contentDao().getContentsByQuery(query);
    }
}
