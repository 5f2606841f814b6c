/*
 * Month navigator: a PeriodNavigator whose label uses the "MMM yyyy" pattern in the saved locale.
 */
package net.syravo.ui.datetime;

import android.view.ViewGroup;

import java.text.SimpleDateFormat;

import net.syravo.util.LocaleUtils;

public class MonthNavigator extends PeriodNavigator {
    public MonthNavigator(ViewGroup containerView) {
        super(containerView, new SimpleDateFormat("MMM yyyy", LocaleUtils.getSavedLocale()));
    }
}
