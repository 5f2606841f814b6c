package net.syravo.views.components;

/** Told the year the user moved to in a YearBarController. */
public interface YearSelectionListener {

    void onYearSelected(int year);
}
