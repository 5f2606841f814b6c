/*
 * Fills a comparison card from a MoodComparisonLoader result. The card has two average-mood faces,
 * left and right labels, a confidence line, four sets of confidence bars and four percentage
 * texts. bindData drives every step, and almost all of it is read from the first stats group. The
 * second, third and fourth groups only feed the three smaller boxes, labelled same day, next day
 * and previous day. Colors are resolved once in the constructor and reused on every bind.
 */
package net.syravo.q.advancedstats;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import net.syravo.R;
import net.syravo.binding.BarsBinding;
import net.syravo.binding.StatsCardBinding;
import net.syravo.g.advancedstats.MoodComparisonLoader;
import net.syravo.theme.ColorPalette;
import net.syravo.q.weekly.AverageMoodCard;
import net.syravo.util.ViewUtils;

public class AdvancedStatsWeekHolder extends AdvancedStatsHolder<MoodComparisonLoader.ComparisonResult> {

    /**
     * Bound to the parent view itself, so the parent must be the inflated stats card layout.
     */
    private StatsCardBinding binding;
    private Context context;

    /**
     * Both faces read from the first stats group: the left face shows mean and entries, the right
     * face shows otherMean and otherEntries.
     */
    private AverageMoodCard leftWeekFace;
    private AverageMoodCard rightWeekFace;

    /**
     * Cached color ints, so ColorPalette.getCurrent() is read only when the holder is constructed,
     * not on each bind.
     */
    private int accentColor;
    private int grayLightColor;
    private int grayVeryLightColor;
    private int grayExtraLightColor;
    private int redColor;
    private int greenColor;

    public AdvancedStatsWeekHolder(ViewGroup parent) {
        super(parent);
        binding = StatsCardBinding.bind(parent);
        context = parent.getContext();

        leftWeekFace = new AverageMoodCard(parent.findViewById(R.id.left_week_face_with_average_mood));
        rightWeekFace = new AverageMoodCard(parent.findViewById(R.id.right_week_face_with_average_mood));

        // The accent follows the palette active at this moment; a palette switched later is not
        // picked up by this instance.
        accentColor = ContextCompat.getColor(context, ColorPalette.getCurrent().getPrimaryColor());
        grayLightColor = ContextCompat.getColor(context, R.color.gray_light);
        grayVeryLightColor = ContextCompat.getColor(context, R.color.gray_very_light);
        grayExtraLightColor = ContextCompat.getColor(context, R.color.gray_extra_light);
        redColor = ContextCompat.getColor(context, R.color.red);
        greenColor = ContextCompat.getColor(context, R.color.green);
    }

    // Fills one, two or three bars according to the significance level
    private void applyDayColors(BarsBinding barsBinding, MoodComparisonLoader.ComparisonResult.GroupStats groupStats) {
        // An empty group greys all three bars whatever its significance. Significance values other
        // than 0, 1 or 2 match no branch, so the bars keep the colors they had before.
        if (groupStats.isEmpty()) {
            barsBinding.bar1.setBackgroundColor(grayExtraLightColor);
            barsBinding.bar2.setBackgroundColor(grayExtraLightColor);
            barsBinding.bar3.setBackgroundColor(grayExtraLightColor);
        } else {
            if (0 == groupStats.getSignificance()) {
                barsBinding.bar1.setBackgroundColor(accentColor);
                barsBinding.bar2.setBackgroundColor(grayExtraLightColor);
                barsBinding.bar3.setBackgroundColor(grayExtraLightColor);
            } else if (1 == groupStats.getSignificance()) {
                barsBinding.bar1.setBackgroundColor(accentColor);
                barsBinding.bar2.setBackgroundColor(accentColor);
                barsBinding.bar3.setBackgroundColor(grayExtraLightColor);
            } else if (2 == groupStats.getSignificance()) {
                barsBinding.bar1.setBackgroundColor(accentColor);
                barsBinding.bar2.setBackgroundColor(accentColor);
                barsBinding.bar3.setBackgroundColor(accentColor);
            }
        }
    }

    /**
     * Maps significance 2 to high and 1 to medium; every other value, including 0 and negatives,
     * stays low. The chosen word is then inserted into the confidence_with_param format string.
     */
    private void setConfidenceText(int significance) {
        int key = R.string.low;
        if (2 == significance) {
            key = R.string.high;
        } else if (1 == significance) {
            key = R.string.medium;
        }
        binding.confidenceText.setText(context.getString(R.string.confidence_with_param, context.getString(key)));
    }

    /**
     * The right face is not read from a second result: it is the first group's "other" side, that
     * is, its other mean and other entries.
     */
    private void bindWeekFaces(MoodComparisonLoader.ComparisonResult comparisonResult) {
        leftWeekFace.setAverage(comparisonResult.getFirstStats().getMean());
        leftWeekFace.setFace(comparisonResult.getFirstStats().getEntries().getIconDrawable(context));
        rightWeekFace.setAverage(comparisonResult.getFirstStats().getOtherMean());
        rightWeekFace.setFace(comparisonResult.getFirstStats().getOtherEntries().getIconDrawable(context));
    }

