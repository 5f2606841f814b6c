/*
 * Host contract for month fragments: it opens a month's detail fragment, supplies the selected
 * month and its data, and gets mood-selection changes.
 */
package net.syravo.month.fragments;

import androidx.fragment.app.Fragment;

import java.time.YearMonth;

import net.syravo.stats.model.MonthPeriod;

public interface MonthFragmentHost extends MoodSelectionListener {

    void showMonthDetail(Fragment childFragment, YearMonth yearMonth);

    YearMonth getSelectedMonth();

    MonthPeriod getMonthData();
}
