/*
 * Concrete database behind RoomDatabase that supplies the invalidation tracker, the open helper,
 * the migration and converter metadata, and nine lazily built DAO objects. Each getter uses the
 * same double-checked locking on this instance, so all nine share one monitor and each object is
 * created at most once per database. The tracker watches thirteen tables and two views. Each view
 * is tied to the table it reads, so a change to that table also notifies observers of the view. No
 * auto-migrations are declared.
 */
package net.syravo.db.room;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AssetDao;
import unnamed.EntryDao;
import unnamed.InsightViewBinding;
import androidx.room.InvalidationTracker;
import unnamed.MoodDao;
import unnamed.NumberScaleDao;
import unnamed.OpenHelper;
import unnamed.OpenHelperImpl;
import unnamed.PinKeyboardController;
import unnamed.PinLockOptionBinding;
import unnamed.ScaleDao;
import unnamed.TextScaleDao;

public final class RoomDatabase_Impl extends RoomDatabase {
  /**
   * Cache for getTagDao. Like every field below it, it is written only under synchronized(this),
   * and it is volatile so that the lock-free first read in its getter sees a fully built object.
   */
  public volatile InsightViewBinding _tagDao;

  public volatile AssetDao _assetDao;

  public volatile PinKeyboardController _tagGroupDao;

  public volatile ScaleDao _scaleDao;

  public volatile EntryDao _entryDao;

  public volatile MoodDao _moodDao;

  public volatile TextScaleDao _textScaleDao;

  public volatile NumberScaleDao _numberScaleDao;

  public volatile PinLockOptionBinding _timeScaleDao;

  @Override
  public final InsightViewBinding getTagDao() {
    // Fast path: once the object is created it is returned without locking.
    if (_tagDao != null) {
      return _tagDao;
    } else {
      synchronized(this) {
        // Second check under the lock. A thread that lost the race returns the winner's instance
        // instead of building another one.
        if(_tagDao == null) {
          _tagDao = new InsightViewBinding(this);
        }
        return _tagDao;
      }
    }
  }

  @Override
  public final AssetDao getAssetDao() {
    if (_assetDao != null) {
      return _assetDao;
    } else {
      synchronized(this) {
        if(_assetDao == null) {
          _assetDao = new AssetDao(this);
        }
        return _assetDao;
      }
    }
  }

  @Override
  public final PinKeyboardController getTagGroupDao() {
    if (_tagGroupDao != null) {
      return _tagGroupDao;
    } else {
      synchronized(this) {
        if(_tagGroupDao == null) {
          _tagGroupDao = new PinKeyboardController(this);
        }
        return _tagGroupDao;
      }
    }
  }

  @Override
  public final ScaleDao getScaleDao() {
    if (_scaleDao != null) {
      return _scaleDao;
    } else {
      synchronized(this) {
        if(_scaleDao == null) {
          _scaleDao = new ScaleDao(this);
        }
        return _scaleDao;
      }
    }
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // No FTS tables exist, so the shadow-table map is empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // View-to-tables map: Room reports a change in any table in a view's set as a change in that
    // view. view_tag_minimal depends on table_tags and view_asset_minimal on table_assets. A view
    // that reads more tables needs them added to its set.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(2);
    HashSet<String> _tmp;
    _tmp = new HashSet<String>(1);
    _tmp.add("table_tags");
    _viewTables.put("view_tag_minimal", _tmp);
    _tmp = new HashSet<String>(1);
    _tmp.add("table_assets");
    _viewTables.put("view_asset_minimal", _tmp);
    // Thirteen observed tables, including the source tables of both views. A new table must be
    // appended here before observers can be notified of changes to it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "table_assets","table_entries","table_moods","table_tag_groups","table_tags","table_entries_with_assets","table_entries_with_tags","table_scales","table_number_scales","table_time_scales","table_text_scales","table_text_scale_value","table_entry_to_scale_value");
  }

  @Override
  public final OpenHelper createOpenHelper() {
    return new OpenHelperImpl(this);
  }

  @Override
  public final List createAutoMigrations(
      final LinkedHashMap autoMigrationSpecs) {
    // No auto-migrations, so the spec map is not read.
    return new ArrayList<>();
  }

  @Override
  public final Set getRequiredAutoMigrationSpecs() {
    return new HashSet<>();
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // All nine DAO classes are registered with empty lists, so none of them requires a type
    // converter.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(EntryDao.class, Collections.EMPTY_LIST);
    _typeConvertersMap.put(MoodDao.class, Collections.EMPTY_LIST);
    _typeConvertersMap.put(InsightViewBinding.class, Collections.EMPTY_LIST);
    _typeConvertersMap.put(PinLockOptionBinding.class, Collections.EMPTY_LIST);
    _typeConvertersMap.put(NumberScaleDao.class, Collections.EMPTY_LIST);
    _typeConvertersMap.put(ScaleDao.class, Collections.EMPTY_LIST);
    _typeConvertersMap.put(PinKeyboardController.class, Collections.EMPTY_LIST);
    _typeConvertersMap.put(AssetDao.class, Collections.EMPTY_LIST);
    _typeConvertersMap.put(TextScaleDao.class, Collections.EMPTY_LIST);
    return _typeConvertersMap;
  }

  @Override
  public final EntryDao getEntryDao() {
    if (_entryDao != null) {
      return _entryDao;
    } else {
      synchronized(this) {
        if(_entryDao == null) {
          _entryDao = new EntryDao(this);
        }
        return _entryDao;
      }
    }
  }

  @Override
  public final MoodDao getMoodDao() {
    if (_moodDao != null) {
      return _moodDao;
    } else {
      synchronized(this) {
        if(_moodDao == null) {
          // MoodDao and TextScaleDao, like IconDao, are constructed with a leading 0 and the
          // database. The other DAOs here take only the database.
          _moodDao = new MoodDao(0, this);
        }
        return _moodDao;
      }
    }
  }

  @Override
  public final TextScaleDao getTextScaleDao() {
    if (_textScaleDao != null) {
      return _textScaleDao;
    } else {
      synchronized(this) {
        if(_textScaleDao == null) {
          _textScaleDao = new TextScaleDao(0, this);
        }
        return _textScaleDao;
      }
    }
  }

  @Override
  public final NumberScaleDao getNumberScaleDao() {
    if (_numberScaleDao != null) {
      return _numberScaleDao;
    } else {
      synchronized(this) {
        if(_numberScaleDao == null) {
          _numberScaleDao = new NumberScaleDao(this);
        }
        return _numberScaleDao;
      }
    }
  }

  @Override
  public final PinLockOptionBinding getTimeScaleDao() {
    if (_timeScaleDao != null) {
      return _timeScaleDao;
    } else {
      synchronized(this) {
        if(_timeScaleDao == null) {
          _timeScaleDao = new PinLockOptionBinding(this);
        }
        return _timeScaleDao;
      }
    }
  }
}
