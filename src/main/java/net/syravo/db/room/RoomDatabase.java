/*
 * Database base type that declares nine DAO accessors, which RoomDatabase_Impl fills lazily.
 * getTagDao returns an InsightViewBinding, getTagGroupDao a PinKeyboardController and
 * getTimeScaleDao a PinLockOptionBinding.
 */
package net.syravo.db.room;

import unnamed.AssetDao;
import unnamed.DatabaseBase;
import unnamed.EntryDao;
import unnamed.InsightViewBinding;
import unnamed.MoodDao;
import unnamed.NumberScaleDao;
import unnamed.PinKeyboardController;
import unnamed.PinLockOptionBinding;
import unnamed.ScaleDao;
import unnamed.TextScaleDao;

public abstract class RoomDatabase extends DatabaseBase {
    public abstract InsightViewBinding getTagDao();

    public abstract AssetDao getAssetDao();

    public abstract PinKeyboardController getTagGroupDao();

    public abstract ScaleDao getScaleDao();

    public abstract EntryDao getEntryDao();

    public abstract MoodDao getMoodDao();

    public abstract TextScaleDao getTextScaleDao();

    public abstract NumberScaleDao getNumberScaleDao();

    public abstract PinLockOptionBinding getTimeScaleDao();
}
