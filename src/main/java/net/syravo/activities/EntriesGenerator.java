/*
 * Generates random diary entries for the debug generator screen in one run. start loads the moods,
 * then the tags, then the scales when any are wanted, and hands them all to save. save builds
 * entries day by day from the oldest day up to today: density and the streak set how many entries
 * each day gets, stability sets how the mood moves, and tags, notes and scale values are picked at
 * random. It then saves them all in one call. After the save, on the UI thread, it adds photos if
 * asked and always ends in finish.
 */
package net.syravo.activities;

import android.widget.Toast;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.syravo.data.scales.Scale;
import net.syravo.data.scales.ScaleValue;
import net.syravo.data.scales.TextScaleValue;
import net.syravo.emoji.Mood;
import net.syravo.model.DayEntry;
import net.syravo.model.tag.Tag;
import net.syravo.modules.DataModule;

import unnamed.ChallengeListener;

/**
 * Builds random day entries for the debug generator from the existing moods, activities and
 * scales, saves them, then adds the asked number of photos and finishes.
 */
public class EntriesGenerator {

    public final DebugGenerateActivity activity;
    public final DebugGenerateActivity.TagGroupsNumber tagGroupsNumber;
    public final int photoEntriesTag;
    public final int tagGroupsCount;
    public final DebugGenerateActivity.ScalesNumber scalesNumber;
    public final int daysLastingStreak;
    public final int daysCount;
    public final DebugGenerateActivity.Density density;
    public final Random random;
    public final DebugGenerateActivity.ScaleValueDensity scaleValueDensity;
    public final DebugGenerateActivity.Stability stability;
    public final DebugGenerateActivity.NotesCombination notesCombination;
    public final String[] titles;
    public final String[] longNotes;
    public final String[] shortNotes;
    public final List<Integer> challengeClicks;
    public final ChallengeListener challengeListener;
    public final DebugGenerateActivity.GoalEntries goalEntries;
    public final int photosCount;

    /**
     * Set in save before the entries are stored, so finish reports the number built; it stays 0
     * when there are no moods.
     */
    public int generatedCount;

    public EntriesGenerator(DebugGenerateActivity activity, DebugGenerateActivity.TagGroupsNumber tagGroupsNumber, int photoEntriesTag,
                            int tagGroupsCount, DebugGenerateActivity.ScalesNumber scalesNumber, int daysLastingStreak, int daysCount,
                            DebugGenerateActivity.Density density, Random random, DebugGenerateActivity.ScaleValueDensity scaleValueDensity,
                            DebugGenerateActivity.Stability stability, DebugGenerateActivity.NotesCombination notesCombination,
                            String[] titles, String[] longNotes, String[] shortNotes, List<Integer> challengeClicks,
                            ChallengeListener challengeListener, DebugGenerateActivity.GoalEntries goalEntries, int photosCount) {
        this.activity = activity;
        this.tagGroupsNumber = tagGroupsNumber;
        this.photoEntriesTag = photoEntriesTag;
        this.tagGroupsCount = tagGroupsCount;
        this.scalesNumber = scalesNumber;
        this.daysLastingStreak = daysLastingStreak;
        this.daysCount = daysCount;
        this.density = density;
        this.random = random;
        this.scaleValueDensity = scaleValueDensity;
        this.stability = stability;
        this.notesCombination = notesCombination;
        this.titles = titles;
        this.longNotes = longNotes;
        this.shortNotes = shortNotes;
        this.challengeClicks = challengeClicks;
        this.challengeListener = challengeListener;
        this.goalEntries = goalEntries;
        this.photosCount = photosCount;
    }

