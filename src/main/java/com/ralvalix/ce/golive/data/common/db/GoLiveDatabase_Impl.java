/*
 * Supplies the Room database behind four tables: three destination tables and record_settings.
 * createOpenHelper gives Room a delegate at schema version 5. The delegate creates, drops and
 * validates those tables and passes create, open and destructive-migration events on to any
 * registered callbacks. The helper itself is built through the configuration's SQLite open-helper
 * factory. clearAllTables empties all four tables in one transaction, and
 * createInvalidationTracker watches the same four table names. Each DAO getter creates its DAO
 * lazily, once per database object, using double-checked locking on a volatile field.
 */
package com.ralvalix.ce.golive.data.common.db;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import unnamed.FacebookDestinationDao;
import unnamed.PeriscopeDestinationDao;
import unnamed.PeriscopeDestinationDaoImpl;
import unnamed.RecordSettingsDao;
import unnamed.RecordSettingsDaoImpl;
import unnamed.StreamDao;
import unnamed.RtmpDestinationDaoImpl;
import unnamed.FacebookDestinationDao2_Impl;

@SuppressWarnings("unchecked")
public final class GoLiveDatabase_Impl extends GoLiveDatabase {
  /**
   * Each DAO field stays null until its getter's first call. The fields are volatile so that a
   * thread reading one outside the lock sees a fully built instance.
   */
  public volatile FacebookDestinationDao facebookDao;

  /**
   * Field names do not all match their getters: rtmpDao backs streamDao() and holds an
   * RtmpDestinationDaoImpl.
   */
  public volatile StreamDao rtmpDao;

  public volatile PeriscopeDestinationDao periscopeDao;

