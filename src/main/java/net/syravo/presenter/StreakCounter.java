package net.syravo.presenter;

/**
 * Holds a streak count that setValue replaces.
 */
public interface StreakCounter {

    void setValue(int savedStreak);

    int getValue();

}
