/*
 * Maps fixed SQL queries over the BOOKS, CONTENTS, SURA, COURSE_TITLES and BOOK_DESCRIPTIONS
 * tables onto Book, Content, Sura, Course and BookDescription objects for the BookDao interface,
 * using Room's helpers on the RoomDatabase passed to the constructor. Most read methods follow one
 * path: acquire a pooled RoomSQLiteQuery sized to its placeholders, bind arguments in placeholder
 * order, check that no suspending transaction is in progress, run the query to a Cursor, copy each
 * row column by column into a new entity, then close the cursor and release the query in a finally
 * block. Single-row lookups return null or 0 when nothing matches, and list lookups return an
 * empty list. The one write, the status update, reuses a shared compiled statement inside a
 * transaction, and the one observable query reruns whenever the invalidation tracker reports a
 * change to BOOKS. Caller-built queries go through a row mapper that skips absent columns.
 */
package app.db;

import entity.Book;
import entity.BookDescription;
import entity.Content;
import entity.Course;
import entity.Sura;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements BookDao over one RoomDatabase; its only state is the database handle and the shared
 * update statement, both assigned once in the constructor and never reassigned.
 */
public final class BookDaoImpl implements BookDao {
  /**
   * The database every method runs against; the LiveData query also takes its invalidation tracker
   * from it, and updateBookStatus opens its transaction on it.
   */
  private final RoomDatabase __db;

  /**
   * Holds the compiled update used by updateBookStatus so the SQL is not rebuilt on each call;
   * every acquire on it must be matched by a release so the cached statement can be handed out
   * again.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateBookStatus;

  public BookDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // The anonymous subclass only supplies the SQL text; nothing is compiled in the constructor,
    // and the statement is prepared when updateBookStatus first acquires it.
    this.__preparedStmtOfUpdateBookStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // STATUS is the first placeholder and BOOK_CODE the second, which is why updateBookStatus
        // binds status at index 1 and the book code at index 2; swapping them here without
        // swapping the binds would write codes into STATUS.
        return "update BOOKS set STATUS = ? where BOOK_CODE = ?";
      }
    };
  }

  /**
   * Returns the shared empty list from Collections, which is immutable, so adding to the result
   * throws UnsupportedOperationException; every call returns the same instance.
   */
  public static List<Class<?>> emptyClassList() {
    return Collections.EMPTY_LIST;
  }

