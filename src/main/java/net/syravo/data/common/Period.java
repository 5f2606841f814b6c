/*
 * Each period constant carries three string resource ids and a RangeProvider built from one
 * integer argument. getName resolves only the first id, through the given Context.
 */
package net.syravo.data.common;

import android.content.Context;

import net.syravo.R;

import unnamed.IndexedProvider;
import unnamed.RecentRangeProvider;
import unnamed.SpanRangeProvider;
import unnamed.RangeProvider;
import unnamed.NamedItem;

public enum Period implements NamedItem {
    LAST_THIRTY_DAYS(R.string.last_thirty_days, R.string.in_last_thirty_days, R.string.vs_previous_thirty_days, new RecentRangeProvider(21)),
    LAST_YEAR(R.string.last_year, R.string.in_last_year, R.string.vs_previous_last_year, new SpanRangeProvider(21)),
    /**
     * A resource id of 0 marks a text this period lacks: ALL_TIME has no comparison text, and
     * ONE_MONTH, TWO_MONTHS and THREE_MONTHS have neither extra text.
     */
    ALL_TIME(R.string.all_time, R.string.since_the_beginning, 0, new IndexedProvider(22)),

    ONE_MONTH(R.string.one_month, 0, 0, new RecentRangeProvider(22)),
    TWO_MONTHS(R.string.two_months, 0, 0, new SpanRangeProvider(22)),
    THREE_MONTHS(R.string.three_months, 0, 0, new IndexedProvider(23)),
    LAST_NINETY_DAYS(R.string.last_ninety_days, R.string.in_last_ninety_days, R.string.vs_previous_ninety_days, new RecentRangeProvider(23));

    public final int nameResId;
    public final int inPeriodResId;
    public final int vsPreviousResId;
    public final RangeProvider rangeProvider;

    Period(int nameResId, int inPeriodResId, int vsPreviousResId, RangeProvider rangeProvider) {
        this.nameResId = nameResId;
        this.inPeriodResId = inPeriodResId;
        this.vsPreviousResId = vsPreviousResId;
        this.rangeProvider = rangeProvider;
    }

    @Override
    public final String getName(Context context) {
        // Resolves nameResId, which every constant sets to a nonzero R.string id.
        return context.getString(nameResId);
    }
}
