package net.syravo.presenter;

/**
 * Holds a streak count that setCount replaces.
 */
public interface StreakCounter {

    void setCount(int savedStreak);

    int getCount();

}
