/*
 * Reads the on-this-day mood filter from preferences and finds entries from earlier years that
 * fall on the given date's month and day. loadEntries answers with one OnThisDayEntry per such
 * date. findMemories also applies the filter and turns the entries it keeps into note and photo
 * memories. Both answer from inside the entry module's loadAllEntries callback.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashSet;

import net.syravo.data.moods.MoodGroup;

/**
 * On-this-day settings in preferences: ON_THIS_DAY_MOOD_FILTER holds group ids joined by ";"
 * (unset means every group).
 */
public class OnThisDayServiceImpl implements OnThisDayService, OnThisDayManager {

    @Override
    public HashSet<MoodGroup> getMoodFilter() {
        String stored = PrefKeys.get(PrefKeys.ON_THIS_DAY_MOOD_FILTER);
        // Null means the key was never written and gives every group; an empty stored string is
        // different and gives an empty set, so no group passes.
        if (stored == null) {
            return new HashSet<>(Arrays.asList(MoodGroup.values()));
        }
        HashSet<MoodGroup> groups = new HashSet<>();
        if (!TextUtils.isEmpty(stored)) {
            for (String id : stored.split(";")) {
                // Each part must be a decimal id: "1;3" gives the groups with ids 1 and 3, and a
                // non-numeric part makes parseInt throw NumberFormatException.
                groups.add(MoodGroup.fromId(Integer.parseInt(id)));
            }
        }
        return groups;
    }

    @Override
    public void loadEntries(java.time.LocalDate date, boolean withNotes, boolean withPhotos, ResultCallback callback) {
        java.time.MonthDay day = java.time.MonthDay.from(date);
        net.syravo.presenter.Modules.getInstance().getEntryModule().loadAllEntries(entries -> {
            // The reverse-ordered set drops repeated dates and keeps the newest first: for
            // 2024-03-15, entries on 2022-03-15 (twice) and 2023-03-15 give 2023-03-15 then
            // 2022-03-15.
            java.util.TreeSet<java.time.LocalDate> days = new java.util.TreeSet<>(java.util.Collections.reverseOrder());
            for (net.syravo.model.DayEntry entry : entries) {
                java.time.LocalDate entryDate = entry.getDate();
                // Only strictly earlier years count, so entries from the given date's own year are
                // left out.
                if (entryDate.getYear() < date.getYear() && java.time.MonthDay.from(entryDate).equals(day)) {
                    days.add(entryDate);
                }
            }
            java.util.ArrayList<OnThisDayEntry> result = new java.util.ArrayList<>();
            for (java.time.LocalDate entryDate : days) {
                result.add(new OnThisDayEntry(entryDate));
            }
            callback.onResult(result);
        });
    }

    @Override
    public void findMemories(java.time.LocalDate date, boolean withNotes, boolean withPhotos, LoadCallback2 callback) {
        java.time.MonthDay day = java.time.MonthDay.from(date);
        // The filter is read once, before loading starts.
        java.util.Set<Integer> groupIds = new HashSet<>();
        for (MoodGroup group : getMoodFilter()) {
            groupIds.add(group.id);
        }
        net.syravo.assets.sync.AssetRepository files = net.syravo.presenter.Modules.getModule(net.syravo.assets.sync.AssetRepository.class);
        net.syravo.presenter.Modules.getInstance().getEntryModule().loadAllEntries(entries -> {
            java.util.ArrayList<Memory> memories = new java.util.ArrayList<>();
            for (net.syravo.model.DayEntry entry : entries) {
                java.time.LocalDate entryDate = entry.getDate();
                // Entries without a mood are skipped before getMoodGroup is reached.
                if (entryDate.getYear() < date.getYear() && java.time.MonthDay.from(entryDate).equals(day)
                        && entry.getMood() != null && groupIds.contains(entry.getMood().getMoodGroup().getId())) {
                    if (withNotes && !TextUtils.isEmpty(entry.getNote())) {
                        memories.add(new JournalMemory(entry));
                    }
                    // Each asset of a kept entry becomes its own ShareableMemory.
                    if (withPhotos) {
                        for (net.syravo.asset.Asset asset : entry.getAssets()) {
                            memories.add(new ShareableMemory(entryDate, files.getAssetFile(asset)));
                        }
                    }
                }
            }
            // Newest date first; List.sort is stable, so an entry's journal memory stays ahead of
            // its photos.
            memories.sort((a, b) -> b.getDate().compareTo(a.getDate()));
            callback.onResult(memories);
        });
    }

    @Override
    public void notifySettingsChanged() {
        ((DataObservable) ServiceLocator.get(ObservableDataSource.class)).notifyChanged();
    }
}
