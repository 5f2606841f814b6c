package unnamed;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import net.syravo.db.icons.IconDatabase;

/**
 * Open-helper delegate of the app's Room databases. For the icon database it creates icon_tags,
 * with one tag column per language (tag_vi_folded holds the Vietnamese tags without
 * diacritics), and one full-text table icon_tags_fts_LANG per language over it, as the icon
 * search queries them. The columns of the main database's tables are not given by its sources,
 * so it is created without tables.
 */
public final class OpenHelperImpl extends OpenHelper {

    private static final String[] LANGUAGES = {"en", "da", "de", "es", "fr", "it", "nl", "nb", "pl", "pt_BR",
            "pt_PT", "sk", "fi", "sv", "ru", "ko", "ja", "zh_CN", "zh_TW", "cs", "hu", "id", "ms", "tr", "uk", "hi",
            "th", "vi"};

    private final DatabaseBase database;

    public OpenHelperImpl(DatabaseBase database) {
        super(1, database.getClass().getSimpleName() + "-1");
        this.database = database;
    }

    @Override
    protected void createAllTables(SupportSQLiteDatabase db) {
        if (!(database instanceof IconDatabase)) {
            return;
        }
        StringBuilder columns = new StringBuilder("id INTEGER PRIMARY KEY");
        for (String language : LANGUAGES) {
            columns.append(", tag_").append(language).append(" TEXT");
        }
        columns.append(", tag_vi_folded TEXT");
        db.execSQL("CREATE TABLE IF NOT EXISTS icon_tags (" + columns + ")");
        for (String language : LANGUAGES) {
            String tagColumns = "vi".equals(language) ? "tag_vi, tag_vi_folded" : "tag_" + language;
            db.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS icon_tags_fts_" + language
                    + " USING FTS4(" + tagColumns + ", content=`icon_tags`)");
        }
    }

    @Override
    protected void dropAllTables(SupportSQLiteDatabase db) {
        if (!(database instanceof IconDatabase)) {
            return;
        }
        for (String language : LANGUAGES) {
            db.execSQL("DROP TABLE IF EXISTS icon_tags_fts_" + language);
        }
        db.execSQL("DROP TABLE IF EXISTS icon_tags");
    }

    @Override
    protected void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    protected void onOpen(SupportSQLiteDatabase db) {
    }

    @Override
    protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
