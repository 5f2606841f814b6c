/*
 * Four selectable period kinds; each keeps a string resource id, and getName resolves it through
 * the supplied Context into the label shown to the user.
 */
package net.syravo.data.advancedstats;

import android.content.Context;

import net.syravo.R;

import unnamed.SelectableItem;

public enum AdvancedStatsPeriod implements SelectableItem {

    RELATIVE(R.string.relative),
    MONTH(R.string.month),
    YEAR(R.string.year),
    ALL_TIME(R.string.all_time);

    public final int nameResId;

    AdvancedStatsPeriod(int nameResId) {
        this.nameResId = nameResId;
    }

    @Override
    public final String getName(Context context) {
        return context.getString(nameResId);
    }

}
