/*
 * Concrete icon database that builds the invalidation tracker, the open helper, the migration and
 * converter metadata, and the one IconDao it hands out. The invalidation tracker observes
 * icon_tags and 28 language-suffixed full-text tables, and maps each of those tables back to
 * icon_tags, so a change to any of them notifies observers of icon_tags. No auto-migrations or
 * type converters are declared. getIconDao creates its DAO lazily and at most once per instance.
 */
package net.syravo.db.icons;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.IconDao;
import androidx.room.InvalidationTracker;
import unnamed.OpenHelper;
import unnamed.OpenHelperImpl;

public final class IconDatabase_Impl extends IconDatabase {
  /**
   * Written only inside synchronized(this) in getIconDao, and volatile so that the lock-free first
   * read sees a fully constructed DAO once another thread has published it.
   */
  public volatile IconDao _iconDao;

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // Shadow-table map: each key is an FTS table and its value is the content table it indexes, so
    // Room's tracker reports a change in a key table as a change in icon_tags. The initial
    // capacity matches the 28 entries put below.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(28);
    _shadowTablesMap.put("icon_tags_fts_en", "icon_tags");
    _shadowTablesMap.put("icon_tags_fts_da", "icon_tags");
    _shadowTablesMap.put("icon_tags_fts_de", "icon_tags");
    _shadowTablesMap.put("icon_tags_fts_es", "icon_tags");
    _shadowTablesMap.put("icon_tags_fts_fr", "icon_tags");
    _shadowTablesMap.put("icon_tags_fts_it", "icon_tags");
    _shadowTablesMap.put("icon_tags_fts_nl", "icon_tags");
    _shadowTablesMap.put("icon_tags_fts_nb", "icon_tags");
    _shadowTablesMap.put("icon_tags_fts_pl", "icon_tags");
    _shadowTablesMap.put("icon_tags_fts_pt_BR", "icon_tags");
    _shadowTablesMap.put("icon_tags_fts_pt_PT", "icon_tags");
    _shadowTablesMap.put("icon_tags_fts_sk", "icon_tags");
    _shadowTablesMap.put("icon_tags_fts_fi", "icon_tags");
    _shadowTablesMap.put("icon_tags_fts_sv", "icon_tags");
    _shadowTablesMap.put("icon_tags_fts_ru", "icon_tags");
    _shadowTablesMap.put("icon_tags_fts_ko", "icon_tags");
    _shadowTablesMap.put("icon_tags_fts_ja", "icon_tags");
    _shadowTablesMap.put("icon_tags_fts_zh_CN", "icon_tags");
    _shadowTablesMap.put("icon_tags_fts_zh_TW", "icon_tags");
    _shadowTablesMap.put("icon_tags_fts_cs", "icon_tags");
    _shadowTablesMap.put("icon_tags_fts_hu", "icon_tags");
    _shadowTablesMap.put("icon_tags_fts_id", "icon_tags");
    _shadowTablesMap.put("icon_tags_fts_ms", "icon_tags");
    _shadowTablesMap.put("icon_tags_fts_tr", "icon_tags");
    _shadowTablesMap.put("icon_tags_fts_uk", "icon_tags");
    _shadowTablesMap.put("icon_tags_fts_hi", "icon_tags");
    _shadowTablesMap.put("icon_tags_fts_th", "icon_tags");
    _shadowTablesMap.put("icon_tags_fts_vi", "icon_tags");
    // No views are declared, so the view-to-tables map stays empty.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The trailing varargs name every observed table: icon_tags, then the same 28 FTS tables as
    // the map. A new FTS table must be added both here and to the map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "icon_tags", "icon_tags_fts_en", "icon_tags_fts_da", "icon_tags_fts_de", "icon_tags_fts_es", "icon_tags_fts_fr", "icon_tags_fts_it", "icon_tags_fts_nl", "icon_tags_fts_nb", "icon_tags_fts_pl", "icon_tags_fts_pt_BR", "icon_tags_fts_pt_PT", "icon_tags_fts_sk", "icon_tags_fts_fi", "icon_tags_fts_sv", "icon_tags_fts_ru", "icon_tags_fts_ko", "icon_tags_fts_ja", "icon_tags_fts_zh_CN", "icon_tags_fts_zh_TW", "icon_tags_fts_cs", "icon_tags_fts_hu", "icon_tags_fts_id", "icon_tags_fts_ms", "icon_tags_fts_tr", "icon_tags_fts_uk", "icon_tags_fts_hi", "icon_tags_fts_th", "icon_tags_fts_vi");
  }

  @Override
  public final OpenHelper createOpenHelper() {
    return new OpenHelperImpl(this);
  }

  @Override
  public final List createAutoMigrations(
      final LinkedHashMap autoMigrationSpecs) {
    // Empty list because no automatic migrations exist, so autoMigrationSpecs is not read.
    return new ArrayList<>();
  }

  @Override
  public final Set getRequiredAutoMigrationSpecs() {
    return new HashSet<>();
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // An empty converter list marks IconDao as needing no type converters.
    _typeConvertersMap.put(IconDao.class, Collections.EMPTY_LIST);
    return _typeConvertersMap;
  }

  @Override
  public final IconDao getIconDao() {
    // Fast path: once the DAO exists it is returned without taking the lock.
    if (_iconDao != null) {
      return _iconDao;
    } else {
      synchronized(this) {
        // Checked again under the lock because another thread may have created the DAO after the
        // first check; without this second check two DAOs could be built.
        if(_iconDao == null) {
          _iconDao = new IconDao(0, this);
        }
        return _iconDao;
      }
    }
  }
}