    /** Loads the moods, activities and scales, then builds and saves the entries. */
    @SuppressWarnings("unchecked")
    public void start(DataModule dataModule) {
        dataModule.getOrderedMoods(moods -> dataModule.getTags(tags -> {
            // A scale count of 0 skips loading scales and passes an empty list, so no entry gets
            // scale values.
            if (scalesNumber.scaleCount == 0) {
                save(dataModule, (List<Mood>) moods, (List<Tag>) tags, Collections.emptyList());
            } else {
                dataModule.getAllScales(scales -> save(dataModule, (List<Mood>) moods, (List<Tag>) tags, (List<Scale>) scales));
            }
        }));
    }

    private void save(DataModule dataModule, List<Mood> moods, List<Tag> tags, List<Scale> allScales) {
        // Without moods nothing is built, but finish still runs, so the dialog closes and 0 is
        // reported.
        if (moods == null || moods.isEmpty()) {
            activity.runOnUiThread(this::finish);
            return;
        }
        // KEEP_CURRENT (-1) uses every scale there is.
        List<Scale> scales = scalesNumber.scaleCount < 0 ? allScales
                : allScales.subList(0, Math.min(scalesNumber.scaleCount, allScales.size()));
        // A positive scale count takes the first scales in list order; for example, 3 of 10 gives
        // the first three, and 3 of 2 gives both.
        List<DayEntry> entries = new ArrayList<>();
        LocalDate today = LocalDate.now();
        // Only the first mood index is fully random; each later one moves from the previous
        // entry's index, so stability carries across days.
        int moodIndex = random.nextInt(moods.size());
        // day runs from daysCount - 1 down to 0, so the oldest day comes first. Days below
        // daysLastingStreak form the streak; for example, 30 days with a streak of 7 make days 6
        // to 0, today included, the streak.
        for (int day = daysCount - 1; day >= 0; day--) {
            int count = entriesForDay(day < daysLastingStreak);
            for (int i = 0; i < count; i++) {
                moodIndex = nextMoodIndex(moodIndex, moods.size());
                // Hours run from 6 to 22, since 6 + nextInt(17) gives 0 to 16 added to 6; minutes
                // run from 0 to 59.
                LocalDateTime dateTime = today.minusDays(day).atTime(6 + random.nextInt(17), random.nextInt(60));
                DayEntry entry = new DayEntry(moods.get(moodIndex), pickTags(tags), dateTime);
                addNote(entry);
                entry.scaleValues = pickScaleValues(scales);
                entries.add(entry);
            }
        }
        generatedCount = entries.size();
        // Photos are added only after the entries are saved, with finish as their callback, so
        // finish runs once after both steps.
        dataModule.saveEntries(entries, () -> activity.runOnUiThread(() -> {
            if (photosCount > 0) {
                activity.presenter.addPhotos(photosCount, this::finish);
            } else {
                finish();
            }
        }));
    }

    private int entriesForDay(boolean inStreak) {
        // Mega gives 5 to 10 entries a day, a lot gives 1 to 3, and one gives exactly 1. The other
        // densities skip about half of the days outside the streak, while a streak day always gets
        // at least one entry.
        switch (density) {
            case EVERY_DAY_MEGA_ENTRIES:
                return 5 + random.nextInt(6);
            case EVERY_DAY_A_LOT_OF_ENTRIES:
                return 1 + random.nextInt(3);
            case EVERY_DAY_ONE_ENTRY:
                return 1;
            case SOME_DAYS_A_LOT_OF_ENTRIES:
                return inStreak || random.nextBoolean() ? 1 + random.nextInt(3) : 0;
            default:
                return inStreak || random.nextBoolean() ? 1 : 0;
        }
    }

    /** Low stability jumps anywhere, medium moves one step at most, high mostly stays. */
    private int nextMoodIndex(int previous, int size) {
        // previous + nextInt(3) - 1 moves -1, 0 or +1 and is clamped to 0 to size - 1; for
        // example, index 0 becomes 0 or 1. HIGH keeps the index when nextInt(5) != 0, four times
        // in five, and otherwise makes the same one-step move.
        switch (stability) {
            case MEDIUM:
                return Math.max(0, Math.min(size - 1, previous + random.nextInt(3) - 1));
            case HIGH:
                return random.nextInt(5) != 0 ? previous : Math.max(0, Math.min(size - 1, previous + random.nextInt(3) - 1));
            default:
                return random.nextInt(size);
        }
    }

