package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.syravo.analysis.EntryStats;
import net.syravo.emoji.MoodGroup;
import net.syravo.model.DayEntry;
import net.syravo.model.DayEntryGroup;

/**
 * The month's mood count, per mood group: option 0 shows counts, option 1 percentages.
 */
public final class MoodCountAdapter {

    public final Runnable action;
    public int option;
    private Map<MoodGroup, Integer> counts = Collections.emptyMap();

    public MoodCountAdapter(Runnable action) {
        this.action = action;
    }

    public void setDays(List<DayEntryGroup> days) {
        List<DayEntry> entries = new java.util.ArrayList<>();
        for (DayEntryGroup day : days) {
            entries.addAll(day.getEntries());
        }
        counts = EntryStats.countMoodGroups(entries);
    }

    public String describe() {
        int total = 0;
        for (int count : counts.values()) {
            total += count;
        }
        StringBuilder text = new StringBuilder();
        for (MoodGroup group : MoodGroup.values()) {
            Integer count = counts.get(group);
            if (count == null || count == 0) {
                continue;
            }
            text.append(text.length() > 0 ? "\n" : "").append(group.getTitle()).append(": ");
            text.append(option == 1 ? String.format(Locale.getDefault(), "%d%%", Math.round(count * 100f / total)) : String.valueOf(count));
        }
        return text.toString();
    }
}
