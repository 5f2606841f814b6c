package net.syravo.activities.base;

/** A screen with a button at the bottom right (select tags: edit activities). */
public interface BottomButtonListener {

    void onBottomButtonClicked();
}
