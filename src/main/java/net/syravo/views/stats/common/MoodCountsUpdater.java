/*
 * Writes a mood group's count and colour into a container, looking up the group's count TextView
 * and underline view by id on every call. The colour comes from the group and is applied to both
 * the count text and the underline.
 */
package net.syravo.views.stats.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.syravo.R;
import net.syravo.emoji.MoodGroup;

public class MoodCountsUpdater {

    private ViewGroup container;

    public MoodCountsUpdater(ViewGroup topContainer) {
        this.container = topContainer;
    }

    private void setGroupCount(int viewId, int count, int color) {
        // The view with this id must be a TextView inside the container, or the cast fails.
        TextView groupCount = (TextView) container.findViewById(viewId);
        groupCount.setText(String.valueOf(count));
        groupCount.setTextColor(color);
    }

    private void setUnderlineColor(int viewId, int color) {
        View groupUnderline = container.findViewById(viewId);
        groupUnderline.setBackgroundColor(color);
    }

    public void updateMood(MoodGroup moodGroup, int count) {
        int color = moodGroup.getColor(container.getContext());

        // Each case pairs one group with its two ids; a group without a case changes nothing.
        switch (moodGroup) {
            case GREAT:
                setGroupCount(R.id.group_awesome, count, color);
                setUnderlineColor(R.id.underline_awesome, color);
                break;
            case GOOD:
                setGroupCount(R.id.group_good, count, color);
                setUnderlineColor(R.id.underline_good, color);
                break;
            case MEH:
                setGroupCount(R.id.group_meh, count, color);
                setUnderlineColor(R.id.underline_meh, color);
                break;
            case FUGLY:
                setGroupCount(R.id.group_fugly, count, color);
                setUnderlineColor(R.id.underline_fugly, color);
                break;
            case AWFUL:
                setGroupCount(R.id.group_awful, count, color);
                setUnderlineColor(R.id.underline_awful, color);
                break;
        }
    }

}
