/*
 * Fixed day count and start time in epoch milliseconds, with a Boolean flag array and a streak
 * count that the setters can replace.
 */
package net.syravo.model;

/**
 * Holds information on last days.
 */
public class DayRecord {

    private int dayCount;
    /**
     * Stored by reference and returned as is by getFlags; elements may be null.
     */
    private Boolean[] flags;
    private int streak;
    private long startMillis;

    public DayRecord(int days, int streak, Boolean[] flags, long startTime) {
        this.dayCount = days;
        this.streak = streak;
        this.flags = flags;
        this.startMillis = startTime;
    }

    public long getStartMillis() {
        return startMillis;
    }

    public int getDayCount() {
        return dayCount;
    }

    public Boolean[] getFlags() {
        return flags;
    }

    public int getStreak() {
        return streak;
    }

    public void setFlags(Boolean[] flags) {
        this.flags = flags;
    }

    public void setStreak(int streak) {
        this.streak = streak;
    }

}