    private List<Tag> pickTags(List<Tag> tags) {
        List<Tag> picked = new ArrayList<>();
        if (tags == null || tags.isEmpty()) {
            return picked;
        }
        // Picks 0 to min(5, number of tags) distinct tags; repeated draws are retried, and the cap
        // at the list size lets the loop end.
        int count = random.nextInt(Math.min(5, tags.size()) + 1);
        while (picked.size() < count) {
            Tag tag = tags.get(random.nextInt(tags.size()));
            if (!picked.contains(tag)) {
                picked.add(tag);
            }
        }
        return picked;
    }

    private void addNote(DayEntry entry) {
        String note;
        switch (notesCombination) {
            case NO_NOTES:
                return;
            case ONLY_SHORT_NOTES:
                note = shortNotes[random.nextInt(shortNotes.length)];
                break;
            case ONLY_LONG_NOTES:
                note = longNotes[random.nextInt(longNotes.length)];
                break;
            default:
                // About half of the entries get a note, mostly a short one.
                if (random.nextBoolean()) {
                    return;
                }
                // One note in four is long (nextInt(4) == 0); the rest are short.
                note = random.nextInt(4) == 0 ? longNotes[random.nextInt(longNotes.length)] : shortNotes[random.nextInt(shortNotes.length)];
                break;
        }
        entry.setNote(note);
        // A title is added one time in three, and only to entries that got a note, because the
        // no-note paths return earlier.
        if (random.nextInt(3) == 0) {
            entry.setNoteTitle(titles[random.nextInt(titles.length)]);
        }
    }

    private List<ScaleValue> pickScaleValues(List<Scale> scales) {
        List<ScaleValue> values = new ArrayList<>();
        if (scales.isEmpty()) {
            return values;
        }
        int count;
        // LOW takes 1 scale, MEDIUM 1 to 5, and any other density every scale. Shuffling a copy
        // and taking the first count picks distinct scales at random, capped at the list size.
        switch (scaleValueDensity) {
            case LOW:
                count = 1;
                break;
            case MEDIUM:
                count = 1 + random.nextInt(5);
                break;
            default:
                count = scales.size();
                break;
        }
        List<Scale> shuffled = new ArrayList<>(scales);
        Collections.shuffle(shuffled, random);
        for (Scale scale : shuffled.subList(0, Math.min(count, shuffled.size()))) {
            // The value is uniform from min to max inclusive; for example, min 1 and max 5 give
            // nextInt(5), so 1 to 5. When max < min, the Math.max keeps the bound at 1, and the
            // value is min.
            int value = scale.getMin() + random.nextInt(Math.max(1, scale.getMax() - scale.getMin() + 1));
            // A text scale gets a random text value instead of the number and is skipped when it
            // has none. A number scale gets the value in the third constructor argument, a time
            // scale in the fourth, and other types add nothing.
            if (scale.isTextScaleType()) {
                List<TextScaleValue> textValues = scale.getTextScale().getValues();
                if (!textValues.isEmpty()) {
                    values.add(new ScaleValue(scale, textValues.get(random.nextInt(textValues.size())), null, null));
                }
            } else if (scale.isNumberScaleType()) {
                values.add(new ScaleValue(scale, null, value, null));
            } else if (scale.isTimeScaleType()) {
                values.add(new ScaleValue(scale, null, null, value));
            }
        }
        return values;
    }

    /** Hides the progress dialog and tells how many entries were made. */
    public void finish() {
        // The dialog is dismissed only when it exists and is showing, so finish also works when no
        // dialog was shown.
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        Toast.makeText(activity, generatedCount + " entries generated", Toast.LENGTH_LONG).show();
        activity.presenter.onGenerated();
    }
}