  @Override
  public int countContents() {
    // WHERE 1 is always true, so every CONTENTS row is considered, and COUNT(_id) counts only rows
    // whose _id is not NULL; a table of five rows that each have an _id gives 5.
    final String _sql = "SELECT COUNT(_id) FROM CONTENTS WHERE 1";
    // The second argument is the number of placeholders, here none; the pooled query taken by
    // acquire is handed back by release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room throws here when the call is made from inside a suspending transaction, where a
    // blocking query on the calling thread is not allowed; every blocking method in this class
    // makes the same check before querying.
    __db.assertNotSuspendingTransaction();
    // false asks for the live cursor rather than an in-memory copy, and null passes no
    // cancellation signal, so the cursor must be closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT returns exactly one row even on an empty table, giving 0 there; the else branch only
      // covers a cursor with no rows at all.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // release returns the query object to Room's shared pool, where another call may reuse it,
      // so it must not be touched after this line.
      _statement.release();
    }
  }

  @Override
  public List<Book> getAllBooks() {
    // The column list is spelled out with aliases, so the reads below use fixed positions 0 to 11
    // rather than looking columns up by name; reordering this SELECT means reordering every read.
    // With no WHERE or ORDER BY, all books come back in whatever order SQLite scans them.
    final String _sql = "select `BOOKS`.`_id` AS `_id`, `BOOKS`.`BOOK_YEAR` AS `BOOK_YEAR`, `BOOKS`.`BOOK_CODE` AS `BOOK_CODE`, `BOOKS`.`LANGUAGE` AS `LANGUAGE`, `BOOKS`.`BOOK_TYPE` AS `BOOK_TYPE`, `BOOKS`.`HAS_CONTENTS` AS `HAS_CONTENTS`, `BOOKS`.`TOTAL_PAGES` AS `TOTAL_PAGES`, `BOOKS`.`SIZE` AS `SIZE`, `BOOKS`.`LINK` AS `LINK`, `BOOKS`.`HAS_VIDEO` AS `HAS_VIDEO`, `BOOKS`.`COURSE_ID` AS `COURSE_ID`, `BOOKS`.`STATUS` AS `STATUS` from BOOKS ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Presized to the cursor's row count; an empty BOOKS table yields an empty list, never null.
      final List<Book> _result = new ArrayList<Book>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Book _item;
        _item = new Book();
        final Integer _tmp;
        // Each nullable column is tested with isNull before reading, so an SQL NULL reaches the
        // Book as a Java null in its Integer or String field instead of whatever getInt or
        // getString would return; _id is handled the same way here, so setId can receive null.
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _item.setId(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(1)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(1);
        }
        // BOOK_YEAR is read as text, so the year is carried as the stored string and not converted
        // to a number.
        _item.setBookYear(_tmp_1);
        final String _tmp_2;
        if (_cursor.isNull(2)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(2);
        }
        _item.setBookCode(_tmp_2);
        final String _tmp_3;
        if (_cursor.isNull(3)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(3);
        }
        _item.setLanguage(_tmp_3);
        final String _tmp_4;
        if (_cursor.isNull(4)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(4);
        }
        _item.setBookType(_tmp_4);
        final String _tmp_5;
        if (_cursor.isNull(5)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(5);
        }
        // HAS_CONTENTS, and below it HAS_VIDEO, are read as text and copied as stored strings
        // rather than turned into booleans.
        _item.setHasContents(_tmp_5);
        final Integer _tmp_6;
        if (_cursor.isNull(6)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(6);
        }
        _item.setTotalPages(_tmp_6);
        final Integer _tmp_7;
        if (_cursor.isNull(7)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(7);
        }
        // TOTAL_PAGES and SIZE are read with getInt into boxed Integers, so both are carried as
        // 32-bit values.
        _item.setSize(_tmp_7);
        final String _tmp_8;
        if (_cursor.isNull(8)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(8);
        }
        _item.setLink(_tmp_8);
        final String _tmp_9;
        if (_cursor.isNull(9)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(9);
        }
        _item.setHasVideo(_tmp_9);
        final Integer _tmp_10;
        if (_cursor.isNull(10)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getInt(10);
        }
        _item.setCourseId(_tmp_10);
        final Integer _tmp_11;
        if (_cursor.isNull(11)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getInt(11);
        }
        _item.setStatus(_tmp_11);
        // Each row becomes a new Book, and the list keeps the cursor's row order.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if a getter throws midway, so neither the cursor nor the pooled query is leaked
      // by a failed mapping.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Sura> getSuras() {
    // Only SURA rows whose _id is 78 or greater are returned; as in getAllBooks, the explicit
    // column list fixes positions 0 to 11 for the reads below.
    final String _sql = "SELECT `SURA`.`_id` AS `_id`, `SURA`.`SURA_NAME` AS `SURA_NAME`, `SURA`.`SURA_NAME_ENGLISH` AS `SURA_NAME_ENGLISH`, `SURA`.`SURA_NAME_ENGLISH_MEANING` AS `SURA_NAME_ENGLISH_MEANING`, `SURA`.`SURA_NAME_URDU_MEANING` AS `SURA_NAME_URDU_MEANING`, `SURA`.`START_GROUP_NO` AS `START_GROUP_NO`, `SURA`.`TOTAL_AYAT` AS `TOTAL_AYAT`, `SURA`.`TOTAL_RUKU` AS `TOTAL_RUKU`, `SURA`.`SURA_CITY` AS `SURA_CITY`, `SURA`.`VAHI_SURA_NO` AS `VAHI_SURA_NO`, `SURA`.`PDF_PAGE_NO` AS `PDF_PAGE_NO`, `SURA`.`TAARUF` AS `TAARUF` FROM SURA WHERE _id >= 78";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Presized like the other list queries; a SURA table with no _id of 78 or more yields an
      // empty list.
      final List<Sura> _result = new ArrayList<Sura>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Sura _item;
        _item = new Sura();
        int _tmpIdNo;
        // _id is read straight into an int with no isNull check, unlike the text columns, so a
        // NULL there cannot arrive as a Java null.
        _tmpIdNo = _cursor.getInt(0);
        _item.setId(_tmpIdNo);
        final String _tmpSuraName;
        if (_cursor.isNull(1)) {
          _tmpSuraName = null;
        } else {
          _tmpSuraName = _cursor.getString(1);
        }
        _item.setSuraName(_tmpSuraName);
        final String _tmpSuraNameEnglish;
        if (_cursor.isNull(2)) {
          _tmpSuraNameEnglish = null;
        } else {
          _tmpSuraNameEnglish = _cursor.getString(2);
        }
        _item.setSuraNameEnglish(_tmpSuraNameEnglish);
        final String _tmpSuraNameEnglishMeaning;
        if (_cursor.isNull(3)) {
          _tmpSuraNameEnglishMeaning = null;
        } else {
          _tmpSuraNameEnglishMeaning = _cursor.getString(3);
        }
        _item.setSuraNameEnglishMeaning(_tmpSuraNameEnglishMeaning);
        final String _tmpSuraNameUrduMeaning;
        if (_cursor.isNull(4)) {
          _tmpSuraNameUrduMeaning = null;
        } else {
          _tmpSuraNameUrduMeaning = _cursor.getString(4);
        }
        _item.setSuraNameUrduMeaning(_tmpSuraNameUrduMeaning);
        final int _tmpStartGroupNo;
        // START_GROUP_NO, TOTAL_AYAT, TOTAL_RUKU, VAHI_SURA_NO and PDF_PAGE_NO are likewise read
        // as primitive ints without null checks, while SURA_NAME, the name meanings, SURA_CITY and
        // TAARUF keep NULL as null.
        _tmpStartGroupNo = _cursor.getInt(5);
        _item.setStartGroupNo(_tmpStartGroupNo);
        final int _tmpTotalAyat;
        _tmpTotalAyat = _cursor.getInt(6);
        _item.setTotalAyat(_tmpTotalAyat);
        final int _tmpTotalRuku;
        _tmpTotalRuku = _cursor.getInt(7);
        _item.setTotalRuku(_tmpTotalRuku);
        final String _tmpSuraCity;
        if (_cursor.isNull(8)) {
          _tmpSuraCity = null;
        } else {
          _tmpSuraCity = _cursor.getString(8);
        }
        _item.setSuraCity(_tmpSuraCity);
        final int _tmpVahiSuraNo;
        _tmpVahiSuraNo = _cursor.getInt(9);
        _item.setVahiSuraNo(_tmpVahiSuraNo);
        final int _tmpPdfPageNo;
        _tmpPdfPageNo = _cursor.getInt(10);
        _item.setPdfPageNo(_tmpPdfPageNo);
        final String _tmpTaaruf;
        if (_cursor.isNull(11)) {
          _tmpTaaruf = null;
        } else {
          _tmpTaaruf = _cursor.getString(11);
        }
        _item.setTaaruf(_tmpTaaruf);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Course getCourseTitle(final int courseId) {
    // SELECT * leaves column order to the table definition, so each index is looked up by name
    // below instead of assumed.
    final String _sql = "select * from COURSE_TITLES where COURSE_ID = ?";
    // One placeholder; the int courseId is bound with bindLong, and binding indexes start at 1,
    // not 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, courseId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException if COURSE_TITLES lacks a listed
      // column, so a renamed column fails loudly here instead of leaving a field unset.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCourseTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "COURSE_TITLE");
      final int _cursorIndexOfDisplayTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "DISPLAY_TITLE");
      final int _cursorIndexOfDisplaySubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "DISPLAY_SUBTITLE");
      final int _cursorIndexOfCourseSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "COURSE_SUBTITLE");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "LANGUAGE");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "COURSE_ID");
      final Course _result;
      // Only the first matching row is mapped; further rows with the same COURSE_ID are ignored,
      // and with no match the method returns null, so callers must check the result.
      if (_cursor.moveToFirst()) {
        _result = new Course();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpCourseTitle;
        if (_cursor.isNull(_cursorIndexOfCourseTitle)) {
          _tmpCourseTitle = null;
        } else {
          _tmpCourseTitle = _cursor.getString(_cursorIndexOfCourseTitle);
        }
        _result.setCourseTitle(_tmpCourseTitle);
        final String _tmpDisplayTitle;
        if (_cursor.isNull(_cursorIndexOfDisplayTitle)) {
          _tmpDisplayTitle = null;
        } else {
          _tmpDisplayTitle = _cursor.getString(_cursorIndexOfDisplayTitle);
        }
        _result.setDisplayTitle(_tmpDisplayTitle);
        final String _tmpDisplaySubtitle;
        if (_cursor.isNull(_cursorIndexOfDisplaySubtitle)) {
          _tmpDisplaySubtitle = null;
        } else {
          _tmpDisplaySubtitle = _cursor.getString(_cursorIndexOfDisplaySubtitle);
        }
        _result.setDisplaySubtitle(_tmpDisplaySubtitle);
        final String _tmpCourseSubtitle;
        if (_cursor.isNull(_cursorIndexOfCourseSubtitle)) {
          _tmpCourseSubtitle = null;
        } else {
          _tmpCourseSubtitle = _cursor.getString(_cursorIndexOfCourseSubtitle);
        }
        _result.setCourseSubtitle(_tmpCourseSubtitle);
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        _result.setLanguage(_tmpLanguage);
        final Integer _tmpCourseId;
        if (_cursor.isNull(_cursorIndexOfCourseId)) {
          _tmpCourseId = null;
        } else {
          _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
        }
        _result.setCourseId(_tmpCourseId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing and releasing happen for both the found and the null case.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Book> getBooksByCourse(final int courseId) {
    // GROUP BY BOOK_YEAR collapses the course's books to one row per distinct year, and the other
    // columns of that row come from one book in the group; books in years A, A and B give a list
    // of two. Groups are then ordered by the _id of the row chosen for each.
    final String _sql = "select * from BOOKS where COURSE_ID = ? group by BOOK_YEAR order by _id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds the COURSE_ID placeholder; a course with no books gives an empty list.
    _statement.bindLong(_argIndex, courseId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved once before the loop and reused for every row rather than looked up
      // per row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfBookYear = CursorUtil.getColumnIndexOrThrow(_cursor, "BOOK_YEAR");
      final int _cursorIndexOfBookCode = CursorUtil.getColumnIndexOrThrow(_cursor, "BOOK_CODE");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "LANGUAGE");
      final int _cursorIndexOfBookType = CursorUtil.getColumnIndexOrThrow(_cursor, "BOOK_TYPE");
      final int _cursorIndexOfHasContents = CursorUtil.getColumnIndexOrThrow(_cursor, "HAS_CONTENTS");
      final int _cursorIndexOfTotalPages = CursorUtil.getColumnIndexOrThrow(_cursor, "TOTAL_PAGES");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "SIZE");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "LINK");
      final int _cursorIndexOfHasVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "HAS_VIDEO");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "COURSE_ID");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS");
      final List<Book> _result = new ArrayList<Book>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Book _item;
        _item = new Book();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpBookYear;
        if (_cursor.isNull(_cursorIndexOfBookYear)) {
          _tmpBookYear = null;
        } else {
          _tmpBookYear = _cursor.getString(_cursorIndexOfBookYear);
        }
        _item.setBookYear(_tmpBookYear);
        final String _tmpBookCode;
        if (_cursor.isNull(_cursorIndexOfBookCode)) {
          _tmpBookCode = null;
        } else {
          _tmpBookCode = _cursor.getString(_cursorIndexOfBookCode);
        }
        _item.setBookCode(_tmpBookCode);
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        _item.setLanguage(_tmpLanguage);
        final String _tmpBookType;
        if (_cursor.isNull(_cursorIndexOfBookType)) {
          _tmpBookType = null;
        } else {
          _tmpBookType = _cursor.getString(_cursorIndexOfBookType);
        }
        _item.setBookType(_tmpBookType);
        final String _tmpHasContents;
        if (_cursor.isNull(_cursorIndexOfHasContents)) {
          _tmpHasContents = null;
        } else {
          _tmpHasContents = _cursor.getString(_cursorIndexOfHasContents);
        }
        _item.setHasContents(_tmpHasContents);
        final Integer _tmpTotalPages;
        if (_cursor.isNull(_cursorIndexOfTotalPages)) {
          _tmpTotalPages = null;
        } else {
          _tmpTotalPages = _cursor.getInt(_cursorIndexOfTotalPages);
        }
        _item.setTotalPages(_tmpTotalPages);
        final Integer _tmpSize;
        if (_cursor.isNull(_cursorIndexOfSize)) {
          _tmpSize = null;
        } else {
          _tmpSize = _cursor.getInt(_cursorIndexOfSize);
        }
        _item.setSize(_tmpSize);
        final String _tmpLink;
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _tmpLink = null;
        } else {
          _tmpLink = _cursor.getString(_cursorIndexOfLink);
        }
        _item.setLink(_tmpLink);
        final String _tmpHasVideo;
        if (_cursor.isNull(_cursorIndexOfHasVideo)) {
          _tmpHasVideo = null;
        } else {
          _tmpHasVideo = _cursor.getString(_cursorIndexOfHasVideo);
        }
        _item.setHasVideo(_tmpHasVideo);
        final Integer _tmpCourseId;
        if (_cursor.isNull(_cursorIndexOfCourseId)) {
          _tmpCourseId = null;
        } else {
          _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
        }
        _item.setCourseId(_tmpCourseId);
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countMonthlyContents(final String bookCode) {
    // MONTH_START > 0 drops rows where it is 0, negative or NULL, since a comparison with NULL is
    // not true; a book whose rows have MONTH_START 0, 3 and NULL counts 1.
    final String _sql = "SELECT COUNT(*) FROM CONTENTS WHERE BOOK_CODE = ? AND MONTH_START > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null bookCode is bound as SQL NULL, and BOOK_CODE = NULL matches no row, so the count is
    // then 0 rather than an error.
    if (bookCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookCode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Content> getContentsByBookTopicType23(final String bookCode) {
    // Keeps only rows with TOPIC_TYPE 2 or 3 for the book; a NULL TOPIC_TYPE is not in the list
    // and is left out, as is type 1, which getTopicContents selects.
    final String _sql = "SELECT * FROM CONTENTS WHERE BOOK_CODE = ? AND TOPIC_TYPE IN(2,3)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As in countMonthlyContents, a null bookCode binds NULL and so yields an empty list.
    if (bookCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookCode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The same thirteen CONTENTS columns are resolved by name here, in getChildContents, in
      // getTopicContents and in readContent, so a new Content column is only read where it is
      // mapped in each of them.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "PARENT_ID");
      final int _cursorIndexOfBookCode = CursorUtil.getColumnIndexOrThrow(_cursor, "BOOK_CODE");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "CATEGORY");
      final int _cursorIndexOfTopicType = CursorUtil.getColumnIndexOrThrow(_cursor, "TOPIC_TYPE");
      final int _cursorIndexOfTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "TOPIC");
      final int _cursorIndexOfTopicUr = CursorUtil.getColumnIndexOrThrow(_cursor, "TOPIC_UR");
      final int _cursorIndexOfPageNo = CursorUtil.getColumnIndexOrThrow(_cursor, "PAGE_NO");
      final int _cursorIndexOfMonthStart = CursorUtil.getColumnIndexOrThrow(_cursor, "MONTH_START");
      final int _cursorIndexOfMonthEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "MONTH_END");
      final int _cursorIndexOfDayStart = CursorUtil.getColumnIndexOrThrow(_cursor, "DAY_START");
      final int _cursorIndexOfDayEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "DAY_END");
      final int _cursorIndexOfVideoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "VIDEO_CODE");
      final List<Content> _result = new ArrayList<Content>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Content _item;
        _item = new Content();
        final int _tmpId;
        // _id is read as a primitive int without an isNull check, while every other CONTENTS
        // column below keeps NULL as a Java null.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Integer _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
        }
        _item.setParentId(_tmpParentId);
        final String _tmpBookCode;
        if (_cursor.isNull(_cursorIndexOfBookCode)) {
          _tmpBookCode = null;
        } else {
          _tmpBookCode = _cursor.getString(_cursorIndexOfBookCode);
        }
        _item.setBookCode(_tmpBookCode);
        final Integer _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
        }
        _item.setCategory(_tmpCategory);
        final Integer _tmpTopicType;
        if (_cursor.isNull(_cursorIndexOfTopicType)) {
          _tmpTopicType = null;
        } else {
          _tmpTopicType = _cursor.getInt(_cursorIndexOfTopicType);
        }
        _item.setTopicType(_tmpTopicType);
        final String _tmpTopic;
        if (_cursor.isNull(_cursorIndexOfTopic)) {
          _tmpTopic = null;
        } else {
          _tmpTopic = _cursor.getString(_cursorIndexOfTopic);
        }
        _item.setTopic(_tmpTopic);
        final String _tmpTopicUr;
        if (_cursor.isNull(_cursorIndexOfTopicUr)) {
          _tmpTopicUr = null;
        } else {
          _tmpTopicUr = _cursor.getString(_cursorIndexOfTopicUr);
        }
        _item.setTopicUr(_tmpTopicUr);
        final Integer _tmpPageNo;
        if (_cursor.isNull(_cursorIndexOfPageNo)) {
          _tmpPageNo = null;
        } else {
          _tmpPageNo = _cursor.getInt(_cursorIndexOfPageNo);
        }
        _item.setPageNo(_tmpPageNo);
        // MONTH_START, MONTH_END, DAY_START and DAY_END are copied as stored, including NULL; no
        // range or ordering between start and end is checked here.
        final Integer _tmpMonthStart;
        if (_cursor.isNull(_cursorIndexOfMonthStart)) {
          _tmpMonthStart = null;
        } else {
          _tmpMonthStart = _cursor.getInt(_cursorIndexOfMonthStart);
        }
        _item.setMonthStart(_tmpMonthStart);
        final Integer _tmpMonthEnd;
        if (_cursor.isNull(_cursorIndexOfMonthEnd)) {
          _tmpMonthEnd = null;
        } else {
          _tmpMonthEnd = _cursor.getInt(_cursorIndexOfMonthEnd);
        }
        _item.setMonthEnd(_tmpMonthEnd);
        final Integer _tmpDayStart;
        if (_cursor.isNull(_cursorIndexOfDayStart)) {
          _tmpDayStart = null;
        } else {
          _tmpDayStart = _cursor.getInt(_cursorIndexOfDayStart);
        }
        _item.setDayStart(_tmpDayStart);
        final Integer _tmpDayEnd;
        if (_cursor.isNull(_cursorIndexOfDayEnd)) {
          _tmpDayEnd = null;
        } else {
          _tmpDayEnd = _cursor.getInt(_cursorIndexOfDayEnd);
        }
        _item.setDayEnd(_tmpDayEnd);
        final String _tmpVideoCode;
        if (_cursor.isNull(_cursorIndexOfVideoCode)) {
          _tmpVideoCode = null;
        } else {
          _tmpVideoCode = _cursor.getString(_cursorIndexOfVideoCode);
        }
        _item.setVideoCode(_tmpVideoCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Content> getChildContents(final String bookCode, final int parentId) {
    // Both conditions must hold, so a parentId that exists only under another book gives an empty
    // list; rows whose PARENT_ID is NULL are never returned because the int argument cannot bind
    // NULL.
    final String _sql = "SELECT * FROM CONTENTS WHERE BOOK_CODE = ? AND PARENT_ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (bookCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookCode);
    }
    // The book code fills placeholder 1 and the parent id placeholder 2, in the order they appear
    // in the SQL.
    _argIndex = 2;
    _statement.bindLong(_argIndex, parentId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "PARENT_ID");
      final int _cursorIndexOfBookCode = CursorUtil.getColumnIndexOrThrow(_cursor, "BOOK_CODE");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "CATEGORY");
      final int _cursorIndexOfTopicType = CursorUtil.getColumnIndexOrThrow(_cursor, "TOPIC_TYPE");
      final int _cursorIndexOfTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "TOPIC");
      final int _cursorIndexOfTopicUr = CursorUtil.getColumnIndexOrThrow(_cursor, "TOPIC_UR");
      final int _cursorIndexOfPageNo = CursorUtil.getColumnIndexOrThrow(_cursor, "PAGE_NO");
      final int _cursorIndexOfMonthStart = CursorUtil.getColumnIndexOrThrow(_cursor, "MONTH_START");
      final int _cursorIndexOfMonthEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "MONTH_END");
      final int _cursorIndexOfDayStart = CursorUtil.getColumnIndexOrThrow(_cursor, "DAY_START");
      final int _cursorIndexOfDayEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "DAY_END");
      final int _cursorIndexOfVideoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "VIDEO_CODE");
      // The list follows the cursor's order; with no ORDER BY, sibling order is whatever SQLite
      // returns.
      final List<Content> _result = new ArrayList<Content>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Content _item;
        _item = new Content();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Integer _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
        }
        _item.setParentId(_tmpParentId);
        final String _tmpBookCode;
        if (_cursor.isNull(_cursorIndexOfBookCode)) {
          _tmpBookCode = null;
        } else {
          _tmpBookCode = _cursor.getString(_cursorIndexOfBookCode);
        }
        _item.setBookCode(_tmpBookCode);
        final Integer _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
        }
        _item.setCategory(_tmpCategory);
        final Integer _tmpTopicType;
        if (_cursor.isNull(_cursorIndexOfTopicType)) {
          _tmpTopicType = null;
        } else {
          _tmpTopicType = _cursor.getInt(_cursorIndexOfTopicType);
        }
        _item.setTopicType(_tmpTopicType);
        final String _tmpTopic;
        if (_cursor.isNull(_cursorIndexOfTopic)) {
          _tmpTopic = null;
        } else {
          _tmpTopic = _cursor.getString(_cursorIndexOfTopic);
        }
        _item.setTopic(_tmpTopic);
        final String _tmpTopicUr;
        if (_cursor.isNull(_cursorIndexOfTopicUr)) {
          _tmpTopicUr = null;
        } else {
          _tmpTopicUr = _cursor.getString(_cursorIndexOfTopicUr);
        }
        _item.setTopicUr(_tmpTopicUr);
        final Integer _tmpPageNo;
        if (_cursor.isNull(_cursorIndexOfPageNo)) {
          _tmpPageNo = null;
        } else {
          _tmpPageNo = _cursor.getInt(_cursorIndexOfPageNo);
        }
        _item.setPageNo(_tmpPageNo);
        final Integer _tmpMonthStart;
        if (_cursor.isNull(_cursorIndexOfMonthStart)) {
          _tmpMonthStart = null;
        } else {
          _tmpMonthStart = _cursor.getInt(_cursorIndexOfMonthStart);
        }
        _item.setMonthStart(_tmpMonthStart);
        final Integer _tmpMonthEnd;
        if (_cursor.isNull(_cursorIndexOfMonthEnd)) {
          _tmpMonthEnd = null;
        } else {
          _tmpMonthEnd = _cursor.getInt(_cursorIndexOfMonthEnd);
        }
        _item.setMonthEnd(_tmpMonthEnd);
        final Integer _tmpDayStart;
        if (_cursor.isNull(_cursorIndexOfDayStart)) {
          _tmpDayStart = null;
        } else {
          _tmpDayStart = _cursor.getInt(_cursorIndexOfDayStart);
        }
        _item.setDayStart(_tmpDayStart);
        final Integer _tmpDayEnd;
        if (_cursor.isNull(_cursorIndexOfDayEnd)) {
          _tmpDayEnd = null;
        } else {
          _tmpDayEnd = _cursor.getInt(_cursorIndexOfDayEnd);
        }
        _item.setDayEnd(_tmpDayEnd);
        final String _tmpVideoCode;
        if (_cursor.isNull(_cursorIndexOfVideoCode)) {
          _tmpVideoCode = null;
        } else {
          _tmpVideoCode = _cursor.getString(_cursorIndexOfVideoCode);
        }
        _item.setVideoCode(_tmpVideoCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Book> getBooksByStatus(final int status) {
    // Exact match on STATUS; books whose STATUS is NULL never match, whatever value is passed.
    final String _sql = "select * from BOOKS where STATUS = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, status);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfBookYear = CursorUtil.getColumnIndexOrThrow(_cursor, "BOOK_YEAR");
      final int _cursorIndexOfBookCode = CursorUtil.getColumnIndexOrThrow(_cursor, "BOOK_CODE");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "LANGUAGE");
      final int _cursorIndexOfBookType = CursorUtil.getColumnIndexOrThrow(_cursor, "BOOK_TYPE");
      final int _cursorIndexOfHasContents = CursorUtil.getColumnIndexOrThrow(_cursor, "HAS_CONTENTS");
      final int _cursorIndexOfTotalPages = CursorUtil.getColumnIndexOrThrow(_cursor, "TOTAL_PAGES");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "SIZE");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "LINK");
      final int _cursorIndexOfHasVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "HAS_VIDEO");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "COURSE_ID");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS");
      // Same by-name mapping of all twelve BOOKS columns as getBooksByCourse; _id and STATUS are
      // boxed, so a NULL in either is kept as null.
      final List<Book> _result = new ArrayList<Book>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Book _item;
        _item = new Book();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpBookYear;
        if (_cursor.isNull(_cursorIndexOfBookYear)) {
          _tmpBookYear = null;
        } else {
          _tmpBookYear = _cursor.getString(_cursorIndexOfBookYear);
        }
        _item.setBookYear(_tmpBookYear);
        final String _tmpBookCode;
        if (_cursor.isNull(_cursorIndexOfBookCode)) {
          _tmpBookCode = null;
        } else {
          _tmpBookCode = _cursor.getString(_cursorIndexOfBookCode);
        }
        _item.setBookCode(_tmpBookCode);
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        _item.setLanguage(_tmpLanguage);
        final String _tmpBookType;
        if (_cursor.isNull(_cursorIndexOfBookType)) {
          _tmpBookType = null;
        } else {
          _tmpBookType = _cursor.getString(_cursorIndexOfBookType);
        }
        _item.setBookType(_tmpBookType);
        final String _tmpHasContents;
        if (_cursor.isNull(_cursorIndexOfHasContents)) {
          _tmpHasContents = null;
        } else {
          _tmpHasContents = _cursor.getString(_cursorIndexOfHasContents);
        }
        _item.setHasContents(_tmpHasContents);
        final Integer _tmpTotalPages;
        if (_cursor.isNull(_cursorIndexOfTotalPages)) {
          _tmpTotalPages = null;
        } else {
          _tmpTotalPages = _cursor.getInt(_cursorIndexOfTotalPages);
        }
        _item.setTotalPages(_tmpTotalPages);
        final Integer _tmpSize;
        if (_cursor.isNull(_cursorIndexOfSize)) {
          _tmpSize = null;
        } else {
          _tmpSize = _cursor.getInt(_cursorIndexOfSize);
        }
        _item.setSize(_tmpSize);
        final String _tmpLink;
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _tmpLink = null;
        } else {
          _tmpLink = _cursor.getString(_cursorIndexOfLink);
        }
        _item.setLink(_tmpLink);
        final String _tmpHasVideo;
        if (_cursor.isNull(_cursorIndexOfHasVideo)) {
          _tmpHasVideo = null;
        } else {
          _tmpHasVideo = _cursor.getString(_cursorIndexOfHasVideo);
        }
        _item.setHasVideo(_tmpHasVideo);
        final Integer _tmpCourseId;
        if (_cursor.isNull(_cursorIndexOfCourseId)) {
          _tmpCourseId = null;
        } else {
          _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
        }
        _item.setCourseId(_tmpCourseId);
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getBookStatus(final String bookCode) {
    // Reads only the STATUS column of books with this code; if several share the code, the first
    // row returned decides.
    final String _sql = "select STATUS from BOOKS where BOOK_CODE = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (bookCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookCode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // No matching book, or a null bookCode, gives 0, so the result cannot distinguish a missing
      // book from one whose stored status is 0.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Content> getTopicContents(final String bookCode) {
    // IN(1) behaves as TOPIC_TYPE = 1, the type that getContentsByBookTopicType23 leaves out; NULL
    // topic types are again excluded.
    final String _sql = "SELECT * FROM CONTENTS WHERE BOOK_CODE = ? AND TOPIC_TYPE IN(1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (bookCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookCode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "PARENT_ID");
      final int _cursorIndexOfBookCode = CursorUtil.getColumnIndexOrThrow(_cursor, "BOOK_CODE");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "CATEGORY");
      final int _cursorIndexOfTopicType = CursorUtil.getColumnIndexOrThrow(_cursor, "TOPIC_TYPE");
      final int _cursorIndexOfTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "TOPIC");
      final int _cursorIndexOfTopicUr = CursorUtil.getColumnIndexOrThrow(_cursor, "TOPIC_UR");
      final int _cursorIndexOfPageNo = CursorUtil.getColumnIndexOrThrow(_cursor, "PAGE_NO");
      final int _cursorIndexOfMonthStart = CursorUtil.getColumnIndexOrThrow(_cursor, "MONTH_START");
      final int _cursorIndexOfMonthEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "MONTH_END");
      final int _cursorIndexOfDayStart = CursorUtil.getColumnIndexOrThrow(_cursor, "DAY_START");
      final int _cursorIndexOfDayEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "DAY_END");
      final int _cursorIndexOfVideoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "VIDEO_CODE");
      final List<Content> _result = new ArrayList<Content>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Content _item;
        _item = new Content();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Integer _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
        }
        _item.setParentId(_tmpParentId);
        final String _tmpBookCode;
        if (_cursor.isNull(_cursorIndexOfBookCode)) {
          _tmpBookCode = null;
        } else {
          _tmpBookCode = _cursor.getString(_cursorIndexOfBookCode);
        }
        _item.setBookCode(_tmpBookCode);
        final Integer _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
        }
        _item.setCategory(_tmpCategory);
        final Integer _tmpTopicType;
        if (_cursor.isNull(_cursorIndexOfTopicType)) {
          _tmpTopicType = null;
        } else {
          _tmpTopicType = _cursor.getInt(_cursorIndexOfTopicType);
        }
        _item.setTopicType(_tmpTopicType);
        final String _tmpTopic;
        if (_cursor.isNull(_cursorIndexOfTopic)) {
          _tmpTopic = null;
        } else {
          _tmpTopic = _cursor.getString(_cursorIndexOfTopic);
        }
        _item.setTopic(_tmpTopic);
        final String _tmpTopicUr;
        if (_cursor.isNull(_cursorIndexOfTopicUr)) {
          _tmpTopicUr = null;
        } else {
          _tmpTopicUr = _cursor.getString(_cursorIndexOfTopicUr);
        }
        _item.setTopicUr(_tmpTopicUr);
        final Integer _tmpPageNo;
        if (_cursor.isNull(_cursorIndexOfPageNo)) {
          _tmpPageNo = null;
        } else {
          _tmpPageNo = _cursor.getInt(_cursorIndexOfPageNo);
        }
        _item.setPageNo(_tmpPageNo);
        final Integer _tmpMonthStart;
        if (_cursor.isNull(_cursorIndexOfMonthStart)) {
          _tmpMonthStart = null;
        } else {
          _tmpMonthStart = _cursor.getInt(_cursorIndexOfMonthStart);
        }
        _item.setMonthStart(_tmpMonthStart);
        final Integer _tmpMonthEnd;
        if (_cursor.isNull(_cursorIndexOfMonthEnd)) {
          _tmpMonthEnd = null;
        } else {
          _tmpMonthEnd = _cursor.getInt(_cursorIndexOfMonthEnd);
        }
        _item.setMonthEnd(_tmpMonthEnd);
        final Integer _tmpDayStart;
        if (_cursor.isNull(_cursorIndexOfDayStart)) {
          _tmpDayStart = null;
        } else {
          _tmpDayStart = _cursor.getInt(_cursorIndexOfDayStart);
        }
        _item.setDayStart(_tmpDayStart);
        final Integer _tmpDayEnd;
        if (_cursor.isNull(_cursorIndexOfDayEnd)) {
          _tmpDayEnd = null;
        } else {
          _tmpDayEnd = _cursor.getInt(_cursorIndexOfDayEnd);
        }
        _item.setDayEnd(_tmpDayEnd);
        final String _tmpVideoCode;
        if (_cursor.isNull(_cursorIndexOfVideoCode)) {
          _tmpVideoCode = null;
        } else {
          _tmpVideoCode = _cursor.getString(_cursorIndexOfVideoCode);
        }
        _item.setVideoCode(_tmpVideoCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Course> getCourseTitlesByLanguage(final String language) {
    // Compares LANGUAGE by exact SQL equality, which under SQLite's default collation is
    // case-sensitive for text; a null language binds NULL and returns an empty list.
    final String _sql = "select * from COURSE_TITLES where LANGUAGE = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCourseTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "COURSE_TITLE");
      final int _cursorIndexOfDisplayTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "DISPLAY_TITLE");
      final int _cursorIndexOfDisplaySubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "DISPLAY_SUBTITLE");
      final int _cursorIndexOfCourseSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "COURSE_SUBTITLE");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "LANGUAGE");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "COURSE_ID");
      // Each matching course becomes one Course; unlike getCourseTitle this keeps every row, in
      // the order SQLite returns them.
      final List<Course> _result = new ArrayList<Course>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Course _item;
        _item = new Course();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpCourseTitle;
        if (_cursor.isNull(_cursorIndexOfCourseTitle)) {
          _tmpCourseTitle = null;
        } else {
          _tmpCourseTitle = _cursor.getString(_cursorIndexOfCourseTitle);
        }
        _item.setCourseTitle(_tmpCourseTitle);
        final String _tmpDisplayTitle;
        if (_cursor.isNull(_cursorIndexOfDisplayTitle)) {
          _tmpDisplayTitle = null;
        } else {
          _tmpDisplayTitle = _cursor.getString(_cursorIndexOfDisplayTitle);
        }
        _item.setDisplayTitle(_tmpDisplayTitle);
        final String _tmpDisplaySubtitle;
        if (_cursor.isNull(_cursorIndexOfDisplaySubtitle)) {
          _tmpDisplaySubtitle = null;
        } else {
          _tmpDisplaySubtitle = _cursor.getString(_cursorIndexOfDisplaySubtitle);
        }
        _item.setDisplaySubtitle(_tmpDisplaySubtitle);
        final String _tmpCourseSubtitle;
        if (_cursor.isNull(_cursorIndexOfCourseSubtitle)) {
          _tmpCourseSubtitle = null;
        } else {
          _tmpCourseSubtitle = _cursor.getString(_cursorIndexOfCourseSubtitle);
        }
        _item.setCourseSubtitle(_tmpCourseSubtitle);
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        _item.setLanguage(_tmpLanguage);
        final Integer _tmpCourseId;
        if (_cursor.isNull(_cursorIndexOfCourseId)) {
          _tmpCourseId = null;
        } else {
          _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
        }
        _item.setCourseId(_tmpCourseId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Book>> observeBooksWithStatusOne() {
    // STATUS = 1 is fixed in the SQL, so this observes only books in that state; the explicit
    // column list again fixes the read positions 0 to 11.
    final String _sql = "select `BOOKS`.`_id` AS `_id`, `BOOKS`.`BOOK_YEAR` AS `BOOK_YEAR`, `BOOKS`.`BOOK_CODE` AS `BOOK_CODE`, `BOOKS`.`LANGUAGE` AS `LANGUAGE`, `BOOKS`.`BOOK_TYPE` AS `BOOK_TYPE`, `BOOKS`.`HAS_CONTENTS` AS `HAS_CONTENTS`, `BOOKS`.`TOTAL_PAGES` AS `TOTAL_PAGES`, `BOOKS`.`SIZE` AS `SIZE`, `BOOKS`.`LINK` AS `LINK`, `BOOKS`.`HAS_VIDEO` AS `HAS_VIDEO`, `BOOKS`.`COURSE_ID` AS `COURSE_ID`, `BOOKS`.`STATUS` AS `STATUS` from BOOKS where STATUS = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData watches only the BOOKS table: while it has active observers, each change to
    // BOOKS reported by the invalidation tracker reruns call on Room's query executor and posts
    // the new list. false means call is not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"BOOKS"}, false, new Callable<List<Book>>() {
      @Override
      public List<Book> call() throws Exception {
        // Each run opens its own cursor and closes it in finally, so no cursor outlives one
        // refresh.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // After a book's STATUS changes from 1 to 2, the next refresh returns a list without
          // that book.
          final List<Book> _result = new ArrayList<Book>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Book _item;
            _item = new Book();
            final Integer _tmpId;
            if (_cursor.isNull(0)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(0);
            }
            _item.setId(_tmpId);
            final String _tmpBookYear;
            if (_cursor.isNull(1)) {
              _tmpBookYear = null;
            } else {
              _tmpBookYear = _cursor.getString(1);
            }
            _item.setBookYear(_tmpBookYear);
            final String _tmpBookCode;
            if (_cursor.isNull(2)) {
              _tmpBookCode = null;
            } else {
              _tmpBookCode = _cursor.getString(2);
            }
            _item.setBookCode(_tmpBookCode);
            final String _tmpLanguage;
            if (_cursor.isNull(3)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(3);
            }
            _item.setLanguage(_tmpLanguage);
            final String _tmpBookType;
            if (_cursor.isNull(4)) {
              _tmpBookType = null;
            } else {
              _tmpBookType = _cursor.getString(4);
            }
            _item.setBookType(_tmpBookType);
            final String _tmpHasContents;
            if (_cursor.isNull(5)) {
              _tmpHasContents = null;
            } else {
              _tmpHasContents = _cursor.getString(5);
            }
            _item.setHasContents(_tmpHasContents);
            final Integer _tmpTotalPages;
            if (_cursor.isNull(6)) {
              _tmpTotalPages = null;
            } else {
              _tmpTotalPages = _cursor.getInt(6);
            }
            _item.setTotalPages(_tmpTotalPages);
            final Integer _tmpSize;
            if (_cursor.isNull(7)) {
              _tmpSize = null;
            } else {
              _tmpSize = _cursor.getInt(7);
            }
            _item.setSize(_tmpSize);
            final String _tmpLink;
            if (_cursor.isNull(8)) {
              _tmpLink = null;
            } else {
              _tmpLink = _cursor.getString(8);
            }
            _item.setLink(_tmpLink);
            final String _tmpHasVideo;
            if (_cursor.isNull(9)) {
              _tmpHasVideo = null;
            } else {
              _tmpHasVideo = _cursor.getString(9);
            }
            _item.setHasVideo(_tmpHasVideo);
            final Integer _tmpCourseId;
            if (_cursor.isNull(10)) {
              _tmpCourseId = null;
            } else {
              _tmpCourseId = _cursor.getInt(10);
            }
            _item.setCourseId(_tmpCourseId);
            final Integer _tmpStatus;
            if (_cursor.isNull(11)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(11);
            }
            _item.setStatus(_tmpStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is reused on every refresh, so it is only released once the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void updateBookStatus(final String bookCode, final int status) {
    // Checked before the shared statement is acquired, so a call from inside a suspending
    // transaction fails without holding it.
    __db.assertNotSuspendingTransaction();
    // Hands out the cached compiled UPDATE from the field; the release in finally returns it even
    // if the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBookStatus.acquire();
    int _argIndex = 1;
    // Status goes to placeholder 1 and the code to 2, matching the order of STATUS and BOOK_CODE
    // in the SQL set up by the constructor.
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    // A null bookCode binds NULL, which no BOOK_CODE equals, so the update then changes no rows.
    if (bookCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bookCode);
    }
    // setTransactionSuccessful is reached only if executeUpdateDelete returns, and endTransaction
    // in finally then commits; if the update throws, the transaction ends unmarked and is rolled
    // back. The affected-row count is discarded, so an unknown code passes silently. A committed
    // change to BOOKS is what lets the invalidation tracker refresh observeBooksWithStatusOne.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateBookStatus.release(_stmt);
    }
  }

  @Override
  public List<Content> getContentsByQuery(final SupportSQLiteQuery sql) {
    // The query comes from the caller, so its SQL, its arguments and which table it reads are not
    // checked here.
    __db.assertNotSuspendingTransaction();
    // The caller builds and owns the query object, so only the cursor is closed afterwards and
    // nothing is released back to Room's pool.
    final Cursor _cursor = DBUtil.query(__db, sql, false, null);
    try {
      final List<Content> _result = new ArrayList<Content>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // readContent is used instead of fixed indexes because the caller's SELECT may omit
        // CONTENTS columns; absent ones are skipped rather than throwing.
        _result.add(readContent(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<Book> getBooksByCourseAndYear(final int courseId, final String year) {
    // Exact match on both course and year; BOOK_YEAR is compared with the bound text, so the year
    // string must equal the stored value exactly. Unlike getBooksByCourse there is no grouping, so
    // every book of that year is returned.
    final String _sql = "select * from BOOKS where COURSE_ID = ? and BOOK_YEAR = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, courseId);
    _argIndex = 2;
    // A null year binds NULL and returns an empty list, not the books of every year.
    if (year == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, year);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfBookYear = CursorUtil.getColumnIndexOrThrow(_cursor, "BOOK_YEAR");
      final int _cursorIndexOfBookCode = CursorUtil.getColumnIndexOrThrow(_cursor, "BOOK_CODE");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "LANGUAGE");
      final int _cursorIndexOfBookType = CursorUtil.getColumnIndexOrThrow(_cursor, "BOOK_TYPE");
      final int _cursorIndexOfHasContents = CursorUtil.getColumnIndexOrThrow(_cursor, "HAS_CONTENTS");
      final int _cursorIndexOfTotalPages = CursorUtil.getColumnIndexOrThrow(_cursor, "TOTAL_PAGES");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "SIZE");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "LINK");
      final int _cursorIndexOfHasVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "HAS_VIDEO");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "COURSE_ID");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS");
      // Same by-name mapping of all twelve BOOKS columns as getBooksByCourse, applied to every
      // matching row.
      final List<Book> _result = new ArrayList<Book>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Book _item;
        _item = new Book();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpBookYear;
        if (_cursor.isNull(_cursorIndexOfBookYear)) {
          _tmpBookYear = null;
        } else {
          _tmpBookYear = _cursor.getString(_cursorIndexOfBookYear);
        }
        _item.setBookYear(_tmpBookYear);
        final String _tmpBookCode;
        if (_cursor.isNull(_cursorIndexOfBookCode)) {
          _tmpBookCode = null;
        } else {
          _tmpBookCode = _cursor.getString(_cursorIndexOfBookCode);
        }
        _item.setBookCode(_tmpBookCode);
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        _item.setLanguage(_tmpLanguage);
        final String _tmpBookType;
        if (_cursor.isNull(_cursorIndexOfBookType)) {
          _tmpBookType = null;
        } else {
          _tmpBookType = _cursor.getString(_cursorIndexOfBookType);
        }
        _item.setBookType(_tmpBookType);
        final String _tmpHasContents;
        if (_cursor.isNull(_cursorIndexOfHasContents)) {
          _tmpHasContents = null;
        } else {
          _tmpHasContents = _cursor.getString(_cursorIndexOfHasContents);
        }
        _item.setHasContents(_tmpHasContents);
        final Integer _tmpTotalPages;
        if (_cursor.isNull(_cursorIndexOfTotalPages)) {
          _tmpTotalPages = null;
        } else {
          _tmpTotalPages = _cursor.getInt(_cursorIndexOfTotalPages);
        }
        _item.setTotalPages(_tmpTotalPages);
        final Integer _tmpSize;
        if (_cursor.isNull(_cursorIndexOfSize)) {
          _tmpSize = null;
        } else {
          _tmpSize = _cursor.getInt(_cursorIndexOfSize);
        }
        _item.setSize(_tmpSize);
        final String _tmpLink;
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _tmpLink = null;
        } else {
          _tmpLink = _cursor.getString(_cursorIndexOfLink);
        }
        _item.setLink(_tmpLink);
        final String _tmpHasVideo;
        if (_cursor.isNull(_cursorIndexOfHasVideo)) {
          _tmpHasVideo = null;
        } else {
          _tmpHasVideo = _cursor.getString(_cursorIndexOfHasVideo);
        }
        _item.setHasVideo(_tmpHasVideo);
        final Integer _tmpCourseId;
        if (_cursor.isNull(_cursorIndexOfCourseId)) {
          _tmpCourseId = null;
        } else {
          _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
        }
        _item.setCourseId(_tmpCourseId);
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Book getBookByCode(final String bookCode) {
    // Looks a book up by code with all columns, mapped by name below.
    final String _sql = "select * from BOOKS where BOOK_CODE = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (bookCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookCode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfBookYear = CursorUtil.getColumnIndexOrThrow(_cursor, "BOOK_YEAR");
      final int _cursorIndexOfBookCode = CursorUtil.getColumnIndexOrThrow(_cursor, "BOOK_CODE");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "LANGUAGE");
      final int _cursorIndexOfBookType = CursorUtil.getColumnIndexOrThrow(_cursor, "BOOK_TYPE");
      final int _cursorIndexOfHasContents = CursorUtil.getColumnIndexOrThrow(_cursor, "HAS_CONTENTS");
      final int _cursorIndexOfTotalPages = CursorUtil.getColumnIndexOrThrow(_cursor, "TOTAL_PAGES");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "SIZE");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "LINK");
      final int _cursorIndexOfHasVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "HAS_VIDEO");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "COURSE_ID");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS");
      final Book _result;
      // Only the first matching row becomes a Book; with no match, or a null bookCode, the result
      // is null, so callers must check it.
      if (_cursor.moveToFirst()) {
        _result = new Book();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpBookYear;
        if (_cursor.isNull(_cursorIndexOfBookYear)) {
          _tmpBookYear = null;
        } else {
          _tmpBookYear = _cursor.getString(_cursorIndexOfBookYear);
        }
        _result.setBookYear(_tmpBookYear);
        final String _tmpBookCode;
        if (_cursor.isNull(_cursorIndexOfBookCode)) {
          _tmpBookCode = null;
        } else {
          _tmpBookCode = _cursor.getString(_cursorIndexOfBookCode);
        }
        _result.setBookCode(_tmpBookCode);
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        _result.setLanguage(_tmpLanguage);
        final String _tmpBookType;
        if (_cursor.isNull(_cursorIndexOfBookType)) {
          _tmpBookType = null;
        } else {
          _tmpBookType = _cursor.getString(_cursorIndexOfBookType);
        }
        _result.setBookType(_tmpBookType);
        final String _tmpHasContents;
        if (_cursor.isNull(_cursorIndexOfHasContents)) {
          _tmpHasContents = null;
        } else {
          _tmpHasContents = _cursor.getString(_cursorIndexOfHasContents);
        }
        _result.setHasContents(_tmpHasContents);
        final Integer _tmpTotalPages;
        if (_cursor.isNull(_cursorIndexOfTotalPages)) {
          _tmpTotalPages = null;
        } else {
          _tmpTotalPages = _cursor.getInt(_cursorIndexOfTotalPages);
        }
        _result.setTotalPages(_tmpTotalPages);
        final Integer _tmpSize;
        if (_cursor.isNull(_cursorIndexOfSize)) {
          _tmpSize = null;
        } else {
          _tmpSize = _cursor.getInt(_cursorIndexOfSize);
        }
        _result.setSize(_tmpSize);
        final String _tmpLink;
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _tmpLink = null;
        } else {
          _tmpLink = _cursor.getString(_cursorIndexOfLink);
        }
        _result.setLink(_tmpLink);
        final String _tmpHasVideo;
        if (_cursor.isNull(_cursorIndexOfHasVideo)) {
          _tmpHasVideo = null;
        } else {
          _tmpHasVideo = _cursor.getString(_cursorIndexOfHasVideo);
        }
        _result.setHasVideo(_tmpHasVideo);
        final Integer _tmpCourseId;
        if (_cursor.isNull(_cursorIndexOfCourseId)) {
          _tmpCourseId = null;
        } else {
          _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
        }
        _result.setCourseId(_tmpCourseId);
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        _result.setStatus(_tmpStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Book> getVideoBooks(final int courseId, final String bookYear, final String hasVideo) {
    // All three conditions must hold; year and HAS_VIDEO are bound as text, so HAS_VIDEO must
    // equal the passed string exactly, and a null for either binds NULL and returns an empty list.
    final String _sql = "select * from BOOKS where COURSE_ID = ? and BOOK_YEAR =? and HAS_VIDEO =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, courseId);
    _argIndex = 2;
    if (bookYear == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookYear);
    }
    _argIndex = 3;
    if (hasVideo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, hasVideo);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfBookYear = CursorUtil.getColumnIndexOrThrow(_cursor, "BOOK_YEAR");
      final int _cursorIndexOfBookCode = CursorUtil.getColumnIndexOrThrow(_cursor, "BOOK_CODE");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "LANGUAGE");
      final int _cursorIndexOfBookType = CursorUtil.getColumnIndexOrThrow(_cursor, "BOOK_TYPE");
      final int _cursorIndexOfHasContents = CursorUtil.getColumnIndexOrThrow(_cursor, "HAS_CONTENTS");
      final int _cursorIndexOfTotalPages = CursorUtil.getColumnIndexOrThrow(_cursor, "TOTAL_PAGES");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "SIZE");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "LINK");
      final int _cursorIndexOfHasVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "HAS_VIDEO");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "COURSE_ID");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS");
      // Rows are mapped exactly as in getBooksByCourseAndYear.
      final List<Book> _result = new ArrayList<Book>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Book _item;
        _item = new Book();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpBookYear;
        if (_cursor.isNull(_cursorIndexOfBookYear)) {
          _tmpBookYear = null;
        } else {
          _tmpBookYear = _cursor.getString(_cursorIndexOfBookYear);
        }
        _item.setBookYear(_tmpBookYear);
        final String _tmpBookCode;
        if (_cursor.isNull(_cursorIndexOfBookCode)) {
          _tmpBookCode = null;
        } else {
          _tmpBookCode = _cursor.getString(_cursorIndexOfBookCode);
        }
        _item.setBookCode(_tmpBookCode);
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        _item.setLanguage(_tmpLanguage);
        final String _tmpBookType;
        if (_cursor.isNull(_cursorIndexOfBookType)) {
          _tmpBookType = null;
        } else {
          _tmpBookType = _cursor.getString(_cursorIndexOfBookType);
        }
        _item.setBookType(_tmpBookType);
        final String _tmpHasContents;
        if (_cursor.isNull(_cursorIndexOfHasContents)) {
          _tmpHasContents = null;
        } else {
          _tmpHasContents = _cursor.getString(_cursorIndexOfHasContents);
        }
        _item.setHasContents(_tmpHasContents);
        final Integer _tmpTotalPages;
        if (_cursor.isNull(_cursorIndexOfTotalPages)) {
          _tmpTotalPages = null;
        } else {
          _tmpTotalPages = _cursor.getInt(_cursorIndexOfTotalPages);
        }
        _item.setTotalPages(_tmpTotalPages);
        final Integer _tmpSize;
        if (_cursor.isNull(_cursorIndexOfSize)) {
          _tmpSize = null;
        } else {
          _tmpSize = _cursor.getInt(_cursorIndexOfSize);
        }
        _item.setSize(_tmpSize);
        final String _tmpLink;
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _tmpLink = null;
        } else {
          _tmpLink = _cursor.getString(_cursorIndexOfLink);
        }
        _item.setLink(_tmpLink);
        final String _tmpHasVideo;
        if (_cursor.isNull(_cursorIndexOfHasVideo)) {
          _tmpHasVideo = null;
        } else {
          _tmpHasVideo = _cursor.getString(_cursorIndexOfHasVideo);
        }
        _item.setHasVideo(_tmpHasVideo);
        final Integer _tmpCourseId;
        if (_cursor.isNull(_cursorIndexOfCourseId)) {
          _tmpCourseId = null;
        } else {
          _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
        }
        _item.setCourseId(_tmpCourseId);
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BookDescription> getBookDescriptions(final int courseId, final int level,
      final String language) {
    // Filters on three columns; the language argument is compared with LANGUAGE_CODE, and rows
    // whose COURSE_ID or LEVEL is NULL never match the int arguments.
    final String _sql = "select * from BOOK_DESCRIPTIONS where COURSE_ID = ? and LEVEL = ? and LANGUAGE_CODE = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, courseId);
    _argIndex = 2;
    // level takes placeholder 2 and is bound with bindLong like courseId; language takes
    // placeholder 3.
    _statement.bindLong(_argIndex, level);
    _argIndex = 3;
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCourse = CursorUtil.getColumnIndexOrThrow(_cursor, "COURSE");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "COURSE_ID");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "LEVEL");
      final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "DATA_TYPE");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "DATA");
      final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "LANGUAGE_CODE");
      // BOOK_DESCRIPTIONS rows map one to one onto BookDescription, with every column
      // null-checked, including _id, COURSE_ID and LEVEL, which are boxed.
      final List<BookDescription> _result = new ArrayList<BookDescription>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BookDescription _item;
        _item = new BookDescription();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpCourse;
        if (_cursor.isNull(_cursorIndexOfCourse)) {
          _tmpCourse = null;
        } else {
          _tmpCourse = _cursor.getString(_cursorIndexOfCourse);
        }
        _item.setCourse(_tmpCourse);
        final Integer _tmpCourseId;
        if (_cursor.isNull(_cursorIndexOfCourseId)) {
          _tmpCourseId = null;
        } else {
          _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
        }
        _item.setCourseId(_tmpCourseId);
        final Integer _tmpLevel;
        if (_cursor.isNull(_cursorIndexOfLevel)) {
          _tmpLevel = null;
        } else {
          _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        }
        _item.setLevel(_tmpLevel);
        final String _tmpDataType;
        if (_cursor.isNull(_cursorIndexOfDataType)) {
          _tmpDataType = null;
        } else {
          _tmpDataType = _cursor.getString(_cursorIndexOfDataType);
        }
        _item.setDataType(_tmpDataType);
        final String _tmpData;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getString(_cursorIndexOfData);
        }
        _item.setData(_tmpData);
        final String _tmpLanguageCode;
        if (_cursor.isNull(_cursorIndexOfLanguageCode)) {
          _tmpLanguageCode = null;
        } else {
          _tmpLanguageCode = _cursor.getString(_cursorIndexOfLanguageCode);
        }
        _item.setLanguageCode(_tmpLanguageCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Maps a row of a raw query; columns missing from the result are left unset.
  private Content readContent(final Cursor c) {
    final Content _item;
    // getColumnIndex gives -1 for a column not in the result, unlike getColumnIndexOrThrow in the
    // fixed queries; the lookups are repeated for every row because getContentsByQuery calls this
    // once per row.
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(c, "_id");
    final int _cursorIndexOfParentId = CursorUtil.getColumnIndex(c, "PARENT_ID");
    final int _cursorIndexOfBookCode = CursorUtil.getColumnIndex(c, "BOOK_CODE");
    final int _cursorIndexOfCategory = CursorUtil.getColumnIndex(c, "CATEGORY");
    final int _cursorIndexOfTopicType = CursorUtil.getColumnIndex(c, "TOPIC_TYPE");
    final int _cursorIndexOfTopic = CursorUtil.getColumnIndex(c, "TOPIC");
    final int _cursorIndexOfTopicUr = CursorUtil.getColumnIndex(c, "TOPIC_UR");
    final int _cursorIndexOfPageNo = CursorUtil.getColumnIndex(c, "PAGE_NO");
    final int _cursorIndexOfMonthStart = CursorUtil.getColumnIndex(c, "MONTH_START");
    final int _cursorIndexOfMonthEnd = CursorUtil.getColumnIndex(c, "MONTH_END");
    final int _cursorIndexOfDayStart = CursorUtil.getColumnIndex(c, "DAY_START");
    final int _cursorIndexOfDayEnd = CursorUtil.getColumnIndex(c, "DAY_END");
    final int _cursorIndexOfVideoCode = CursorUtil.getColumnIndex(c, "VIDEO_CODE");
    _item = new Content();
    // If the query did not select _id, setId is never called and the Content keeps whatever id its
    // constructor sets; when present, _id is read as an int without an isNull check.
    if (_cursorIndexOfId != -1) {
      final int _tmpId;
      _tmpId = c.getInt(_cursorIndexOfId);
      _item.setId(_tmpId);
    }
    // Every remaining column follows the same pattern: skipped when absent, set to null when
    // present but NULL, otherwise read. For a query that selects only TOPIC and PAGE_NO, just
    // setTopic and setPageNo run.
    if (_cursorIndexOfParentId != -1) {
      final Integer _tmpParentId;
      if (c.isNull(_cursorIndexOfParentId)) {
        _tmpParentId = null;
      } else {
        _tmpParentId = c.getInt(_cursorIndexOfParentId);
      }
      _item.setParentId(_tmpParentId);
    }
    if (_cursorIndexOfBookCode != -1) {
      final String _tmpBookCode;
      if (c.isNull(_cursorIndexOfBookCode)) {
        _tmpBookCode = null;
      } else {
        _tmpBookCode = c.getString(_cursorIndexOfBookCode);
      }
      _item.setBookCode(_tmpBookCode);
    }
    if (_cursorIndexOfCategory != -1) {
      final Integer _tmpCategory;
      if (c.isNull(_cursorIndexOfCategory)) {
        _tmpCategory = null;
      } else {
        _tmpCategory = c.getInt(_cursorIndexOfCategory);
      }
      _item.setCategory(_tmpCategory);
    }
    if (_cursorIndexOfTopicType != -1) {
      final Integer _tmpTopicType;
      if (c.isNull(_cursorIndexOfTopicType)) {
        _tmpTopicType = null;
      } else {
        _tmpTopicType = c.getInt(_cursorIndexOfTopicType);
      }
      _item.setTopicType(_tmpTopicType);
    }
    if (_cursorIndexOfTopic != -1) {
      final String _tmpTopic;
      if (c.isNull(_cursorIndexOfTopic)) {
        _tmpTopic = null;
      } else {
        _tmpTopic = c.getString(_cursorIndexOfTopic);
      }
      _item.setTopic(_tmpTopic);
    }
    if (_cursorIndexOfTopicUr != -1) {
      final String _tmpTopicUr;
      if (c.isNull(_cursorIndexOfTopicUr)) {
        _tmpTopicUr = null;
      } else {
        _tmpTopicUr = c.getString(_cursorIndexOfTopicUr);
      }
      _item.setTopicUr(_tmpTopicUr);
    }
    if (_cursorIndexOfPageNo != -1) {
      final Integer _tmpPageNo;
      if (c.isNull(_cursorIndexOfPageNo)) {
        _tmpPageNo = null;
      } else {
        _tmpPageNo = c.getInt(_cursorIndexOfPageNo);
      }
      _item.setPageNo(_tmpPageNo);
    }
    if (_cursorIndexOfMonthStart != -1) {
      final Integer _tmpMonthStart;
      if (c.isNull(_cursorIndexOfMonthStart)) {
        _tmpMonthStart = null;
      } else {
        _tmpMonthStart = c.getInt(_cursorIndexOfMonthStart);
      }
      _item.setMonthStart(_tmpMonthStart);
    }
    if (_cursorIndexOfMonthEnd != -1) {
      final Integer _tmpMonthEnd;
      if (c.isNull(_cursorIndexOfMonthEnd)) {
        _tmpMonthEnd = null;
      } else {
        _tmpMonthEnd = c.getInt(_cursorIndexOfMonthEnd);
      }
      _item.setMonthEnd(_tmpMonthEnd);
    }
    if (_cursorIndexOfDayStart != -1) {
      final Integer _tmpDayStart;
      if (c.isNull(_cursorIndexOfDayStart)) {
        _tmpDayStart = null;
      } else {
        _tmpDayStart = c.getInt(_cursorIndexOfDayStart);
      }
      _item.setDayStart(_tmpDayStart);
    }
    if (_cursorIndexOfDayEnd != -1) {
      final Integer _tmpDayEnd;
      if (c.isNull(_cursorIndexOfDayEnd)) {
        _tmpDayEnd = null;
      } else {
        _tmpDayEnd = c.getInt(_cursorIndexOfDayEnd);
      }
      _item.setDayEnd(_tmpDayEnd);
    }
    if (_cursorIndexOfVideoCode != -1) {
      final String _tmpVideoCode;
      if (c.isNull(_cursorIndexOfVideoCode)) {
        _tmpVideoCode = null;
      } else {
        _tmpVideoCode = c.getString(_cursorIndexOfVideoCode);
      }
      _item.setVideoCode(_tmpVideoCode);
    }
    // A new Content is built for each row, so callers can keep it after the cursor moves on.
    return _item;
  }
}
