package net.syravo.fragments;

/** The main screen as the host of its pages: a page may move or lock the month bar. */
public interface OverviewPageListener {

    void updateDateBar(int year, int month);

    void setDateBarEnabled(boolean enabled);
}
