/*
 * Summarises a list of entries, taking the date from the first entry and averaging the mood group
 * scores and orders of all of them. The group mood is the single entry's mood group, or for
 * several entries whatever MoodGroup.findByScore returns for the average score. The other methods
 * filter or test the entries by mood, mood group, tag or tag group. Two lazily cached figures
 * compare how far the score moves between neighbouring entries against the largest possible
 * movement.
 */
package net.syravo.model;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import net.syravo.emoji.Mood;
import net.syravo.emoji.MoodGroup;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;

public class DayEntryGroup {

    private float averageRating;
    private MoodGroup mood;
    private float averageScore;
    private List<DayEntry> entries;
    private int day;
    private int month;
    private int year;
    private float totalChange;
    private float totalSpan;

    /**
     * Copies the incoming list, so later changes to the caller's list leave the group alone. An
     * empty list makes get(0) throw IndexOutOfBoundsException, and every entry needs a mood.
     */
    public DayEntryGroup(List<DayEntry> entries) {
        this.entries = new ArrayList<>(entries);
        // -1 marks totalChange and totalSpan as not yet computed; their getters fill them on first
        // call.
        this.totalChange = -1;
        this.totalSpan = -1;

        DayEntry firstDayEntry = entries.get(0);
        this.day = firstDayEntry.getDay();
        this.month = firstDayEntry.getMonth();
        this.year = firstDayEntry.getYear();

        if (entries.size() > 1) {
            float sumScore = 0;
            float sumRating = 0;
            for (DayEntry dayEntry : this.entries) {
                sumScore += dayEntry.getMood().getMoodGroup().getScore();
                sumRating += dayEntry.getMood().getMoodGroup().getOrder();
            }
            // Example: scores 1 and 4 average to 2.5, and the group mood is whatever
            // MoodGroup.findByScore(2.5) returns. averageRating averages getOrder the same way.
            this.averageScore = sumScore / entries.size();
            this.averageRating = sumRating / entries.size();
            this.mood = MoodGroup.findByScore(averageScore);
        } else {
            this.mood = firstDayEntry.getMood().getMoodGroup();
            this.averageScore = firstDayEntry.getMood().getMoodGroup().getScore();
            this.averageRating = firstDayEntry.getMood().getMoodGroup().getOrder();
        }
    }

    public float getAverageRating() {
        return averageRating;
    }

    public MoodGroup getMood() {
        return mood;
    }

    public float getAverageScore() {
        return averageScore;
    }

    public LocalDate getDate() {
        return LocalDate.of(year, month + 1, day);
    }

    public long getFirstTimestamp() {
        // Uses the first entry in list order, adjusted to the zone it was written in.
        return entries.get(0).getAdjustedMillis();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DayEntryGroup)) return false;

        DayEntryGroup dayEntryGroup = (DayEntryGroup) o;
        // Equality and hashCode rest on the entries list alone, compared element by element with
        // DayEntry.equals.
        return entries.equals(dayEntryGroup.entries);
    }

    public int getDay() {
        return day;
    }

    public List<DayEntry> getEntries() {
        return entries;
    }

    public List<DayEntry> getEntriesByMood(Mood moodToCheck) {
        List<DayEntry> moodEntries = new ArrayList<>();

        for (DayEntry dayEntry : getEntries()) {
            // A null mood matches nothing and gives an empty list.
            if (moodToCheck != null && moodToCheck.equals(dayEntry.getMood())) {
                moodEntries.add(dayEntry);
            }
        }

        return moodEntries;
    }

    public List<DayEntry> getEntriesByMoodGroup(MoodGroup moodGroupToCheck) {
        List<DayEntry> moodGroupEntries = new ArrayList<>();

        for (DayEntry dayEntry : getEntries()) {
            if (moodGroupToCheck != null && moodGroupToCheck.equals(dayEntry.getMood().getMoodGroup())) {
                moodGroupEntries.add(dayEntry);
            }
        }

        return moodGroupEntries;
    }

    public List<DayEntry> getEntriesWithTag(Tag tagToCheck) {
        List<DayEntry> tagEntries = new ArrayList<>();

        for (DayEntry dayEntry : getEntries()) {
            if (dayEntry.hasTag(tagToCheck)) {
                tagEntries.add(dayEntry);
            }
        }

        return tagEntries;
    }

    public List<DayEntry> getEntriesWithTagGroup(TagGroup tagGroup) {
        List<DayEntry> tagGroupEntries = new ArrayList<>();

        for (DayEntry dayEntry : getEntries()) {
            if (dayEntry.hasTagGroup(tagGroup)) {
                tagGroupEntries.add(dayEntry);
            }
        }

        return tagGroupEntries;
    }

    public float getTotalSpan() {
        if (totalSpan < 0) {
            // The largest possible total change: each of the n-1 steps between entries spans the
            // full score range. Example: 3 entries with a range of 4 give 8. Once computed, the
            // value is kept even if the list returned by getEntries later changes.
            totalSpan = (entries.size() - 1) * MoodGroup.getScoreRange();
        }
        return totalSpan;
    }

    public int getMonth() {
        return month;
    }

    public float getTotalChange() {
        // Sums the absolute score difference of each neighbouring pair in list order. Example:
        // scores 5, 3, 4 give 2 + 1 = 3, and a single entry gives 0.
        if (totalChange < 0) {
            this.totalChange = 0;
            float lastScore = -1;
            for (DayEntry dayEntry : entries) {
                if (lastScore == -1) {
                    lastScore = dayEntry.getMood().getMoodGroup().getScore();
                } else {
                    float newScore = dayEntry.getMood().getMoodGroup().getScore();
                    totalChange += Math.abs(newScore - lastScore);
                    lastScore = newScore;
                }
            }
        }

        return totalChange;
    }

    public float getFirstScore() {
        // First and last follow the list order given to the constructor, which may differ from
        // time order.
        return entries.get(0).getMood().getMoodGroup().getScore();
    }

    public float getLastScore() {
        return entries.get(entries.size() - 1).getMood().getMoodGroup().getScore();
    }

    public int getYear() {
        return year;
    }

    @Override
    public int hashCode() {
        return entries.hashCode();
    }

    public boolean containsMood(Mood moodToCheck) {
        for (DayEntry dayEntry : getEntries()) {
            if (moodToCheck != null && moodToCheck.equals(dayEntry.getMood())) {
                return true;
            }
        }

        return false;
    }

    public boolean containsMoodGroup(MoodGroup moodGroupToCheck) {
        for (DayEntry dayEntry : getEntries()) {
            if (moodGroupToCheck != null && moodGroupToCheck.equals(dayEntry.getMood().getMoodGroup())) {
                return true;
            }
        }

        return false;
    }

    public boolean containsTag(Tag tagToCheck) {
        // A null tag returns false before looping.
        if (tagToCheck != null) {
            for (DayEntry dayEntry : getEntries()) {
                if (dayEntry.hasTag(tagToCheck)) {
                    return true;
                }
            }
        }

        return false;
    }

    public boolean containsTagGroup(TagGroup tagGroup) {
        // Delegates to hasTagGroup, which needs a non-null group.
        for (DayEntry dayEntry : getEntries()) {
            if (dayEntry.hasTagGroup(tagGroup)) {
                return true;
            }
        }

        return false;
    }

}