    /**
     * A tag takes precedence over a goal. When both are null, neither label is touched and any
     * earlier text remains.
     */
    private void bindActivityName(MoodComparisonLoader.ComparisonResult comparisonResult) {
        if (comparisonResult.getTag() != null) {
            binding.leftLabel.setText(comparisonResult.getTag().getName());
            binding.rightLabel.setText(R.string.without_activity);
        } else if (comparisonResult.getGoal() != null) {
            binding.leftLabel.setText(comparisonResult.getGoal().getName());
            binding.rightLabel.setText(R.string.without_group);
        }
    }

    /**
     * Shows an empty group as a grey placeholder. Otherwise it writes the difference as a signed
     * percentage: 0 in grey, negative in red, positive in green with an added plus sign. Only when
     * otherTextView is non-null are the outlines of both views restyled, with a 1dp grey stroke
     * for zero and a 2dp colored stroke otherwise.
     */
    @SuppressLint("SetTextI18n")
    private void bindPercentage(TextView textView, View otherTextView, MoodComparisonLoader.ComparisonResult.GroupStats groupStats) {
        if (groupStats.isEmpty()) {
            textView.setText(R.string.advanced_tats_dummy_percentage);
            textView.setTextColor(grayLightColor);
        } else {
            int percentage = groupStats.getDifference();
            if (percentage == 0) {
                // Zero prints as "0%" with no sign.
                textView.setText(percentage + "%");
                textView.setTextColor(grayLightColor);
                if (otherTextView != null) {
                    // mutate() gives each view its own drawable state, so the stroke set below
                    // does not carry over to other views that load the same resource. The cast
                    // below requires rectangle_stats_box to inflate to a GradientDrawable.
                    textView.setBackground(ContextCompat.getDrawable(context, R.drawable.rectangle_stats_box).mutate());
                    otherTextView.setBackground(ContextCompat.getDrawable(context, R.drawable.rectangle_stats_box).mutate());
                    ((GradientDrawable) textView.getBackground()).setStroke(ViewUtils.dpToPx(1, context), grayVeryLightColor);
                    ((GradientDrawable) otherTextView.getBackground()).setStroke(ViewUtils.dpToPx(1, context), grayVeryLightColor);
                }
            } else if (percentage < 0) {
                // The negative number already carries its minus sign, so -12 prints as "-12%".
                textView.setText(percentage + "%");
                textView.setTextColor(redColor);
                if (otherTextView != null) {
                    textView.setBackground(ContextCompat.getDrawable(context, R.drawable.rectangle_stats_box).mutate());
                    otherTextView.setBackground(ContextCompat.getDrawable(context, R.drawable.rectangle_stats_box).mutate());
                    ((GradientDrawable) textView.getBackground()).setStroke(ViewUtils.dpToPx(2, context), redColor);
                    ((GradientDrawable) otherTextView.getBackground()).setStroke(ViewUtils.dpToPx(2, context), redColor);
                }
            } else {
                // Positive values need the plus sign added explicitly: 7 prints as "+7%".
                textView.setText("+" + percentage + "%");
                textView.setTextColor(greenColor);
                if (otherTextView != null) {
                    textView.setBackground(ContextCompat.getDrawable(context, R.drawable.rectangle_stats_box).mutate());
                    otherTextView.setBackground(ContextCompat.getDrawable(context, R.drawable.rectangle_stats_box).mutate());
                    ((GradientDrawable) textView.getBackground()).setStroke(ViewUtils.dpToPx(2, context), greenColor);
                    ((GradientDrawable) otherTextView.getBackground()).setStroke(ViewUtils.dpToPx(2, context), greenColor);
                }
            }
        }
    }

    @Override
    public void bindData(MoodComparisonLoader.ComparisonResult comparisonResult) {
        bindWeekFaces(comparisonResult);
        bindActivityName(comparisonResult);
        setConfidenceText(comparisonResult.getFirstStats().getSignificance());

        // The main bars and the three box bars each use their own stats group: first, second,
        // third and fourth in that order.
        applyDayColors(binding.confidence, comparisonResult.getFirstStats());
        applyDayColors(binding.statsBox1.confidence, comparisonResult.getSecondStats());
        applyDayColors(binding.statsBox2.confidence, comparisonResult.getThirdStats());
        applyDayColors(binding.statsBox3.confidence, comparisonResult.getFourthStats());

        // Only the main percentage passes leftBox, so it is the only one whose box outline is
        // restyled together with its text. The three smaller boxes pass null and change only their
        // text and color.
        bindPercentage(binding.percentage, binding.leftBox, comparisonResult.getFirstStats());
        bindPercentage(binding.statsBox1.percentage, null, comparisonResult.getSecondStats());
        bindPercentage(binding.statsBox2.percentage, null, comparisonResult.getThirdStats());
        bindPercentage(binding.statsBox3.percentage, null, comparisonResult.getFourthStats());

        // Box labels are fixed per position, so box 1 must always carry the second group, box 2
        // the third group and box 3 the fourth group.
        binding.statsBox1.label.setText(R.string.same_day);
        binding.statsBox2.label.setText(R.string.next_day);
        binding.statsBox3.label.setText(R.string.previous_day);
    }
}
