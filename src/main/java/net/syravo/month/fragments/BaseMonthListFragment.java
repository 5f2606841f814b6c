/*
 * Month fragment base that also lets a caller show or hide the entries of a given month period.
 */
package net.syravo.month.fragments;

import net.syravo.stats.model.MonthPeriod;

public abstract class BaseMonthListFragment<T extends androidx.viewbinding.ViewBinding> extends BaseMonthFragment<T> {

    public abstract void showEntries(MonthPeriod monthPeriod);

    public abstract void hideEntries(MonthPeriod monthPeriod);
}
