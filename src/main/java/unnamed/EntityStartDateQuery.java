/*
 * call picks the Database task that matches the entity's runtime type and runs its doInBackground
 * directly, so the query runs on whatever thread calls it and returns that task's result. Two mood
 * group types are handled: the second is turned into the first by its id.
 */
package unnamed;

import net.syravo.util.AppLogger;

import java.util.concurrent.Callable;

import net.syravo.database.Database;
import net.syravo.emoji.Mood;
import net.syravo.emoji.MoodGroup;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;
import net.syravo.modules.DataModule;

/**
 * The time in epoch milliseconds of the first entry with the given tag, tag group, mood or mood
 * group; 0 when no entry has it.
 */
public final class EntityStartDateQuery implements Callable<Object> {

    private final Object entity;

    public EntityStartDateQuery(DataModule module, Cacheable entity, Object extra) {
        // Only the entity is kept; the query reads through Database tasks.
        this.entity = entity;
    }

    @Override
    public Object call() {
        if (entity instanceof Tag) {
            // doInBackground is called directly, so this runs synchronously on the calling thread.
            return new Database.FirstEntryIdByTagTask(null).doInBackground((Tag) entity);
        } else if (entity instanceof TagGroup) {
            return new Database.FirstEntryIdByTagGroupTask(null).doInBackground((TagGroup) entity);
        } else if (entity instanceof Mood) {
            return new Database.FirstEntryIdByMoodTask(null).doInBackground((Mood) entity);
        } else if (entity instanceof MoodGroup) {
            return new Database.FirstEntryIdByMoodGroupTask(null).doInBackground((MoodGroup) entity);
        } else if (entity instanceof net.syravo.data.moods.MoodGroup) {
            // This mood group type is turned into the other one by its id, then queried the same
            // way.
            MoodGroup moodGroup = MoodGroup.fromId(((net.syravo.data.moods.MoodGroup) entity).id);
            return new Database.FirstEntryIdByMoodGroupTask(null).doInBackground(moodGroup);
        }
        // Any other type, including a null entity, is logged and gives 0L.
        AppLogger.logError("Entity without entries: " + entity);
        return 0L;
    }
}
