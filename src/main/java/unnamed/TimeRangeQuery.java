package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import net.syravo.database.Database;
import net.syravo.data.moods.MoodGroup;
import net.syravo.emoji.Mood;
import net.syravo.model.DayEntry;
import net.syravo.model.DayEntryGroup;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;
import net.syravo.util.DayEntryUtils;

/**
 * Entries grouped by day in a time range, with their tags, moods and assets. Kind 0 takes all
 * entries in [from, to]; the others take [from, to) and only entries with the given tag (1), mood
 * group (2), tag colour (3), tag group (4) or mood (5).
 */
public final class TimeRangeQuery implements Callable<Object> {

    private final Object subject;
    private final long from;
    private final long to;
    private final int kind;

    public TimeRangeQuery(Object subject, long from, long to, int kind) {
        this.subject = subject;
        this.from = from;
        this.to = to;
        this.kind = kind;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 1:
                return byFilter(Database.buildTagQuery((Tag) subject, from, to - 1));
            case 2:
                net.syravo.emoji.MoodGroup moodGroup = net.syravo.emoji.MoodGroup.fromId(((MoodGroup) subject).id);
                return byFilter(Database.buildMoodGroupQuery(moodGroup, from, to - 1));
            case 3:
                // Tags of this schema carry no colour, so no entry has a tag of the given colour.
                return new ArrayList<DayEntryGroup>();
            case 4:
                return byFilter(Database.buildTagGroupQuery((TagGroup) subject, from, to - 1));
            case 5:
                return byFilter(Database.buildMoodEntriesQuery((Mood) subject, from, to - 1));
            default:
                return entriesInRange(from, to);
        }
    }

    private static List<DayEntryGroup> byFilter(String sql) {
        return new Database.EntriesByFilterTask(null).doInBackground(sql);
    }

    /** All entries, with tags, mood and assets, whose time lies in [from, to], grouped by day. */
    static List<DayEntryGroup> entriesInRange(long from, long to) {
        List<DayEntry> inRange = new ArrayList<>();
        for (DayEntry entry : new Database.EntriesWithRefsLoadTask(null).doInBackground()) {
            if (entry.getDatetime() >= from && entry.getDatetime() <= to) {
                inRange.add(entry);
            }
        }
        return DayEntryUtils.groupByDay(inRange);
    }
}
