package unnamed;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import android.text.TextUtils;

import net.syravo.model.DayEntry;
import net.syravo.model.DayEntryGroup;
import net.syravo.presenter.Modules;

/**
 * Loads the memories: the entries with a note from this month one year ago whose mood group is
 * one of the chosen ones, and hands them to the callback as a list of Memory.
 */
public class MemoriesSubscription implements Runnable {

    private final MemoriesSettingsRepository settings;
    private final ResultCallback callback;

    public MemoriesSubscription(MemoriesSettingsRepository settings, ResultCallback callback) {
        this.settings = settings;
        this.callback = callback;
    }

    @Override
    public void run() {
        YearMonth month = YearMonth.now().minusYears(1);
        Set<Integer> moodGroupIds = new java.util.HashSet<>();
        for (Object group : settings.getMoodGroups()) {
            moodGroupIds.add(((net.syravo.data.moods.MoodGroup) group).id);
        }
        Modules.getInstance().getEntryModule().getEntriesForMonth(month, groups -> {
            List<Memory> memories = new ArrayList<>();
            for (DayEntryGroup group : groups) {
                for (DayEntry entry : group.getEntries()) {
                    if (!TextUtils.isEmpty(entry.getNote()) && entry.getMood() != null
                            && moodGroupIds.contains(entry.getMood().getMoodGroup().getId())) {
                        memories.add(new JournalMemory(entry));
                    }
                }
            }
            callback.onResult(memories);
        });
    }
}
