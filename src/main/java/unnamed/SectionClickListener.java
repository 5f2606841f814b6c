/*
 * Acts on a click on a moods debug screen row according to the section number given at
 * construction; any number other than 0, 1 or 2 does nothing. Sections 0 and 1 end by refreshing
 * the activity's info texts, section 0 through the pack change's callback.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import net.syravo.AppPreferences;
import net.syravo.activities.DebugMoodIconsActivity;
import net.syravo.activities.DebugMoodsActivity;
import net.syravo.model.packs.MoodPack;
import net.syravo.presenter.EntryPresenterImpl;

/**
 * Rows of the moods debug screen: 0 switches to the next free (non-premium) mood icon pack, 1
 * clears the stored mood icon mappings, 2 opens the mood icons screen.
 */
public class SectionClickListener implements View.OnClickListener {
    public final DebugMoodsActivity activity;
    public final int section;

    public SectionClickListener(DebugMoodsActivity activity, int section) {
        this.activity = activity;
        this.section = section;
    }

    @Override
    public void onClick(View view) {
        if (section == 0) {
            EntryPresenterImpl packs = (EntryPresenterImpl) activity.moodIconPackManager;
            MoodPack[] values = MoodPack.values();
            // The search starts after the current pack and wraps around with the modulo; for
            // example, with 4 packs and current ordinal 3, the index goes to 0. At least one pack
            // must be free for the loop to stop.
            int index = packs.getMoodIconPack().ordinal();
            MoodPack next;
            do {
                index = (index + 1) % values.length;
                next = values[index];
            } while (next.isPremium());
            packs.changeMoodPack(next, activity::updateInfoTexts);
        } else if (section == 1) {
            // Clears the whole mood_icon_packs preference store, not single keys.
            AppPreferences.clearPreferences("mood_icon_packs");
            activity.updateInfoTexts();
        } else if (section == 2) {
            activity.startActivity(new Intent(activity, DebugMoodIconsActivity.class));
        }
    }
}
