package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Callable;

import net.syravo.database.Database;
import net.syravo.emoji.Mood;
import net.syravo.emoji.MoodGroup;
import net.syravo.modules.DataModule;

/**
 * Reads of the data module without arguments: kind 2 the moods by id, kind 3 and 8 all entries
 * with tags, mood and assets (newest first), kind 5 the ordered moods by mood group, kind 6 all
 * scales.
 */
public final class ModuleQuery implements Callable<Object> {

    private final DataModule module;
    private final int kind;

    public ModuleQuery(DataModule module, int kind) {
        this.module = module;
        this.kind = kind;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 2:
                LinkedHashMap<Long, Mood> moodsById = new LinkedHashMap<>();
                for (Mood mood : new Database.MoodsLoadTask(null).doInBackground()) {
                    moodsById.put(mood.getLongId(), mood);
                }
                return moodsById;
            case 5:
                LinkedHashMap<MoodGroup, List<Mood>> moodsByGroup = new LinkedHashMap<>();
                for (MoodGroup group : MoodGroup.values()) {
                    moodsByGroup.put(group, new ArrayList<>());
                }
                for (Mood mood : IndexedQuery.orderedMoods()) {
                    moodsByGroup.get(mood.getMoodGroup()).add(mood);
                }
                return moodsByGroup;
            case 6:
                return module.getScaleStore().getAll();
            default:
                return new Database.EntriesWithRefsLoadTask(null).doInBackground();
        }
    }
}