  public volatile RecordSettingsDao recordSettingsDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 5 passed to the Delegate is the schema version. A change to any CREATE statement below
    // must be matched in onValidateSchema, or opening an existing file fails validation.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS lets this run against a file that already holds some of these tables
        // without an error. Every column is NOT NULL, so an insert with a null value fails. Two
        // tables use TEXT primary keys that the app must supply; rtmp_destinations and
        // record_settings use AUTOINCREMENT integer ids that SQLite assigns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `facebook_destinations` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `type` INTEGER NOT NULL, `access_token` TEXT NOT NULL, `image_url` TEXT NOT NULL, `description` TEXT NOT NULL, `privacy` INTEGER NOT NULL, `embeddable` INTEGER NOT NULL, `min_age` INTEGER NOT NULL, `allowed_countries` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `rtmp_destinations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `rtmp_url` TEXT NOT NULL, `stream_key` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `record_settings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `record_to_phone` INTEGER NOT NULL, `record_to_phone_quality` INTEGER NOT NULL, `record_to_sd_card` INTEGER NOT NULL, `record_to_sd_card_quality` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `periscope_destinations` (`id` TEXT NOT NULL, `stream_title` TEXT NOT NULL, `should_tweet` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table keeps a single row with id 42 that holds the identity hash. INSERT OR
        // REPLACE overwrites that row instead of adding a second one. The same hash string is
        // passed to RoomOpenHelper below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f737def7a338335934776acdb13f7683')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the four entity tables and leaves room_master_table. Then each registered
        // callback is told that a destructive migration happened. The null check skips
        // notification when there is no callback list.
        _db.execSQL("DROP TABLE IF EXISTS `facebook_destinations`");
        _db.execSQL("DROP TABLE IF EXISTS `rtmp_destinations`");
        _db.execSQL("DROP TABLE IF EXISTS `record_settings`");
        _db.execSQL("DROP TABLE IF EXISTS `periscope_destinations`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection and sets up the invalidation tracker on it before any
        // callback's onOpen runs, so callbacks see a database whose changes are already tracked.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // Runs after a migration. dropFtsSyncTriggers removes full-text-search sync triggers left
        // in the database.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each table is described by its expected columns: name, SQL type, a not-null flag, and
        // primary key position (1 for id, 0 otherwise). A null default means no default value is
        // expected. The HashMap capacity equals the column count: 10 here, then 4, 5 and 3.
        final HashMap<String, TableInfo.Column> _columnsFacebookDestinations = new HashMap<String, TableInfo.Column>(10);
        _columnsFacebookDestinations.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacebookDestinations.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacebookDestinations.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacebookDestinations.put("access_token", new TableInfo.Column("access_token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacebookDestinations.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacebookDestinations.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacebookDestinations.put("privacy", new TableInfo.Column("privacy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacebookDestinations.put("embeddable", new TableInfo.Column("embeddable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacebookDestinations.put("min_age", new TableInfo.Column("min_age", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacebookDestinations.put("allowed_countries", new TableInfo.Column("allowed_countries", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No table declares foreign keys or indices, so the expected sets are empty. An index or
        // foreign key added to the file by other means would make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysFacebookDestinations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFacebookDestinations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFacebookDestinations = new TableInfo("facebook_destinations", _columnsFacebookDestinations, _foreignKeysFacebookDestinations, _indicesFacebookDestinations);
        final TableInfo _existingFacebookDestinations = TableInfo.read(_db, "facebook_destinations");
        // TableInfo.read describes the table as it exists on disk, and the whole description is
        // compared at once. The first mismatch returns an invalid result that names the entity
        // class and prints the expected and found descriptions. Tables after it are not checked.
        // For example, if record_settings lacked record_to_sd_card_quality, the first two tables
        // pass, and the result is false with the record_settings message.
        if (! _infoFacebookDestinations.equals(_existingFacebookDestinations)) {
          return new RoomOpenHelper.ValidationResult(false, "facebook_destinations(com.ralvalix.ce.golive.data.facebook.db.model.FacebookDestinationEntity).\n"
                  + " Expected:\n" + _infoFacebookDestinations + "\n"
                  + " Found:\n" + _existingFacebookDestinations);
        }
        final HashMap<String, TableInfo.Column> _columnsRtmpDestinations = new HashMap<String, TableInfo.Column>(4);
        _columnsRtmpDestinations.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRtmpDestinations.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRtmpDestinations.put("rtmp_url", new TableInfo.Column("rtmp_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRtmpDestinations.put("stream_key", new TableInfo.Column("stream_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRtmpDestinations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRtmpDestinations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRtmpDestinations = new TableInfo("rtmp_destinations", _columnsRtmpDestinations, _foreignKeysRtmpDestinations, _indicesRtmpDestinations);
        final TableInfo _existingRtmpDestinations = TableInfo.read(_db, "rtmp_destinations");
        if (! _infoRtmpDestinations.equals(_existingRtmpDestinations)) {
          return new RoomOpenHelper.ValidationResult(false, "rtmp_destinations(com.ralvalix.ce.golive.data.rtmp.db.RtmpDestinationEntity).\n"
                  + " Expected:\n" + _infoRtmpDestinations + "\n"
                  + " Found:\n" + _existingRtmpDestinations);
        }
        // Five columns: id plus two flag and quality pairs. The flags and qualities are all
        // INTEGER and must be present in the order-independent map, since the comparison is by
        // column name.
        final HashMap<String, TableInfo.Column> _columnsRecordSettings = new HashMap<String, TableInfo.Column>(5);
        _columnsRecordSettings.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordSettings.put("record_to_phone", new TableInfo.Column("record_to_phone", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordSettings.put("record_to_phone_quality", new TableInfo.Column("record_to_phone_quality", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordSettings.put("record_to_sd_card", new TableInfo.Column("record_to_sd_card", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordSettings.put("record_to_sd_card_quality", new TableInfo.Column("record_to_sd_card_quality", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecordSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecordSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecordSettings = new TableInfo("record_settings", _columnsRecordSettings, _foreignKeysRecordSettings, _indicesRecordSettings);
        final TableInfo _existingRecordSettings = TableInfo.read(_db, "record_settings");
        if (! _infoRecordSettings.equals(_existingRecordSettings)) {
          return new RoomOpenHelper.ValidationResult(false, "record_settings(com.ralvalix.ce.golive.data.record.RecordSettingsEntity).\n"
                  + " Expected:\n" + _infoRecordSettings + "\n"
                  + " Found:\n" + _existingRecordSettings);
        }
        final HashMap<String, TableInfo.Column> _columnsPeriscopeDestinations = new HashMap<String, TableInfo.Column>(3);
        _columnsPeriscopeDestinations.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriscopeDestinations.put("stream_title", new TableInfo.Column("stream_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriscopeDestinations.put("should_tweet", new TableInfo.Column("should_tweet", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPeriscopeDestinations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPeriscopeDestinations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPeriscopeDestinations = new TableInfo("periscope_destinations", _columnsPeriscopeDestinations, _foreignKeysPeriscopeDestinations, _indicesPeriscopeDestinations);
        final TableInfo _existingPeriscopeDestinations = TableInfo.read(_db, "periscope_destinations");
        if (! _infoPeriscopeDestinations.equals(_existingPeriscopeDestinations)) {
          return new RoomOpenHelper.ValidationResult(false, "periscope_destinations(com.ralvalix.ce.golive.data.periscope.db.model.PeriscopeDestinationEntity).\n"
                  + " Expected:\n" + _infoPeriscopeDestinations + "\n"
                  + " Found:\n" + _existingPeriscopeDestinations);
        }
        // Reached only when all four tables match their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f737def7a338335934776acdb13f7683", "f973833081783c9aa891bfdbec468989");
    // The RoomOpenHelper is registered as the SQLite callback, so the delegate methods above run
    // on create, migration and open. configuration.name names the database file, and a null name
    // gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openHelper)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The four DELETEs share one transaction. endTransaction in the finally block commits only
      // if setTransactionSuccessful was reached, so an exception on any DELETE rolls all of them
      // back. DELETE keeps the table schemas and does not reset the AUTOINCREMENT counters, so new
      // rows keep getting ids higher than any used before.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `facebook_destinations`");
      _db.execSQL("DELETE FROM `rtmp_destinations`");
      _db.execSQL("DELETE FROM `record_settings`");
      _db.execSQL("DELETE FROM `periscope_destinations`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: no table has a full-text shadow table and no views are declared.
    // Observers can be notified only about the four table names listed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "facebook_destinations","rtmp_destinations","record_settings","periscope_destinations");
  }

  @Override
  public FacebookDestinationDao facebookDestinationDao() {
    // The unsynchronized read serves every call after the DAO exists. The second null check inside
    // the lock stops two threads that both saw null from building two DAOs. All four getters lock
    // on this object, so they share one monitor.
    if (facebookDao != null) {
      return facebookDao;
    } else {
      synchronized(this) {
        if(facebookDao == null) {
          facebookDao = new FacebookDestinationDao2_Impl(this);
        }
        return facebookDao;
      }
    }
  }

  @Override
  public RecordSettingsDao recordSettingsDao() {
    if (recordSettingsDao != null) {
      return recordSettingsDao;
    } else {
      synchronized(this) {
        if(recordSettingsDao == null) {
          // Same double-checked pattern; the DAO gets this database object as its only constructor
          // argument.
          recordSettingsDao = new RecordSettingsDaoImpl(this);
        }
        return recordSettingsDao;
      }
    }
  }

  @Override
  public PeriscopeDestinationDao periscopeDestinationDao() {
    if (periscopeDao != null) {
      return periscopeDao;
    } else {
      synchronized(this) {
        if(periscopeDao == null) {
          // Same double-checked pattern, filling periscopeDao on the first call.
          periscopeDao = new PeriscopeDestinationDaoImpl(this);
        }
        return periscopeDao;
      }
    }
  }

  @Override
  public StreamDao streamDao() {
    if (rtmpDao != null) {
      return rtmpDao;
    } else {
      synchronized(this) {
        if(rtmpDao == null) {
          // streamDao() is declared to return StreamDao but builds an RtmpDestinationDaoImpl,
          // stored in rtmpDao.
          rtmpDao = new RtmpDestinationDaoImpl(this);
        }
        return rtmpDao;
      }
    }
  }
}
