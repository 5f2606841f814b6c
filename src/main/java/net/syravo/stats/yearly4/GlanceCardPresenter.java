/*
 * Presents the yearly at-a-glance card: three outlined boxes (entries, activities, words) and five
 * labeled rows (best day, best month, mood stability, longest best-day streak, achievements). The
 * constructor strokes the box backgrounds once with the palette's primary color. Each bind resets
 * the header, labels and value colors, then either puts a dash in every value or, for data that is
 * neither empty nor incomplete, writes the real values. Values are only overwritten, never
 * cleared, so a field skipped in one bind keeps the text an earlier bind left.
 */
package net.syravo.stats.yearly4;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.Month;

import net.syravo.R;
import net.syravo.binding.StatsBoxesCardBinding;
import net.syravo.model.Weekday;
import net.syravo.stats.yearly2.YearlyGlanceLoader;
import net.syravo.model2.Pair2;
import net.syravo.theme.ColorPalette;
import net.syravo.util.AppLogger;
import net.syravo.util.DateUtils2;
import net.syravo.util.ResourceUtils;

public class GlanceCardPresenter extends ReportCardPresenter<StatsBoxesCardBinding, YearlyGlanceLoader.YearlyGlanceData> {

    public GlanceCardPresenter(StatsBoxesCardBinding binding, YearlyGlanceLoader.YearlyGlanceData result) {
        super(binding, result);

        // Each box background must be a GradientDrawable, or the casts below fail; all three boxes
        // share this width and color.
        int strokeWidth = ResourceUtils.getDimensionPixelSize2(getCardContext(), R.dimen.stroke_width);
        int strokeColor = ResourceUtils.getColor(getCardContext(), ColorPalette.getCurrent().getPrimaryColor());
        ((GradientDrawable) binding.boxEntries.getRoot().getBackground()).setStroke(strokeWidth, strokeColor);
        ((GradientDrawable) binding.boxActivities.getRoot().getBackground()).setStroke(strokeWidth, strokeColor);
        ((GradientDrawable) binding.boxWords.getRoot().getBackground()).setStroke(strokeWidth, strokeColor);
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void bindResult(YearlyGlanceLoader.YearlyGlanceData result) {
        Context context = binding.getRoot().getContext();

        binding.cardHeader.setText(context.getString(R.string.year_at_glance, String.valueOf(result.getYear())));

        int colorYearly = ResourceUtils.getColor(context, ColorPalette.getCurrent().getPrimaryColor());

        binding.boxEntries.text.setText(R.string.entries);
        binding.boxEntries.value.setTextColor(colorYearly);

        binding.boxActivities.text.setText(R.string.activities);
        binding.boxActivities.value.setTextColor(colorYearly);

        binding.boxWords.text.setText(R.string.words);
        binding.boxWords.value.setTextColor(colorYearly);

        binding.layoutBestDay.text.setText(R.string.best_day);
        binding.layoutBestMonth.text.setText(R.string.best_month);
        binding.layoutMoodStability.text.setText(R.string.mood_stability);
        binding.layoutLongestBestDay.text.setText(R.string.longest_best_day_streak_card_header);
        binding.layoutAchievementsUnlocked.text.setText(R.string.achievements_unlocked);

        // Empty and incomplete data take the same dash path; the labels above are already set, so
        // only the values differ between the two outcomes.
        if (result.isEmpty() || result.isIncomplete()) {
            showEmptyValues();
            return;
        }

        bindValues(result);
    }

    private void bindValues(YearlyGlanceLoader.YearlyGlanceData result) {
        binding.boxEntries.value.setText(String.valueOf(result.getEntryCount()));
        binding.boxActivities.value.setText(String.valueOf(result.getTagCount()));
        binding.boxWords.value.setText(String.valueOf(result.getTotalDuration()));

        // A null best day or best month is logged instead of thrown, and that row keeps whatever
        // text it had before this bind.
        DayOfWeek bestDay = result.getBestDay();
        if (bestDay != null) {
            binding.layoutBestDay.value.setText(Weekday.fromDayOfWeek(bestDay).getNameResId());
        } else {
            AppLogger.logRuntimeError(new RuntimeException("Best day is null. Should not happen!"));
        }

        Month bestMonth = result.getBestMonth();
        if (bestMonth != null) {
            binding.layoutBestMonth.value.setText(DateUtils2.monthName(bestMonth));
        } else {
            AppLogger.logRuntimeError(new RuntimeException("Best month is null. Should not happen!"));
        }

        // Joins the two numbers with a slash and no percent sign, e.g. a mood score of 4 and a
        // progress percent of 80 show as 4/80.
        binding.layoutMoodStability.value.setText(result.getMoodScore() + "/" + result.getProgressPercent());

        Pair2<LocalDate, LocalDate> bestRange = result.getRange();
        // With no range, the streak row and its delimiter are hidden. A later bind with a range
        // makes them visible again.
        if (bestRange != null) {
            binding.layoutLongestBestDay.getRoot().setVisibility(View.VISIBLE);
            binding.delimiterLongestBestDay.setVisibility(View.VISIBLE);
            binding.layoutLongestBestDay.value.setText(DateUtils2.formatDateRange(bestRange.first, bestRange.second));
        } else {
            binding.layoutLongestBestDay.getRoot().setVisibility(View.GONE);
            binding.delimiterLongestBestDay.setVisibility(View.GONE);
        }

        // The achievements row shows the result's entries-in-year count as a plain number.
        binding.layoutAchievementsUnlocked.value.setText(String.valueOf(result.getEntriesInYear()));
    }

    /**
     * Writes a dash into every value but leaves the streak row's visibility alone, so a row hidden
     * by an earlier bind stays hidden.
     */
    private void showEmptyValues() {
        binding.boxEntries.value.setText("—");
        binding.boxActivities.value.setText("—");
        binding.boxWords.value.setText("—");

        binding.layoutBestDay.value.setText("—");
        binding.layoutBestMonth.value.setText("—");
        binding.layoutMoodStability.value.setText("—");
        binding.layoutLongestBestDay.value.setText("—");
        binding.layoutAchievementsUnlocked.value.setText("—");
    }

    @Override
    protected String getAnalyticsName() {
        return "Yearly Report - At a Glance";
    }
}
