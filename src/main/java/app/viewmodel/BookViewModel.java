package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.typeface.TypefaceHelper;

import com.hl.deeniyatsyllabus.dao.AppDatabase;

import java.util.List;

import entity.Book;
import entity.BookDescription;

/** Books (BOOKS rows), their download status and their descriptions. */
public class BookViewModel extends ViewModel {

    /** One book per year of the course (the course's book grid). */
    public List<Book> getBooks(int courseId) {
        return AppDatabase.getDatabase().contentDao().getBooksByCourse(courseId);
    }

    /** All language editions of one year of a course. */
    public List<Book> getBooks(int courseId, String year) {
        return AppDatabase.getDatabase().contentDao().getBooksByCourseAndYear(courseId, year);
    }

    /** The editions of one year of a course whose HAS_VIDEO flag is "TRUE" or "FALSE". */
    public List<Book> getBooksByFeatured(int courseId, String year, String featured) {
        return AppDatabase.getDatabase().contentDao().getVideoBooks(courseId, year, featured);
    }

    /** The downloaded books (STATUS 1), observed. */
    public LiveData<List<Book>> getBooks() {
        return AppDatabase.getDatabase().contentDao().observeBooksWithStatusOne();
    }

    public Book getBook(String bookCode) {
        return AppDatabase.getDatabase().contentDao().getBookByCode(bookCode);
    }

    /** Download status of a book: 0 not downloaded, 1 PDF, 2 page images. */
    public int getDownloadedFlag(String bookCode) {
        return AppDatabase.getDatabase().contentDao().getBookStatus(bookCode);
    }

    public void setDownloadedFlag(String bookCode, int status) {
        AppDatabase.getDatabase().contentDao().updateBookStatus(bookCode, status);
    }

    /** The description lines of a year (level) of a course, in the current language. */
    public List<BookDescription> getBookDescriptions(String year, int courseId) {
        return AppDatabase.getDatabase().contentDao().getBookDescriptions(courseId, Integer.parseInt(year),
                TypefaceHelper.getLanguagePreference());
    }
}
