package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.Locale;

/**
 * Icon search over the icon tag database (icon_tags.db in the app's databases, with one
 * icon_tags_fts_LANG table per language). Without that database search is not supported.
 */
public class SearchFeatureImpl implements SearchFeature {

    public static final String DATABASE_NAME = "icon_tags.db";

    public File getDatabaseFile() {
        return DataModuleProvider.getDataModule().context.getDatabasePath(DATABASE_NAME);
    }

    @Override
    public boolean isSearchSupported() {
        return getDatabaseFile().exists();
    }

    public String getLanguageCode() {
        return Locale.getDefault().getLanguage();
    }

    public SQLiteDatabase openDatabase() {
        return SQLiteDatabase.openDatabase(getDatabaseFile().getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }
}
