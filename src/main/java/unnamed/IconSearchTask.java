/*
 * Runs each SQL query in order against the database opened from the search feature and keeps the
 * id from each row that also appears in iconIdSet. Each id is returned once, in order of first
 * hit, so rows of earlier queries come first. The database is closed in a finally block even when
 * a query throws.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Runs the icon search queries on the icon tag database and gives the matching icon ids (first
 * column, "icon_id" when present) that the catalog knows, best matches (earlier queries) first.
 */
public class IconSearchTask implements Callable<List<Integer>> {
    public final SearchFeatureImpl searchFeature;
    public final List<SqlQuery> queries;
    public final Set iconIdSet;

    public IconSearchTask(SearchFeatureImpl searchFeature, List<SqlQuery> queries, Set iconIdSet) {
        this.searchFeature = searchFeature;
        this.queries = queries;
        this.iconIdSet = iconIdSet;
    }

    @Override
    public List<Integer> call() {
        LinkedHashSet<Integer> found = new LinkedHashSet<>();
        SQLiteDatabase db = searchFeature.openDatabase();
        try {
            for (SqlQuery query : queries) {
                // Query args are turned into strings with String.valueOf; a null args array stays
                // null, so the query binds no parameters.
                String[] args = null;
                if (query.args != null) {
                    args = new String[query.args.length];
                    for (int i = 0; i < args.length; i++) {
                        args[i] = String.valueOf(query.args[i]);
                    }
                }
                // try-with-resources closes each cursor before the next query runs.
                try (Cursor cursor = db.rawQuery(query.sql, args)) {
                    // getColumnIndex gives -1 when there is no icon_id column; taking the max with
                    // 0 makes the first column be read instead.
                    int column = Math.max(cursor.getColumnIndex("icon_id"), 0);
                    while (cursor.moveToNext()) {
                        int iconId = cursor.getInt(column);
                        // Ids outside iconIdSet are skipped, and the LinkedHashSet drops repeats,
                        // so an id matched by the first and third queries keeps its place from the
                        // first.
                        if (iconIdSet.contains(iconId)) {
                            found.add(iconId);
                        }
                    }
                }
            }
        } finally {
            db.close();
        }
        return new ArrayList<>(found);
    }
}
