/*
 * Receives the ordered moods, then asks the data module for the tags and builds one random
 * DayEntry for each of the last DAYS days, counting back from today. All entries are saved in a
 * single saveEntries call, and the result toast is posted on the UI thread once that save reports
 * back.
 */
package net.syravo;

import android.widget.Toast;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.syravo.emoji.Mood;
import net.syravo.model.DayEntry;
import net.syravo.model.tag.Tag;
import net.syravo.modules.DataModule;

import unnamed.ResultCallback;

/**
 * Gets the ordered moods, loads the tags, then saves one random entry for each of the last
 * DAYS days: a random mood, up to three random tags and one of the sample notes or none.
 */
class GenerateEntriesCallback implements ResultCallback {

    private static final int DAYS = 100;

    final DebugActivity activity;
    final DataModule dataModule;
    final String[] dayNotes;
    final Random random = new Random();

    GenerateEntriesCallback(DebugActivity activity, DataModule dataModule, String[] dayNotes) {
        this.activity = activity;
        this.dataModule = dataModule;
        this.dayNotes = dayNotes;
    }

    @Override
    public void onResult(Object result) {
        final List<Mood> moods = (List<Mood>) result;
        // Without moods no entry can be built, because each mood is drawn by index from the list
        // size, so the toast ends the run here.
        if (moods == null || moods.isEmpty()) {
            Toast.makeText(activity, "No moods to pick from", Toast.LENGTH_LONG).show();
            return;
        }
        dataModule.getTags(data -> saveEntries(moods, (List<Tag>) data));
    }

    private void saveEntries(List<Mood> moods, List<Tag> tags) {
        List<DayEntry> entries = new ArrayList<>();
        LocalDate today = LocalDate.now();
        for (int i = 0; i < DAYS; i++) {
            List<Tag> entryTags = new ArrayList<>();
            // The tag count is 0 up to min(3, number of tags); for example, five tags give
            // nextInt(4), so 0 to 3. Capping at the list size lets the distinct-tag loop below
            // always end.
            int tagCount = tags.isEmpty() ? 0 : random.nextInt(Math.min(3, tags.size()) + 1);
            while (entryTags.size() < tagCount) {
                Tag tag = tags.get(random.nextInt(tags.size()));
                if (!entryTags.contains(tag)) {
                    entryTags.add(tag);
                }
            }
            // Day i counts back from today (i = 0 is today, i = 99 is 99 days ago), at a random
            // time from 08:00 to 21:59, since 8 + nextInt(14) gives hours 8 to 21.
            LocalDateTime dateTime = today.minusDays(i).atTime(8 + random.nextInt(14), random.nextInt(60));
            DayEntry entry = new DayEntry(moods.get(random.nextInt(moods.size())), entryTags, dateTime);
            // About half of the entries get a note.
            if (random.nextBoolean()) {
                entry.setNote(dayNotes[random.nextInt(dayNotes.length)]);
            }
            entries.add(entry);
        }
        // The toast goes through runOnUiThread so that it is shown on the main thread, whatever
        // thread the save callback runs on.
        dataModule.saveEntries(entries, () -> activity.runOnUiThread(() ->
                Toast.makeText(activity, DAYS + " random entries generated", Toast.LENGTH_LONG).show()));
    }
}
