/*
 * Shows a grid of achievements and hides the whole card when the list is empty. Each grid cell
 * carries its achievement as its view tag, and a click on it opens that achievement's dialog.
 */
package net.syravo.ui.achievements;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import net.syravo.R;
import net.syravo.achievement.Achievement;
import net.syravo.util.AchievementDialogs;

public class AchievementsCard implements View.OnClickListener {

    private View rootView;
    private AchievementsGrid adapter;

    public AchievementsCard(ViewGroup rootView) {
        this.rootView = rootView;
        adapter = new AchievementsGrid(rootView.findViewById(R.id.achievement_list), this);
    }

    public void showAchievements(List<Achievement> achievements) {
        // An empty list hides the card and leaves any earlier grid content in place.
        if (achievements.isEmpty()) {
            rootView.setVisibility(View.GONE);
            return;
        }

        rootView.setVisibility(View.VISIBLE);
        adapter.populate(achievements);
    }

    @Override
    public void onClick(View v) {
        // Only clicks on views tagged with an Achievement open the dialog; all other clicks are
        // ignored.
        if (v.getTag() instanceof Achievement) {
            AchievementDialogs.showAchievementDialog(adapter.getContainer().getContext(), (Achievement) v.getTag(), false);
        }
    }
}
