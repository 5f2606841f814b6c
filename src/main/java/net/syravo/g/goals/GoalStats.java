/*
 * Holds the computed figures for one goal: current and longest streak, completion rate percent,
 * total completions, active period in days, today's status and completions in the current period.
 * Every number starts at zero and today's status starts as UNDEFINED. The object travels with its
 * Goal through a Parcel, written and read field by field in one fixed order.
 */
package net.syravo.g.goals;

import android.os.Parcel;
import android.os.Parcelable;

public class GoalStats implements Parcelable {
    private int currentStreak = 0;
    private int longestStreak = 0;
    private int completionRatePercent = 0;
    private int totalCompletions = 0;
    private int activePeriodInDays = 0;
    private DayStatus todayStatus = DayStatus.UNDEFINED;
    private int numberOfCurrentPeriodCompletions = 0;

    /**
     * Protected, so instances come from this package, from subclasses or from the Parcel
     * constructor; Goal creates one for each instance.
     */
    protected GoalStats() {
    }

    public int getActivePeriodInDays() {
        return activePeriodInDays;
    }

    public void setActivePeriodInDays(int activePeriodInDays) {
        this.activePeriodInDays = activePeriodInDays;
    }

    public int getCompletionRatePercent() {
        return completionRatePercent;
    }

    public void setCompletionRatePercent(int completionRatePercent) {
        this.completionRatePercent = completionRatePercent;
    }

    public int getCurrentStreak() {
        return currentStreak;
    }

    public void setCurrentStreak(int currentStreak) {
        this.currentStreak = currentStreak;
    }

    public int getLongestStreak() {
        return longestStreak;
    }

    public int getNumberOfCurrentPeriodCompletions() {
        return numberOfCurrentPeriodCompletions;
    }

    public void setNumberOfCurrentPeriodCompletions(int numberOfCurrentPeriodCompletions) {
        this.numberOfCurrentPeriodCompletions = numberOfCurrentPeriodCompletions;
    }

    public DayStatus getTodayStatus() {
        return todayStatus;
    }

    public void setTodayStatus(DayStatus todayStatus) {
        this.todayStatus = todayStatus;
    }

    public int getTotalCompletions() {
        return totalCompletions;
    }

    /**
     * Today's outcome for the goal; UNDEFINED is the value before any status is set.
     */
    public enum DayStatus {
        COMPLETED, NOT_COMPLETED, UNDEFINED
    }

    /**
     * Returns every field to its initial value, the same state as a freshly created object.
     */
    public void reset() {
        currentStreak = 0;
        longestStreak = 0;
        completionRatePercent = 0;
        totalCompletions = 0;
        activePeriodInDays = 0;
        todayStatus = DayStatus.UNDEFINED;
        numberOfCurrentPeriodCompletions = 0;
    }

    public void setLongestStreak(int longestStreak) {
        this.longestStreak = longestStreak;
    }

    public void setTotalCompletions(int totalCompletions) {
        this.totalCompletions = totalCompletions;
    }

    @Override
    public String toString() {
        return "GoalStats{" +
                "m_currentStreak=" + currentStreak +
                ", m_longestStreak=" + longestStreak +
                ", m_completionRatePercent=" + completionRatePercent +
                ", m_totalCompletions=" + totalCompletions +
                ", m_activePeriodInDays=" + activePeriodInDays +
                ", m_todayTodayStatus=" + todayStatus +
                ", m_numberOfCurrentPeriodCompletions=" + numberOfCurrentPeriodCompletions +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must match the GoalStats(Parcel) reader; todayStatus is written as its
     * ordinal.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(currentStreak);
        dest.writeInt(longestStreak);
        dest.writeInt(completionRatePercent);
        dest.writeInt(totalCompletions);
        dest.writeInt(activePeriodInDays);
        dest.writeInt(todayStatus.ordinal());
        dest.writeInt(numberOfCurrentPeriodCompletions);
    }

    public GoalStats(Parcel in) {
        this.currentStreak = in.readInt();
        this.longestStreak = in.readInt();
        this.completionRatePercent = in.readInt();
        this.totalCompletions = in.readInt();
        this.activePeriodInDays = in.readInt();
        // Turns the stored ordinal back into a constant, e.g. 1 gives NOT_COMPLETED. Reordering
        // the DayStatus constants changes what stored values mean, and an out-of-range value
        // throws ArrayIndexOutOfBoundsException.
        this.todayStatus = DayStatus.values()[in.readInt()];
        this.numberOfCurrentPeriodCompletions = in.readInt();
    }

    public static final Parcelable.Creator<GoalStats> CREATOR = new Parcelable.Creator<GoalStats>() {
        @Override
        public GoalStats createFromParcel(Parcel in) {
            return new GoalStats(in);
        }

        @Override
        public GoalStats[] newArray(int size) {
            return new GoalStats[size];
        }
    };
}
