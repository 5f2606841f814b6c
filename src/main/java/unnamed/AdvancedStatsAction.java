/*
 * Runnable that opens AdvancedStatsActivity only when its kind is 8, with the first mood of the
 * entry list presenter as the "MOOD" extra; any other kind does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

import net.syravo.activities.AdvancedStatsActivity;
import net.syravo.emoji.Mood;
import net.syravo.presenter.EntryListPresenter;
import net.syravo.presenter.Modules;

/**
 * Opens the advanced stats from a report screen, on the first mood (kind 8: the report's link card).
 */
public final class AdvancedStatsAction implements Runnable {

    private final int kind;
    private final Activity activity;

    public AdvancedStatsAction(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (kind == 8) {
            List<Mood> moods = Modules.getModule(EntryListPresenter.class).getEntries();
            Intent intent = new Intent(activity, AdvancedStatsActivity.class);
            // moods.get(0) throws on an empty list, so at least one mood must be loaded before
            // kind 8 runs.
            intent.putExtra("MOOD", moods.get(0));
            activity.startActivity(intent);
        }
    }
}
