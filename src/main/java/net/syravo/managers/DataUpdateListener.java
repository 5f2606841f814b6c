package net.syravo.managers;

/** A screen that reloads what it shows when stored entries change (DataManager's update notifier). */
public interface DataUpdateListener {

    void reloadStats();
}
