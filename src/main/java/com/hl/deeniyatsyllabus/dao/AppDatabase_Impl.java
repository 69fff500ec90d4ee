package com.hl.deeniyatsyllabus.dao;

import androidx.room.q_2;
import androidx.room.y_2;

import app.db.BookDao;
import app.db.BookDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import x0.g_2;
import x0.h_2;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile, so the unlocked read in contentDao() sees a fully built instance once another thread
   * has published it.
   */
  private volatile BookDao dao;

  @Override
  protected q_2 g() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names match the tables created in a() and dropped in b(); no shadow tables or views
    // are declared.
    return new q_2(this, _shadowTablesMap, _viewTables, "CONTENTS","BOOKS","COURSE_TITLES","BOOK_DESCRIPTIONS","SURA");
  }

  @Override
  protected h_2 h(androidx.room.h_2 configuration) {
    final y_2 _openCallback = new y_2(configuration, new y_2.b_2(8) {
      @Override
      public void c(g_2 db) {
        if (AppDatabase_Impl.this.h != null) {
          // The size is read once before looping, so entries added to h during the loop are not
          // called.
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).a(db);
          }
        }
      }

      @Override
      public void f(g_2 db) {
        u0.b_2.a(db);
      }

      @Override
      public void a(
          g_2 db) {
        // Each column and NOT NULL flag here must match the entry built for it in g(), or the
        // opened database fails the layout check.
        db.H("CREATE TABLE IF NOT EXISTS `CONTENTS` (`_id` INTEGER NOT NULL, `PARENT_ID` INTEGER, `BOOK_CODE` TEXT, `CATEGORY` INTEGER, `TOPIC_TYPE` INTEGER, `TOPIC` TEXT, `TOPIC_UR` TEXT, `PAGE_NO` INTEGER, `MONTH_START` INTEGER, `MONTH_END` INTEGER, `DAY_START` INTEGER, `DAY_END` INTEGER, `VIDEO_CODE` TEXT, PRIMARY KEY(`_id`))");
        db.H("CREATE TABLE IF NOT EXISTS `BOOKS` (`_id` INTEGER, `BOOK_YEAR` TEXT, `BOOK_CODE` TEXT, `LANGUAGE` TEXT, `BOOK_TYPE` TEXT, `HAS_CONTENTS` TEXT, `TOTAL_PAGES` INTEGER, `SIZE` INTEGER, `LINK` TEXT, `HAS_VIDEO` TEXT, `COURSE_ID` INTEGER, `STATUS` INTEGER, PRIMARY KEY(`_id`))");
        db.H("CREATE TABLE IF NOT EXISTS `COURSE_TITLES` (`_id` INTEGER, `COURSE_TITLE` TEXT, `DISPLAY_TITLE` TEXT, `DISPLAY_SUBTITLE` TEXT, `COURSE_SUBTITLE` TEXT, `LANGUAGE` TEXT, `COURSE_ID` INTEGER, PRIMARY KEY(`_id`))");
        db.H("CREATE TABLE IF NOT EXISTS `BOOK_DESCRIPTIONS` (`_id` INTEGER, `COURSE` TEXT, `COURSE_ID` INTEGER, `LEVEL` INTEGER, `DATA_TYPE` TEXT, `DATA` TEXT, `LANGUAGE_CODE` TEXT, PRIMARY KEY(`_id`))");
        db.H("CREATE TABLE IF NOT EXISTS `SURA` (`_id` INTEGER NOT NULL, `SURA_NAME` TEXT, `SURA_NAME_ENGLISH` TEXT, `SURA_NAME_ENGLISH_MEANING` TEXT, `SURA_NAME_URDU_MEANING` TEXT, `START_GROUP_NO` INTEGER NOT NULL, `TOTAL_AYAT` INTEGER NOT NULL, `TOTAL_RUKU` INTEGER NOT NULL, `SURA_CITY` TEXT, `VAHI_SURA_NO` INTEGER NOT NULL, `PDF_PAGE_NO` INTEGER NOT NULL, `TAARUF` TEXT, PRIMARY KEY(`_id`))");
        db.H("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.H("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '559c227be55e4a443c67ae479203d274')");
      }

      @Override
      public void b(g_2 db) {
        // Drops every table the create step makes, then notifies each entry in h, if h is set.
        db.H("DROP TABLE IF EXISTS `CONTENTS`");
        db.H("DROP TABLE IF EXISTS `BOOKS`");
        db.H("DROP TABLE IF EXISTS `COURSE_TITLES`");
        db.H("DROP TABLE IF EXISTS `BOOK_DESCRIPTIONS`");
        db.H("DROP TABLE IF EXISTS `SURA`");
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).b(db);
          }
        }
      }

      @Override
      public void d(g_2 db) {
        // The database is stored in a before w(db) and the h entries run, so both see it already
        // set.
        AppDatabase_Impl.this.a = db;
        w(db);
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).c(db);
          }
        }
      }

      @Override
      public void e(g_2 db) {
      }

      // Compares each expected table layout with the one found in the opened database.
      @Override
      public y_2.c_2 g(g_2 db) {
        // Capacity 13 matches the 13 columns put below; each table's map is sized to its column
        // count the same way.
        final HashMap<String, u0.f_2.a_2> _columnsContents = new HashMap<String, u0.f_2.a_2>(13);
        // The true flag follows NOT NULL on CONTENTS._id; the BOOKS, COURSE_TITLES and
        // BOOK_DESCRIPTIONS ids have no NOT NULL and get false.
        _columnsContents.put("_id", new u0.f_2.a_2("_id", "INTEGER", true, 1, null, 1));
        _columnsContents.put("PARENT_ID", new u0.f_2.a_2("PARENT_ID", "INTEGER", false, 0, null, 1));
        _columnsContents.put("BOOK_CODE", new u0.f_2.a_2("BOOK_CODE", "TEXT", false, 0, null, 1));
        _columnsContents.put("CATEGORY", new u0.f_2.a_2("CATEGORY", "INTEGER", false, 0, null, 1));
        _columnsContents.put("TOPIC_TYPE", new u0.f_2.a_2("TOPIC_TYPE", "INTEGER", false, 0, null, 1));
        _columnsContents.put("TOPIC", new u0.f_2.a_2("TOPIC", "TEXT", false, 0, null, 1));
        _columnsContents.put("TOPIC_UR", new u0.f_2.a_2("TOPIC_UR", "TEXT", false, 0, null, 1));
        _columnsContents.put("PAGE_NO", new u0.f_2.a_2("PAGE_NO", "INTEGER", false, 0, null, 1));
        _columnsContents.put("MONTH_START", new u0.f_2.a_2("MONTH_START", "INTEGER", false, 0, null, 1));
        _columnsContents.put("MONTH_END", new u0.f_2.a_2("MONTH_END", "INTEGER", false, 0, null, 1));
        _columnsContents.put("DAY_START", new u0.f_2.a_2("DAY_START", "INTEGER", false, 0, null, 1));
        _columnsContents.put("DAY_END", new u0.f_2.a_2("DAY_END", "INTEGER", false, 0, null, 1));
        _columnsContents.put("VIDEO_CODE", new u0.f_2.a_2("VIDEO_CODE", "TEXT", false, 0, null, 1));
        final HashSet<u0.f_2.c_2> _foreignKeysContents = new HashSet<u0.f_2.c_2>(0);
        final HashSet<u0.f_2.e_2> _indicesContents = new HashSet<u0.f_2.e_2>(0);
        final u0.f_2 _infoContents = new u0.f_2("CONTENTS", _columnsContents, _foreignKeysContents, _indicesContents);
        final u0.f_2 _existingContents = u0.f_2.a(db, "CONTENTS");
        // Checking stops at the first table that differs, so later tables are not compared; the
        // message carries both the expected and the found layout.
        if (!_infoContents.equals(_existingContents)) {
          return new y_2.c_2(false, "CONTENTS(com.hl.deeniyatsyllabus.dao.Entities.Contents).\n"
                  + " Expected:\n" + _infoContents + "\n"
                  + " Found:\n" + _existingContents);
        }
        final HashMap<String, u0.f_2.a_2> _columnsBooks = new HashMap<String, u0.f_2.a_2>(12);
        _columnsBooks.put("_id", new u0.f_2.a_2("_id", "INTEGER", false, 1, null, 1));
        _columnsBooks.put("BOOK_YEAR", new u0.f_2.a_2("BOOK_YEAR", "TEXT", false, 0, null, 1));
        _columnsBooks.put("BOOK_CODE", new u0.f_2.a_2("BOOK_CODE", "TEXT", false, 0, null, 1));
        _columnsBooks.put("LANGUAGE", new u0.f_2.a_2("LANGUAGE", "TEXT", false, 0, null, 1));
        _columnsBooks.put("BOOK_TYPE", new u0.f_2.a_2("BOOK_TYPE", "TEXT", false, 0, null, 1));
        _columnsBooks.put("HAS_CONTENTS", new u0.f_2.a_2("HAS_CONTENTS", "TEXT", false, 0, null, 1));
        _columnsBooks.put("TOTAL_PAGES", new u0.f_2.a_2("TOTAL_PAGES", "INTEGER", false, 0, null, 1));
        _columnsBooks.put("SIZE", new u0.f_2.a_2("SIZE", "INTEGER", false, 0, null, 1));
        _columnsBooks.put("LINK", new u0.f_2.a_2("LINK", "TEXT", false, 0, null, 1));
        _columnsBooks.put("HAS_VIDEO", new u0.f_2.a_2("HAS_VIDEO", "TEXT", false, 0, null, 1));
        _columnsBooks.put("COURSE_ID", new u0.f_2.a_2("COURSE_ID", "INTEGER", false, 0, null, 1));
        _columnsBooks.put("STATUS", new u0.f_2.a_2("STATUS", "INTEGER", false, 0, null, 1));
        final HashSet<u0.f_2.c_2> _foreignKeysBooks = new HashSet<u0.f_2.c_2>(0);
        final HashSet<u0.f_2.e_2> _indicesBooks = new HashSet<u0.f_2.e_2>(0);
        final u0.f_2 _infoBooks = new u0.f_2("BOOKS", _columnsBooks, _foreignKeysBooks, _indicesBooks);
        final u0.f_2 _existingBooks = u0.f_2.a(db, "BOOKS");
        if (!_infoBooks.equals(_existingBooks)) {
          return new y_2.c_2(false, "BOOKS(com.hl.deeniyatsyllabus.dao.Entities.Books).\n"
                  + " Expected:\n" + _infoBooks + "\n"
                  + " Found:\n" + _existingBooks);
        }
        final HashMap<String, u0.f_2.a_2> _columnsCourseTitles = new HashMap<String, u0.f_2.a_2>(7);
        _columnsCourseTitles.put("_id", new u0.f_2.a_2("_id", "INTEGER", false, 1, null, 1));
        _columnsCourseTitles.put("COURSE_TITLE", new u0.f_2.a_2("COURSE_TITLE", "TEXT", false, 0, null, 1));
        _columnsCourseTitles.put("DISPLAY_TITLE", new u0.f_2.a_2("DISPLAY_TITLE", "TEXT", false, 0, null, 1));
        _columnsCourseTitles.put("DISPLAY_SUBTITLE", new u0.f_2.a_2("DISPLAY_SUBTITLE", "TEXT", false, 0, null, 1));
        _columnsCourseTitles.put("COURSE_SUBTITLE", new u0.f_2.a_2("COURSE_SUBTITLE", "TEXT", false, 0, null, 1));
        _columnsCourseTitles.put("LANGUAGE", new u0.f_2.a_2("LANGUAGE", "TEXT", false, 0, null, 1));
        _columnsCourseTitles.put("COURSE_ID", new u0.f_2.a_2("COURSE_ID", "INTEGER", false, 0, null, 1));
        final HashSet<u0.f_2.c_2> _foreignKeysCourseTitles = new HashSet<u0.f_2.c_2>(0);
        final HashSet<u0.f_2.e_2> _indicesCourseTitles = new HashSet<u0.f_2.e_2>(0);
        final u0.f_2 _infoCourseTitles = new u0.f_2("COURSE_TITLES", _columnsCourseTitles, _foreignKeysCourseTitles, _indicesCourseTitles);
        final u0.f_2 _existingCourseTitles = u0.f_2.a(db, "COURSE_TITLES");
        if (!_infoCourseTitles.equals(_existingCourseTitles)) {
          return new y_2.c_2(false, "COURSE_TITLES(com.hl.deeniyatsyllabus.dao.Entities.CourseTitle).\n"
                  + " Expected:\n" + _infoCourseTitles + "\n"
                  + " Found:\n" + _existingCourseTitles);
        }
        final HashMap<String, u0.f_2.a_2> _columnsBookDescriptions = new HashMap<String, u0.f_2.a_2>(7);
        _columnsBookDescriptions.put("_id", new u0.f_2.a_2("_id", "INTEGER", false, 1, null, 1));
        _columnsBookDescriptions.put("COURSE", new u0.f_2.a_2("COURSE", "TEXT", false, 0, null, 1));
        _columnsBookDescriptions.put("COURSE_ID", new u0.f_2.a_2("COURSE_ID", "INTEGER", false, 0, null, 1));
        _columnsBookDescriptions.put("LEVEL", new u0.f_2.a_2("LEVEL", "INTEGER", false, 0, null, 1));
        _columnsBookDescriptions.put("DATA_TYPE", new u0.f_2.a_2("DATA_TYPE", "TEXT", false, 0, null, 1));
        _columnsBookDescriptions.put("DATA", new u0.f_2.a_2("DATA", "TEXT", false, 0, null, 1));
        _columnsBookDescriptions.put("LANGUAGE_CODE", new u0.f_2.a_2("LANGUAGE_CODE", "TEXT", false, 0, null, 1));
        final HashSet<u0.f_2.c_2> _foreignKeysBookDescriptions = new HashSet<u0.f_2.c_2>(0);
        final HashSet<u0.f_2.e_2> _indicesBookDescriptions = new HashSet<u0.f_2.e_2>(0);
        final u0.f_2 _infoBookDescriptions = new u0.f_2("BOOK_DESCRIPTIONS", _columnsBookDescriptions, _foreignKeysBookDescriptions, _indicesBookDescriptions);
        final u0.f_2 _existingBookDescriptions = u0.f_2.a(db, "BOOK_DESCRIPTIONS");
        if (!_infoBookDescriptions.equals(_existingBookDescriptions)) {
          return new y_2.c_2(false, "BOOK_DESCRIPTIONS(com.hl.deeniyatsyllabus.dao.Entities.BooksDescription).\n"
                  + " Expected:\n" + _infoBookDescriptions + "\n"
                  + " Found:\n" + _existingBookDescriptions);
        }
        final HashMap<String, u0.f_2.a_2> _columnsSura = new HashMap<String, u0.f_2.a_2>(12);
        _columnsSura.put("_id", new u0.f_2.a_2("_id", "INTEGER", true, 1, null, 1));
        _columnsSura.put("SURA_NAME", new u0.f_2.a_2("SURA_NAME", "TEXT", false, 0, null, 1));
        _columnsSura.put("SURA_NAME_ENGLISH", new u0.f_2.a_2("SURA_NAME_ENGLISH", "TEXT", false, 0, null, 1));
        _columnsSura.put("SURA_NAME_ENGLISH_MEANING", new u0.f_2.a_2("SURA_NAME_ENGLISH_MEANING", "TEXT", false, 0, null, 1));
        _columnsSura.put("SURA_NAME_URDU_MEANING", new u0.f_2.a_2("SURA_NAME_URDU_MEANING", "TEXT", false, 0, null, 1));
        _columnsSura.put("START_GROUP_NO", new u0.f_2.a_2("START_GROUP_NO", "INTEGER", true, 0, null, 1));
        _columnsSura.put("TOTAL_AYAT", new u0.f_2.a_2("TOTAL_AYAT", "INTEGER", true, 0, null, 1));
        _columnsSura.put("TOTAL_RUKU", new u0.f_2.a_2("TOTAL_RUKU", "INTEGER", true, 0, null, 1));
        _columnsSura.put("SURA_CITY", new u0.f_2.a_2("SURA_CITY", "TEXT", false, 0, null, 1));
        _columnsSura.put("VAHI_SURA_NO", new u0.f_2.a_2("VAHI_SURA_NO", "INTEGER", true, 0, null, 1));
        _columnsSura.put("PDF_PAGE_NO", new u0.f_2.a_2("PDF_PAGE_NO", "INTEGER", true, 0, null, 1));
        _columnsSura.put("TAARUF", new u0.f_2.a_2("TAARUF", "TEXT", false, 0, null, 1));
        final HashSet<u0.f_2.c_2> _foreignKeysSura = new HashSet<u0.f_2.c_2>(0);
        final HashSet<u0.f_2.e_2> _indicesSura = new HashSet<u0.f_2.e_2>(0);
        final u0.f_2 _infoSura = new u0.f_2("SURA", _columnsSura, _foreignKeysSura, _indicesSura);
        final u0.f_2 _existingSura = u0.f_2.a(db, "SURA");
        if (!_infoSura.equals(_existingSura)) {
          return new y_2.c_2(false, "SURA(com.hl.deeniyatsyllabus.dao.Entities.Surah).\n"
                  + " Expected:\n" + _infoSura + "\n"
                  + " Found:\n" + _existingSura);
        }
        // Reached only when all five tables matched.
        return new y_2.c_2(true, null);
      }
    }, "559c227be55e4a443c67ae479203d274", "3a1e4256ba6cc0f4c4bfce57f51248c2");
    // The helper config is built from configuration.a, configuration.b and the open callback
    // above.
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(configuration.a)
        .d(configuration.b)
        .c(_openCallback)
        .b();
    final h_2 _helper = configuration.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<t0.b_2> j(
      Map<Class<? extends t0.a_2>, t0.a_2> autoMigrationSpecsMap) {
    // Always an empty, fixed-size list; the map argument is not read.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends t0.a_2>> p() {
    // No spec classes are registered, so the set is always empty.
    final HashSet<Class<? extends t0.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends t0.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> q() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // BookDao is the only key.
    _typeConvertersMap.put(BookDao.class, BookDaoImpl.emptyClassList());
    return _typeConvertersMap;
  }

  @Override
  public BookDao contentDao() {
    // Fast path without locking once the DAO exists.
    if (dao != null) {
      return dao;
    } else {
      synchronized(this) {
        if(dao == null) {
          dao = new BookDaoImpl(this);
        }
        return dao;
      }
    }
  }
}
