/*
 * Converts a list of tag–probability pairs into the rounded percentages, tag icons and axis range
 * that TagProbabilitiesView.setData expects. The chart's main icon is either the mood's own icon
 * or a plain colored circle, and both public setters build that icon before handing off to
 * applyChartData.
 */
package net.syravo.views.advancedstats;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.core.content.ContextCompat;

import java.util.List;

import net.syravo.emoji.Mood;
import net.syravo.emoji.MoodGroup;
import net.syravo.model.tag.Tag;
import net.syravo.model2.Pair2;

public class TagProbabilitiesPresenter {

    private TagProbabilitiesView tagProbabilitiesView;

    public TagProbabilitiesPresenter(TagProbabilitiesView chart) {
        this.tagProbabilitiesView = chart;
    }

    private void applyChartData(MoodGroup moodGroup, Drawable iconDrawable, List<Pair2<Tag, Float>> in) {
        Context context = tagProbabilitiesView.getContext();
        int[] r = new int[in.size()];
        Drawable[] tagIcons = new Drawable[in.size()];
        int maxFirst = 0;

        for (int i = 0; i < in.size(); i++) {
            Pair2<Tag, Float> pair = in.get(i);
            tagIcons[i] = pair.first.getIcon().getDrawable(context);

            // Probabilities are treated as fractions of one, so 0.374 becomes 37.
            int percent = Math.round(pair.second * 100);
            if (maxFirst < percent) {
                maxFirst = percent;
            }

            r[i] = percent;
        }

        // The axis starts at 0. Its top is the largest percent raised to the next multiple of 10
        // and capped at 100: 37 gives 40, 40 gives 50, 95 gives 100, and an empty list gives 10.
        tagProbabilitiesView.setData(moodGroup, iconDrawable, r, tagIcons, 0,
                Math.min(100, maxFirst + (10 - maxFirst % 10)));
    }

    public void setDataFromSource(Mood mood, List<Pair2<Tag, Float>> in) {
        applyChartData(mood.getMoodGroup(), mood.getIconDrawable(tagProbabilitiesView.getContext()), in);
    }

    public void setDataWithColor(MoodGroup moodGroup, List<Pair2<Tag, Float>> in) {
        // The main icon becomes an oval filled with the group's color resource, resolved through
        // the view's context.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setColor(ContextCompat.getColor(tagProbabilitiesView.getContext(),
                moodGroup.getColorIndex()));

        applyChartData(moodGroup, gradientDrawable, in);
    }
}
