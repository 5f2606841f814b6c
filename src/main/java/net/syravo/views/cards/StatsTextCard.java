package net.syravo.views.cards;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.syravo.model.DayEntry;
import net.syravo.stats.StatsData;

/**
 * A card of the old yearly stats screen: a text line added to its container, written from the
 * loaded year's entries each time the year is loaded.
 */
abstract class StatsTextCard implements StatsData.Listener {

    private final TextView text;

    StatsTextCard(ViewGroup container, StatsData stats) {
        text = new TextView(container.getContext());
        container.addView(text);
        stats.addListener(this);
    }

    @Override
    public void onStatsLoaded(StatsData stats) {
        text.setText(describe(text.getContext(), stats.getEntries()));
    }

    abstract String describe(Context context, List<DayEntry> entries);
}
