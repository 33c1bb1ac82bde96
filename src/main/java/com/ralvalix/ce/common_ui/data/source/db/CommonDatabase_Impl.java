/*
 * Room database implementation for the transition_type and static_shot tables at schema version 4.
 * createOpenHelper sets up a RoomOpenHelper delegate that creates, drops and validates both tables
 * and forwards lifecycle events to registered callbacks, then passes the result to the configured
 * SQLite helper factory. Both DAO accessors build their implementations lazily and lock on the
 * same database instance. clearAllTables empties both tables in one transaction, and the
 * invalidation tracker watches the same two tables.
 */
package com.ralvalix.ce.common_ui.data.source.db;

import android.content.Context;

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
import unnamed.ShotDao;
import unnamed.TransitionDao;
import unnamed.TransitionDaoImpl;
import unnamed.TransitionTypeDaoImpl;

public final class CommonDatabase_Impl extends CommonDatabase {
  /**
   * Set only under the lock in shotDao. Because it is volatile, the unlocked first read sees a
   * fully published instance.
   */
  public volatile ShotDao settingsDao;

  /**
   * Cached result of transitionDao, published the same way as settingsDao.
   */
  public volatile TransitionDao productionDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 4 given to the delegate is the schema version. The first hash string passed after the
    // delegate is the same value createAllTables writes into room_master_table, so the two must
    // change together.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS lets these run without error on a database that already has the tables.
        // transition_type holds one row per type, and static_shot ids come from AUTOINCREMENT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `transition_type` (`type` INTEGER NOT NULL, `duration_ms` INTEGER NOT NULL, `reverse` INTEGER NOT NULL, `flipflop` INTEGER NOT NULL, `direction` INTEGER NOT NULL, `color` INTEGER NOT NULL, `feathering` INTEGER NOT NULL, PRIMARY KEY(`type`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `static_shot` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `source_id` TEXT NOT NULL, `bottom` REAL NOT NULL, `left` REAL NOT NULL, `right` REAL NOT NULL, `top` REAL NOT NULL)");
        // INSERT OR REPLACE overwrites any existing row with id 42 instead of failing on the
        // duplicate key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fd9fed6264ee0344aa764e10b5862c23')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `transition_type`");
        _db.execSQL("DROP TABLE IF EXISTS `static_shot`");
        // Registered callbacks are then told a destructive migration happened.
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
        // The database field is set and the invalidation tracker is initialized before callbacks
        // run, so each callback's onOpen sees an attached database and a ready tracker.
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
        // Runs after every migration and removes FTS sync triggers from the migrated database.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each expected column gives its name, SQLite type, not-null flag, primary-key position
        // and no default value. Here type is at key position 1 and every other column is at 0,
        // outside the key.
        final HashMap<String, TableInfo.Column> _columnsTransitionType = new HashMap<String, TableInfo.Column>(7);
        _columnsTransitionType.put("type", new TableInfo.Column("type", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransitionType.put("duration_ms", new TableInfo.Column("duration_ms", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransitionType.put("reverse", new TableInfo.Column("reverse", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransitionType.put("flipflop", new TableInfo.Column("flipflop", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransitionType.put("direction", new TableInfo.Column("direction", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransitionType.put("color", new TableInfo.Column("color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransitionType.put("feathering", new TableInfo.Column("feathering", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTransitionType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTransitionType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTransitionType = new TableInfo("transition_type", _columnsTransitionType, _foreignKeysTransitionType, _indicesTransitionType);
        // The live table is read back and compared as a whole, so any difference in columns,
        // foreign keys or indices fails. The method returns at the first mismatching table, so
        // static_shot is not checked when transition_type already differs.
        final TableInfo _existingTransitionType = TableInfo.read(_db, "transition_type");
        if (!_infoTransitionType.equals(_existingTransitionType)) {
          return new RoomOpenHelper.ValidationResult(false, "transition_type(com.ralvalix.ce.common_ui.data.model.settigs.TransitionTypeEntity).\n"
                  + " Expected:\n" + _infoTransitionType + "\n"
                  + " Found:\n" + _existingTransitionType);
        }
        final HashMap<String, TableInfo.Column> _columnsStaticShot = new HashMap<String, TableInfo.Column>(6);
        _columnsStaticShot.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaticShot.put("source_id", new TableInfo.Column("source_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaticShot.put("bottom", new TableInfo.Column("bottom", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaticShot.put("left", new TableInfo.Column("left", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaticShot.put("right", new TableInfo.Column("right", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaticShot.put("top", new TableInfo.Column("top", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStaticShot = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStaticShot = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStaticShot = new TableInfo("static_shot", _columnsStaticShot, _foreignKeysStaticShot, _indicesStaticShot);
        final TableInfo _existingStaticShot = TableInfo.read(_db, "static_shot");
        if (!_infoStaticShot.equals(_existingStaticShot)) {
          return new RoomOpenHelper.ValidationResult(false, "static_shot(com.ralvalix.ce.common_ui.data.model.production.StaticShotEntity).\n"
                  + " Expected:\n" + _infoStaticShot + "\n"
                  + " Found:\n" + _existingStaticShot);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "fd9fed6264ee0344aa764e10b5862c23", "bb1960663487f9b206cd66ad168588b8");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // The context is checked only after the delegate is built. A null context stops creation with
    // IllegalArgumentException before any helper is made.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, _name, _openHelper, false, false);
    // The configured factory builds the actual helper from the database name and the open helper
    // above.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // The call is refused on the main thread, and the writable database is obtained before the
    // transaction opens.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Both deletes commit together. If either throws, setTransactionSuccessful is skipped and
      // the finally block ends the transaction without marking it successful.
      _db.execSQL("DELETE FROM `transition_type`");
      _db.execSQL("DELETE FROM `static_shot`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no shadow tables or views are registered; only the two named
    // tables are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "transition_type","static_shot");
  }

  @Override
  public TransitionDao transitionDao() {
    // Double-checked lazy creation: the unlocked read returns a cached instance cheaply, and the
    // re-check inside the lock ensures at most one TransitionDaoImpl is made when threads race.
    if (productionDao != null) {
      return productionDao;
    } else {
      synchronized(this) {
        if(productionDao == null) {
          productionDao = new TransitionDaoImpl(this);
        }
        return productionDao;
      }
    }
  }

  @Override
  public ShotDao shotDao() {
    // Uses the same pattern and the same lock on this as transitionDao. The instance built and
    // cached is a TransitionTypeDaoImpl, returned as ShotDao.
    if (settingsDao != null) {
      return settingsDao;
    } else {
      synchronized(this) {
        if(settingsDao == null) {
          settingsDao = new TransitionTypeDaoImpl(this);
        }
        return settingsDao;
      }
    }
  }
}
