/*
 * Three selectable options, day before, same day and day after, each holding a string resource id
 * that getName resolves to display text through the given Context.
 */
package net.syravo.data.advancedstats;

import android.content.Context;

import net.syravo.R;

import unnamed.SelectableItem;

public enum  AdvancedStatsActivityToActivityDayType implements SelectableItem {

    DAY_BEFORE(R.string.day_before),
    SAME_DAY(R.string.same_day),
    DAY_AFTER(R.string.day_after);

    public final int m_nameResId;

    AdvancedStatsActivityToActivityDayType(int nameResId) {
        m_nameResId = nameResId;
    }

    @Override
    public final String getName(Context context) {
        return context.getString(m_nameResId);
    }
}
