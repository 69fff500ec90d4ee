/*
 * Builds the Room database behind AppDatabase, with five tables (CONTENTS, BOOKS, COURSE_TITLES,
 * BOOK_DESCRIPTIONS, SURA), and hands out one shared BookDao. createOpenHelper wraps a
 * RoomOpenHelper delegate at schema version 8 inside the SupportSQLiteOpenHelper that the
 * configuration's factory makes. On first open the delegate creates the tables and stamps the
 * identity hash. On later opens it checks that hash and each table's layout, then records the
 * database in mDatabase and starts the invalidation tracker. The five table names recur in the
 * tracker, create, drop, validate and clear steps, and every copy must stay in step. contentDao
 * lazily builds one BookDaoImpl tied to this database and returns that same instance afterwards.
 */
package com.hl.deeniyatsyllabus.dao;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import app.db.BookDao;
import app.db.BookDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Concrete subclass of AppDatabase that supplies what RoomDatabase asks for: the open helper, the
 * invalidation tracker, the clear-all routine, migration and converter metadata, and the DAO
 * instance.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Cached DAO; volatile so a thread that sees it non-null also sees the fully built BookDaoImpl
   * that contentDao stored there.
   */
  private volatile BookDao dao;

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps start with capacity 0 because nothing is ever put in them; the tracker receives
    // them empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names match the tables created in createAllTables() and dropped in dropAllTables(); no shadow tables or views
    // are declared.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CONTENTS","BOOKS","COURSE_TITLES","BOOK_DESCRIPTIONS","SURA");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
    // Version 8 is the schema version of this layout; RoomOpenHelper compares it with the file's
    // version to choose between creating, migrating or just opening. The first string passed after
    // the delegate is the identity hash and must equal the value createAllTables writes into
    // room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(8) {
      @Override
      protected void onCreate(SupportSQLiteDatabase db) {
        // mCallbacks is inherited from RoomDatabase and is null when no callbacks were registered;
        // each registered callback gets onCreate with the freshly built db.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          // The size is read once before looping, so entries added to mCallbacks during the loop are not
          // called.
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      protected void onPreMigrate(SupportSQLiteDatabase db) {
        // Runs before any migration step and drops Room's FTS sync triggers from db, so migrations
        // start without them in place.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      protected void createAllTables(
          SupportSQLiteDatabase db) {
        // Each column and NOT NULL flag here must match the entry built for it in onValidateSchema(), or the
        // opened database fails the layout check.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CONTENTS` (`_id` INTEGER NOT NULL, `PARENT_ID` INTEGER, `BOOK_CODE` TEXT, `CATEGORY` INTEGER, `TOPIC_TYPE` INTEGER, `TOPIC` TEXT, `TOPIC_UR` TEXT, `PAGE_NO` INTEGER, `MONTH_START` INTEGER, `MONTH_END` INTEGER, `DAY_START` INTEGER, `DAY_END` INTEGER, `VIDEO_CODE` TEXT, PRIMARY KEY(`_id`))");
        // _id here has no NOT NULL, unlike CONTENTS and SURA; onValidateSchema mirrors this with a
        // false notNull flag for BOOKS._id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `BOOKS` (`_id` INTEGER, `BOOK_YEAR` TEXT, `BOOK_CODE` TEXT, `LANGUAGE` TEXT, `BOOK_TYPE` TEXT, `HAS_CONTENTS` TEXT, `TOTAL_PAGES` INTEGER, `SIZE` INTEGER, `LINK` TEXT, `HAS_VIDEO` TEXT, `COURSE_ID` INTEGER, `STATUS` INTEGER, PRIMARY KEY(`_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `COURSE_TITLES` (`_id` INTEGER, `COURSE_TITLE` TEXT, `DISPLAY_TITLE` TEXT, `DISPLAY_SUBTITLE` TEXT, `COURSE_SUBTITLE` TEXT, `LANGUAGE` TEXT, `COURSE_ID` INTEGER, PRIMARY KEY(`_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `BOOK_DESCRIPTIONS` (`_id` INTEGER, `COURSE` TEXT, `COURSE_ID` INTEGER, `LEVEL` INTEGER, `DATA_TYPE` TEXT, `DATA` TEXT, `LANGUAGE_CODE` TEXT, PRIMARY KEY(`_id`))");
        // Six columns carry NOT NULL here (_id, START_GROUP_NO, TOTAL_AYAT, TOTAL_RUKU,
        // VAHI_SURA_NO, PDF_PAGE_NO), and each matches a true notNull flag in the SURA check.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SURA` (`_id` INTEGER NOT NULL, `SURA_NAME` TEXT, `SURA_NAME_ENGLISH` TEXT, `SURA_NAME_ENGLISH_MEANING` TEXT, `SURA_NAME_URDU_MEANING` TEXT, `START_GROUP_NO` INTEGER NOT NULL, `TOTAL_AYAT` INTEGER NOT NULL, `TOTAL_RUKU` INTEGER NOT NULL, `SURA_CITY` TEXT, `VAHI_SURA_NO` INTEGER NOT NULL, `PDF_PAGE_NO` INTEGER NOT NULL, `TAARUF` TEXT, PRIMARY KEY(`_id`))");
        // room_master_table holds the schema fingerprint that RoomOpenHelper reads back on later
        // opens to confirm the file matches this layout.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keyed on id 42 keeps exactly one fingerprint row, so running create
        // again overwrites it instead of adding a second one.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '559c227be55e4a443c67ae479203d274')");
      }

      @Override
      protected void dropAllTables(SupportSQLiteDatabase db) {
        // Drops every table the create step makes, then notifies each entry in mCallbacks, if set.
        db.execSQL("DROP TABLE IF EXISTS `CONTENTS`");
        db.execSQL("DROP TABLE IF EXISTS `BOOKS`");
        db.execSQL("DROP TABLE IF EXISTS `COURSE_TITLES`");
        db.execSQL("DROP TABLE IF EXISTS `BOOK_DESCRIPTIONS`");
        db.execSQL("DROP TABLE IF EXISTS `SURA`");
        // The callbacks run after all five tables are gone, so onDestructiveMigration sees an
        // empty schema that is then rebuilt by createAllTables.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      protected void onOpen(SupportSQLiteDatabase db) {
        // The database is stored in mDatabase before the tracker init and the callbacks run, so both see it already
        // set.
        AppDatabase_Impl.this.mDatabase = db;
        internalInitInvalidationTracker(db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Nothing needs to happen after migrations, so this stays empty.
      @Override
      protected void onPostMigrate(SupportSQLiteDatabase db) {
      }

      // Compares each expected table layout with the one found in the opened database.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Capacity 13 matches the thirteen CONTENTS columns put below; the map is keyed by column
        // name, so a duplicated key would silently replace the earlier entry.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsContents = new HashMap<String, androidx.room.util.TableInfo.Column>(13);
        // Column arguments are name, declared type, notNull, primary-key position, default value
        // and created-from source. Here "_id" is INTEGER, NOT NULL and the first (and only) key
        // column, which matches `_id` INTEGER NOT NULL ... PRIMARY KEY(`_id`).
        _columnsContents.put("_id", new androidx.room.util.TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsContents.put("PARENT_ID", new androidx.room.util.TableInfo.Column("PARENT_ID", "INTEGER", false, 0, null, 1));
        _columnsContents.put("BOOK_CODE", new androidx.room.util.TableInfo.Column("BOOK_CODE", "TEXT", false, 0, null, 1));
        _columnsContents.put("CATEGORY", new androidx.room.util.TableInfo.Column("CATEGORY", "INTEGER", false, 0, null, 1));
        _columnsContents.put("TOPIC_TYPE", new androidx.room.util.TableInfo.Column("TOPIC_TYPE", "INTEGER", false, 0, null, 1));
        _columnsContents.put("TOPIC", new androidx.room.util.TableInfo.Column("TOPIC", "TEXT", false, 0, null, 1));
        _columnsContents.put("TOPIC_UR", new androidx.room.util.TableInfo.Column("TOPIC_UR", "TEXT", false, 0, null, 1));
        _columnsContents.put("PAGE_NO", new androidx.room.util.TableInfo.Column("PAGE_NO", "INTEGER", false, 0, null, 1));
        _columnsContents.put("MONTH_START", new androidx.room.util.TableInfo.Column("MONTH_START", "INTEGER", false, 0, null, 1));
        _columnsContents.put("MONTH_END", new androidx.room.util.TableInfo.Column("MONTH_END", "INTEGER", false, 0, null, 1));
        _columnsContents.put("DAY_START", new androidx.room.util.TableInfo.Column("DAY_START", "INTEGER", false, 0, null, 1));
        _columnsContents.put("DAY_END", new androidx.room.util.TableInfo.Column("DAY_END", "INTEGER", false, 0, null, 1));
        _columnsContents.put("VIDEO_CODE", new androidx.room.util.TableInfo.Column("VIDEO_CODE", "TEXT", false, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysContents = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesContents = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoContents = new androidx.room.util.TableInfo("CONTENTS", _columnsContents, _foreignKeysContents, _indicesContents);
        // TableInfo.read inspects the live CONTENTS table in db, and equals then compares its
        // columns, foreign keys and indices with the expected layout built above.
        final androidx.room.util.TableInfo _existingContents = androidx.room.util.TableInfo.read(db, "CONTENTS");
        // The first mismatching table ends validation at once, so later tables are not checked.
        // The message names the table and its entity class and prints both layouts for diagnosis.
        if (!_infoContents.equals(_existingContents)) {
          return new RoomOpenHelper.ValidationResult(false, "CONTENTS(com.hl.deeniyatsyllabus.dao.Entities.Contents).\n"
                  + " Expected:\n" + _infoContents + "\n"
                  + " Found:\n" + _existingContents);
        }
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsBooks = new HashMap<String, androidx.room.util.TableInfo.Column>(12);
        // Unlike CONTENTS, BOOKS._id has notNull false with key position 1. A BOOKS table whose
        // _id was created NOT NULL would therefore fail this check.
        _columnsBooks.put("_id", new androidx.room.util.TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
        _columnsBooks.put("BOOK_YEAR", new androidx.room.util.TableInfo.Column("BOOK_YEAR", "TEXT", false, 0, null, 1));
        _columnsBooks.put("BOOK_CODE", new androidx.room.util.TableInfo.Column("BOOK_CODE", "TEXT", false, 0, null, 1));
        _columnsBooks.put("LANGUAGE", new androidx.room.util.TableInfo.Column("LANGUAGE", "TEXT", false, 0, null, 1));
        _columnsBooks.put("BOOK_TYPE", new androidx.room.util.TableInfo.Column("BOOK_TYPE", "TEXT", false, 0, null, 1));
        _columnsBooks.put("HAS_CONTENTS", new androidx.room.util.TableInfo.Column("HAS_CONTENTS", "TEXT", false, 0, null, 1));
        _columnsBooks.put("TOTAL_PAGES", new androidx.room.util.TableInfo.Column("TOTAL_PAGES", "INTEGER", false, 0, null, 1));
        _columnsBooks.put("SIZE", new androidx.room.util.TableInfo.Column("SIZE", "INTEGER", false, 0, null, 1));
        _columnsBooks.put("LINK", new androidx.room.util.TableInfo.Column("LINK", "TEXT", false, 0, null, 1));
        _columnsBooks.put("HAS_VIDEO", new androidx.room.util.TableInfo.Column("HAS_VIDEO", "TEXT", false, 0, null, 1));
        _columnsBooks.put("COURSE_ID", new androidx.room.util.TableInfo.Column("COURSE_ID", "INTEGER", false, 0, null, 1));
        _columnsBooks.put("STATUS", new androidx.room.util.TableInfo.Column("STATUS", "INTEGER", false, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysBooks = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesBooks = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoBooks = new androidx.room.util.TableInfo("BOOKS", _columnsBooks, _foreignKeysBooks, _indicesBooks);
        final androidx.room.util.TableInfo _existingBooks = androidx.room.util.TableInfo.read(db, "BOOKS");
        if (!_infoBooks.equals(_existingBooks)) {
          return new RoomOpenHelper.ValidationResult(false, "BOOKS(com.hl.deeniyatsyllabus.dao.Entities.Books).\n"
                  + " Expected:\n" + _infoBooks + "\n"
                  + " Found:\n" + _existingBooks);
        }
        // COURSE_TITLES has seven columns, all nullable, with _id as the only key column.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsCourseTitles = new HashMap<String, androidx.room.util.TableInfo.Column>(7);
        _columnsCourseTitles.put("_id", new androidx.room.util.TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
        _columnsCourseTitles.put("COURSE_TITLE", new androidx.room.util.TableInfo.Column("COURSE_TITLE", "TEXT", false, 0, null, 1));
        _columnsCourseTitles.put("DISPLAY_TITLE", new androidx.room.util.TableInfo.Column("DISPLAY_TITLE", "TEXT", false, 0, null, 1));
        _columnsCourseTitles.put("DISPLAY_SUBTITLE", new androidx.room.util.TableInfo.Column("DISPLAY_SUBTITLE", "TEXT", false, 0, null, 1));
        _columnsCourseTitles.put("COURSE_SUBTITLE", new androidx.room.util.TableInfo.Column("COURSE_SUBTITLE", "TEXT", false, 0, null, 1));
        _columnsCourseTitles.put("LANGUAGE", new androidx.room.util.TableInfo.Column("LANGUAGE", "TEXT", false, 0, null, 1));
        _columnsCourseTitles.put("COURSE_ID", new androidx.room.util.TableInfo.Column("COURSE_ID", "INTEGER", false, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysCourseTitles = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesCourseTitles = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoCourseTitles = new androidx.room.util.TableInfo("COURSE_TITLES", _columnsCourseTitles, _foreignKeysCourseTitles, _indicesCourseTitles);
        final androidx.room.util.TableInfo _existingCourseTitles = androidx.room.util.TableInfo.read(db, "COURSE_TITLES");
        if (!_infoCourseTitles.equals(_existingCourseTitles)) {
          return new RoomOpenHelper.ValidationResult(false, "COURSE_TITLES(com.hl.deeniyatsyllabus.dao.Entities.CourseTitle).\n"
                  + " Expected:\n" + _infoCourseTitles + "\n"
                  + " Found:\n" + _existingCourseTitles);
        }
        // BOOK_DESCRIPTIONS follows the same pattern: seven nullable columns, with _id at key
        // position 1.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsBookDescriptions = new HashMap<String, androidx.room.util.TableInfo.Column>(7);
        _columnsBookDescriptions.put("_id", new androidx.room.util.TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
        _columnsBookDescriptions.put("COURSE", new androidx.room.util.TableInfo.Column("COURSE", "TEXT", false, 0, null, 1));
        _columnsBookDescriptions.put("COURSE_ID", new androidx.room.util.TableInfo.Column("COURSE_ID", "INTEGER", false, 0, null, 1));
        _columnsBookDescriptions.put("LEVEL", new androidx.room.util.TableInfo.Column("LEVEL", "INTEGER", false, 0, null, 1));
        _columnsBookDescriptions.put("DATA_TYPE", new androidx.room.util.TableInfo.Column("DATA_TYPE", "TEXT", false, 0, null, 1));
        _columnsBookDescriptions.put("DATA", new androidx.room.util.TableInfo.Column("DATA", "TEXT", false, 0, null, 1));
        _columnsBookDescriptions.put("LANGUAGE_CODE", new androidx.room.util.TableInfo.Column("LANGUAGE_CODE", "TEXT", false, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysBookDescriptions = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesBookDescriptions = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoBookDescriptions = new androidx.room.util.TableInfo("BOOK_DESCRIPTIONS", _columnsBookDescriptions, _foreignKeysBookDescriptions, _indicesBookDescriptions);
        final androidx.room.util.TableInfo _existingBookDescriptions = androidx.room.util.TableInfo.read(db, "BOOK_DESCRIPTIONS");
        if (!_infoBookDescriptions.equals(_existingBookDescriptions)) {
          return new RoomOpenHelper.ValidationResult(false, "BOOK_DESCRIPTIONS(com.hl.deeniyatsyllabus.dao.Entities.BooksDescription).\n"
                  + " Expected:\n" + _infoBookDescriptions + "\n"
                  + " Found:\n" + _existingBookDescriptions);
        }
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsSura = new HashMap<String, androidx.room.util.TableInfo.Column>(12);
        _columnsSura.put("_id", new androidx.room.util.TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsSura.put("SURA_NAME", new androidx.room.util.TableInfo.Column("SURA_NAME", "TEXT", false, 0, null, 1));
        _columnsSura.put("SURA_NAME_ENGLISH", new androidx.room.util.TableInfo.Column("SURA_NAME_ENGLISH", "TEXT", false, 0, null, 1));
        _columnsSura.put("SURA_NAME_ENGLISH_MEANING", new androidx.room.util.TableInfo.Column("SURA_NAME_ENGLISH_MEANING", "TEXT", false, 0, null, 1));
        _columnsSura.put("SURA_NAME_URDU_MEANING", new androidx.room.util.TableInfo.Column("SURA_NAME_URDU_MEANING", "TEXT", false, 0, null, 1));
        // START_GROUP_NO, TOTAL_AYAT, TOTAL_RUKU, VAHI_SURA_NO and PDF_PAGE_NO are expected NOT
        // NULL, matching the SURA create statement; dropping NOT NULL from any of them there would
        // make this check fail.
        _columnsSura.put("START_GROUP_NO", new androidx.room.util.TableInfo.Column("START_GROUP_NO", "INTEGER", true, 0, null, 1));
        _columnsSura.put("TOTAL_AYAT", new androidx.room.util.TableInfo.Column("TOTAL_AYAT", "INTEGER", true, 0, null, 1));
        _columnsSura.put("TOTAL_RUKU", new androidx.room.util.TableInfo.Column("TOTAL_RUKU", "INTEGER", true, 0, null, 1));
        _columnsSura.put("SURA_CITY", new androidx.room.util.TableInfo.Column("SURA_CITY", "TEXT", false, 0, null, 1));
        _columnsSura.put("VAHI_SURA_NO", new androidx.room.util.TableInfo.Column("VAHI_SURA_NO", "INTEGER", true, 0, null, 1));
        _columnsSura.put("PDF_PAGE_NO", new androidx.room.util.TableInfo.Column("PDF_PAGE_NO", "INTEGER", true, 0, null, 1));
        _columnsSura.put("TAARUF", new androidx.room.util.TableInfo.Column("TAARUF", "TEXT", false, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysSura = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesSura = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoSura = new androidx.room.util.TableInfo("SURA", _columnsSura, _foreignKeysSura, _indicesSura);
        final androidx.room.util.TableInfo _existingSura = androidx.room.util.TableInfo.read(db, "SURA");
        if (!_infoSura.equals(_existingSura)) {
          return new RoomOpenHelper.ValidationResult(false, "SURA(com.hl.deeniyatsyllabus.dao.Entities.Surah).\n"
                  + " Expected:\n" + _infoSura + "\n"
                  + " Found:\n" + _existingSura);
        }
        // A valid result is reached only when all five tables have matched in order: CONTENTS,
        // BOOKS, COURSE_TITLES, BOOK_DESCRIPTIONS, SURA.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "559c227be55e4a443c67ae479203d274", "3a1e4256ba6cc0f4c4bfce57f51248c2");
    // The helper config is built from configuration.context, configuration.name and the open callback
    // above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory taken from configuration decides which SupportSQLiteOpenHelper is built. The
    // RoomOpenHelper callback then drives create, migrate, validate and open when the database is
    // first opened.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public void clearAllTables() {
    // Required by RoomDatabase; deletes every row of the five tables in one transaction.
    super.assertNotMainThread();
    // The writable database is fetched before the transaction starts, so the finally block can
    // still checkpoint and vacuum it if a DELETE fails.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If any DELETE throws, setTransactionSuccessful is skipped and endTransaction rolls back
      // every deletion, so the five tables are cleared together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `CONTENTS`");
      _db.execSQL("DELETE FROM `BOOKS`");
      _db.execSQL("DELETE FROM `COURSE_TITLES`");
      _db.execSQL("DELETE FROM `BOOK_DESCRIPTIONS`");
      _db.execSQL("DELETE FROM `SURA`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. When this call was nested in an outer transaction,
      // db is still in one after endTransaction, so the vacuum is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<androidx.room.migration.Migration> getAutoMigrations(
      Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations are declared, so an empty list is returned and the spec map is not read.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // With no auto-migrations there are no spec classes to require, so a new empty set is returned
    // each time.
    return new HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>>();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Registers BookDao with the class list BookDaoImpl.emptyClassList() supplies, and Room checks
    // that list against the type converters given at build time.
    _typeConvertersMap.put(BookDao.class, BookDaoImpl.emptyClassList());
    return _typeConvertersMap;
  }

  @Override
  public BookDao contentDao() {
    // The fast path reads the volatile field without locking once the DAO exists.
    if (dao != null) {
      return dao;
    } else {
      synchronized(this) {
        // The second null check inside the lock stops two threads that both saw null from each
        // building their own BookDaoImpl, so every caller gets the same instance.
        if(dao == null) {
          dao = new BookDaoImpl(this);
        }
        return dao;
      }
    }
  }
}
