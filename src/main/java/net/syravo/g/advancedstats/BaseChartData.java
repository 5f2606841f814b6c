/*
 * Base for chart results. It holds a loaded flag that starts false and is only ever set to true, a
 * default empty-chart message, and a shared instance that is always empty.
 */
package net.syravo.g.advancedstats;

import net.syravo.R;

public abstract class BaseChartData {
    private boolean loaded = false;

    public boolean isLoaded() {
        return loaded;
    }

    public void markLoaded() {
        loaded = true;
    }

    public int getEmptyMessageId() {
        return R.string.more_data_for_chart_needed;
    }

    public abstract boolean isEmpty();

    public static BaseChartData EMPTY = new BaseChartData() {
        @Override
        public boolean isEmpty() {
            return true;
        }
    };
}
