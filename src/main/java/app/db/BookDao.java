/*
 * Declares reads over books, courses, contents and suras, plus one write, updateBookStatus. Every
 * read returns a value or list directly, except observeBooksWithStatusOne, which returns LiveData.
 * getContentsByQuery runs a SupportSQLiteQuery that the caller builds.
 */
package app.db;

import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.List;

import entity.Book;
import entity.BookDescription;
import entity.Content;
import entity.Course;
import entity.Sura;

/** Data-access interface over the content database; BookDaoImpl implements it. */
public interface BookDao {
    int countContents();

    List<Book> getAllBooks();

    List<Sura> getSuras();

    Course getCourseTitle(int courseId);

    List<Book> getBooksByCourse(int courseId);

    int countMonthlyContents(String bookCode);

    List<Content> getContentsByBookTopicType23(String bookCode);

    List<Content> getChildContents(String bookCode, int parentId);

    List<Book> getBooksByStatus(int status);

    int getBookStatus(String bookCode);

    List<Content> getTopicContents(String bookCode);

    List<Course> getCourseTitlesByLanguage(String language);

    /**
     * Unlike the other reads, this returns LiveData, which delivers the list to observers instead
     * of handing it back at once.
     */
    LiveData<List<Book>> observeBooksWithStatusOne();

    void updateBookStatus(String bookCode, int status);

    /**
     * The caller supplies the whole SQL statement and its bind arguments inside the query object.
     */
    List<Content> getContentsByQuery(SupportSQLiteQuery sql);

    List<Book> getBooksByCourseAndYear(int courseId, String year);

    Book getBookByCode(String bookCode);

    List<Book> getVideoBooks(int courseId, String bookYear, String hasVideo);

    List<BookDescription> getBookDescriptions(int courseId, int level, String language);
}
