/*
 * Shows the longest positive and negative streaks as two styled boxes, one green with a tick icon
 * and one red with a cross icon. The constructor looks up each box's streak, label and date views
 * and colours its three circles once. bindData then writes the counts and labels, and shows a date
 * range only for a streak above zero.
 */
package net.syravo.q.advancedstats;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import net.syravo.R;
import net.syravo.g.advancedstats.StreakLoader;
import net.syravo.model2.Pair2;
import net.syravo.util.DateUtils2;

public class AdvancedStatsLongestPeriodHolder extends AdvancedStatsHolder<StreakLoader.StreakData> {

    private Context context;

    private TextView positiveStreak;
    private TextView positiveLabel;
    private TextView positiveDate;
    private TextView negativeStreak;
    private TextView negativeLabel;
    private TextView negativeDate;

    public AdvancedStatsLongestPeriodHolder(ViewGroup rootView) {
        super(rootView);

        context = rootView.getContext();

        // Retrieve items
        View layoutPositiveStreak = rootView.findViewById(R.id.layout_positive_streak);
        positiveStreak = layoutPositiveStreak.findViewById(R.id.streak);
        positiveLabel = layoutPositiveStreak.findViewById(R.id.label);
        positiveDate = layoutPositiveStreak.findViewById(R.id.date);

        View layoutNegativeStreak = rootView.findViewById(R.id.layout_negative_streak);
        negativeStreak = layoutNegativeStreak.findViewById(R.id.streak);
        negativeLabel = layoutNegativeStreak.findViewById(R.id.label);
        negativeDate = layoutNegativeStreak.findViewById(R.id.date);

        // Style items
        styleStreakBox(layoutPositiveStreak, ContextCompat.getColor(context, R.color.green), R.drawable.ic_tick_in_circles);
        styleStreakBox(layoutNegativeStreak, ContextCompat.getColor(context, R.color.red), R.drawable.ic_cross_in_circles);
    }

    /**
     * The circle backgrounds must be GradientDrawables. mutate() gives each view its own drawable
     * state, so recolouring one box does not recolour other views that share the background
     * resource. circle_2 and circle_3 are the box colour blended 60% and 80% toward the foreground
     * colour, so each circle fades further.
     */
    private void styleStreakBox(View target, int backgroundColor, int iconResId) {
        int foregroundColor = ContextCompat.getColor(context, R.color.foreground_element);

        ((GradientDrawable) target.findViewById(R.id.circle_1).getBackground().mutate()).setColor(backgroundColor);
        ((GradientDrawable) target.findViewById(R.id.circle_2).getBackground().mutate()).setColor(
                ColorUtils.blendARGB(backgroundColor, foregroundColor, 0.6f)
        );
        ((GradientDrawable) target.findViewById(R.id.circle_3).getBackground().mutate()).setColor(
                ColorUtils.blendARGB(backgroundColor, foregroundColor, 0.8f)
        );

        ((ImageView) target.findViewById(R.id.icon)).setImageResource(iconResId);
    }

    @Override
    public void bindData(StreakLoader.StreakData data) {
        positiveStreak.setText(String.valueOf(data.getPositiveStreak()));
        positiveLabel.setText(data.getWithLabel());

        // Fill date
        Pair2<Long, Long> positiveRange = data.getPositiveRange();
        // With a streak of 0 the range is not formatted; INVISIBLE keeps the date's space, so the
        // box keeps the same layout.
        if (data.getPositiveStreak() > 0) {
            positiveDate.setText(formatDateRange(context, positiveRange));
            positiveDate.setVisibility(View.VISIBLE);
        } else {
            positiveDate.setVisibility(View.INVISIBLE);
        }

        negativeStreak.setText(String.valueOf(data.getNegativeStreak()));
        negativeLabel.setText(data.getWithoutLabel());

        // Fill date
        Pair2<Long, Long> negativeRange = data.getNegativeRange();
        if (data.getNegativeStreak() > 0) {
            negativeDate.setText(formatDateRange(context, negativeRange));
            negativeDate.setVisibility(View.VISIBLE);
        } else {
            negativeDate.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Both ends are compared by calendar day. A range that starts and ends on the same day yields
     * one label; otherwise the two day labels are joined by " - ".
     */
    private static String formatDateRange(Context context, Pair2<Long, Long> range) {
        if (DateUtils2.isSameDayMillis(range.first, range.second)) {
            // Only one day
            return DateUtils2.formatDayLabel(context, range.first);
        } else {
            // More days
            return DateUtils2.formatDayLabel(context, range.first)
                    + " - "
                    + DateUtils2.formatDayLabel(context, range.second);
        }
    }
}
