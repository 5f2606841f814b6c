/*
 * Lays out achievements as rows of three cells, inflating a new row layout at every third item.
 * Each cell gets a title, icon, locked overlay, optional tinted overlay and, for goal
 * achievements, a goal icon. Any unfilled cells in the last row are made invisible.
 */
package net.syravo.ui.achievements;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.syravo.R;
import net.syravo.achievement.Achievement;
import net.syravo.achievement.GoalAchievement;
import net.syravo.util.ColorHelper;

public class AchievementsGrid {

    private static final int[] ROW_IDS = {R.id.achievement_no_1, R.id.achievement_no_2, R.id.achievement_no_3};
    /**
     * The number of cells per row follows ROW_IDS, so adding an id widens every row.
     */
    private static final int ROW_SIZE = ROW_IDS.length;

    private ViewGroup container;
    private LayoutInflater inflater;
    private View.OnClickListener clickListener;

    public AchievementsGrid(ViewGroup container, View.OnClickListener clickListener) {
        this.container = container;
        this.inflater = LayoutInflater.from(container.getContext());
        this.clickListener = clickListener;
    }

    public View getContainer() {
        return container;
    }

    public void populate(List<Achievement> achievements) {
        // Clears the container so that repopulating replaces the rows instead of adding to them.
        container.removeAllViews();

        ViewGroup row = null;
        int i = 0;
        for (Achievement achievement : achievements) {
            // For example, five achievements create rows at i = 0 and i = 3.
            if (i % ROW_SIZE == 0) {
                row = (ViewGroup) inflater.inflate(R.layout.view_achievements_row, container, false);
                container.addView(row);
            }

            View target = row.findViewById(ROW_IDS[i % ROW_SIZE]);
            ((TextView) target.findViewById(R.id.name)).setText(achievement.getTitle(target.getContext()));
            ((ImageView) target.findViewById(R.id.image)).setImageResource(achievement.getIconRes());
            ((ImageView) target.findViewById(R.id.overlay_base)).setImageResource(achievement.getLockedSmallIcon());

            ImageView overlayColored = target.findViewById(R.id.overlay_colored);
            int smallIconRes = achievement.getSmallIcon();
            // Zero means the achievement has no small icon, so the coloured overlay is hidden.
            if (smallIconRes != 0) {
                overlayColored.setVisibility(View.VISIBLE);
                overlayColored.setImageDrawable(ColorHelper.getThemedTintedDrawable(container.getContext(), smallIconRes));
            } else {
                overlayColored.setVisibility(View.GONE);
            }

            // The goal overlay is only ever made visible here; other achievements keep the row
            // layout's default.
            if (achievement instanceof GoalAchievement) {
                ImageView goalIconOverlay = target.findViewById(R.id.goal_icon_overlay);
                goalIconOverlay.setImageDrawable(((GoalAchievement) achievement).getIcon(container.getContext()));
                goalIconOverlay.setVisibility(View.VISIBLE);
            }
            // The tag is how the click listener gets back the achievement for a cell.
            target.setTag(achievement);
            target.setOnClickListener(clickListener);

            i++;
        }

        // Hide the unused slots of the last row
        while (i % ROW_SIZE != 0) {
            View target = row.findViewById(ROW_IDS[i % ROW_SIZE]);
            target.setVisibility(View.INVISIBLE);
            i++;
        }
    }
}
