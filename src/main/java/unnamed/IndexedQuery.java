package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

import net.syravo.database.Database;
import net.syravo.emoji.Mood;
import net.syravo.model.DayEntry;

/**
 * Argument-free reads: kind 24 the newest entry without its assets (null when there is none),
 * kind 28 all milestones, kind 29 the moods ordered by mood group, then by their order in it.
 */
public final class IndexedQuery implements Callable<Object> {

    private final int kind;

    public IndexedQuery(int kind) {
        this.kind = kind;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 24:
                DayEntry newest = null;
                for (DayEntry entry : new Database.EntriesWithRefsLoadTask(null).doInBackground()) {
                    if (newest == null || entry.getDatetime() > newest.getDatetime()) {
                        newest = entry;
                    }
                }
                if (newest != null) {
                    newest.getAssets().clear();
                }
                return newest;
            case 28:
                return Database.loadMilestones(null);
            default:
                return orderedMoods();
        }
    }

    static List<Mood> orderedMoods() {
        List<Mood> moods = new ArrayList<>(new Database.MoodsLoadTask(null).doInBackground());
        Collections.sort(moods, Comparator.comparing((Mood mood) -> mood.getMoodGroup().ordinal()).thenComparingInt(Mood::getOrder));
        return moods;
    }
}
