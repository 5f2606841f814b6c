/*
 * onResult keeps only the active scales, then asks the presenter's data module for the month's
 * entry groups. That module's callback builds one ScaleStatsItem per scale and passes the list to
 * the stored callback. buildChart sorts each entry into its day of the month, adds up the values
 * of the scale being charted, and marks the days holding the named mood or tag. The entity names
 * and chart types are copied at construction, so later changes to the caller's maps do not reach a
 * load that is already running.
 */
package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.syravo.R;
import net.syravo.data.common.ScaleChartType;
import net.syravo.data.scales.Scale;
import net.syravo.data.scales.ScaleValue;
import net.syravo.model.DayEntry;
import net.syravo.model.DayEntryGroup;
import net.syravo.model.tag.Tag;
import net.syravo.modules.DataModule;

/**
 * Builds the scale stats rows of a month: takes the scales (active ones), loads the month's
 * entries and gives each scale one value a day, the average of its values that day (0 for days
 * without one, and for days after today). With an entity name set for a scale, the days whose
 * entries have that mood or tag are highlighted and the others dimmed. The rows go to the callback.
 */
public class ScaleChartLoader implements ResultCallback {
    /**
     * Three guidelines, matching the three left labels: maximum, midpoint and minimum.
     */
    private static final int NUMBER_OF_LINES = 3;

    public final ScaleStatsPresenterImpl presenter;
    public final Context context;
    public final YearMonth yearMonth;
    public final LocalDate today;
    public final Map<Long, String> entityNames;
    public final Map<Long, ScaleChartType> chartTypes;
    public final ResultCallback callback;

    public ScaleChartLoader(ScaleStatsPresenterImpl presenter, Context context, YearMonth yearMonth, LocalDate today,
                            Map<Long, String> entityNames, Map<Long, ScaleChartType> chartTypes, ResultCallback callback) {
        this.presenter = presenter;
        this.context = context;
        this.yearMonth = yearMonth;
        this.today = today;
        this.entityNames = new java.util.HashMap<>(entityNames);
        this.chartTypes = new java.util.HashMap<>(chartTypes);
        this.callback = callback;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(Object scales) {
        List<Scale> shown = new ArrayList<>();
        // A null scales result is treated as an empty list, so the callback still gets a list,
        // which is then empty.
        for (Scale scale : scales == null ? new ArrayList<Scale>() : (List<Scale>) scales) {
            if (scale.isActive()) {
                shown.add(scale);
            }
        }
        ((DataModule) presenter.getDataModule()).getEntriesForMonth(yearMonth,
                groups -> callback.onResult(build(shown, groups == null ? new ArrayList<>() : (List<DayEntryGroup>) groups)));
    }

    private List<ScaleStatsItem> build(List<Scale> scales, List<DayEntryGroup> groups) {
        List<ScaleStatsItem> items = new ArrayList<>();
        for (Scale scale : scales) {
            String entityName = entityNames.get(scale.getId());
            ScaleChartType type = chartTypes.get(scale.getId());
            // A scale with no chart type in the map is shown as a LINE chart.
            items.add(new ScaleStatsItem(scale, entityName, type != null ? type : ScaleChartType.LINE,
                    scale.isExpandedInStats(), buildChart(scale, entityName, type != null ? type : ScaleChartType.LINE, groups)));
        }
        return items;
    }

    private ScaleChartData buildChart(Scale scale, String entityName, ScaleChartType type, List<DayEntryGroup> groups) {
        // One slot per day of the month, so a 30-day month gives 30 slots at indices 0 to 29.
        int days = yearMonth.lengthOfMonth();
        float[] sums = new float[days];
        int[] counts = new int[days];
        boolean[] entityDays = new boolean[days];
        for (DayEntryGroup group : groups) {
            for (DayEntry entry : group.getEntries()) {
                LocalDate date = entry.getDate();
                // Entries after today or outside the month are skipped, so their slots stay 0 and
                // are not marked.
                if (date.isAfter(today) || !YearMonth.from(date).equals(yearMonth)) {
                    continue;
                }
                // Day 1 of the month maps to index 0.
                int index = date.getDayOfMonth() - 1;
                // A day is marked for the entity even when the entry has no value for this scale.
                if (entityName != null && hasEntity(entry, entityName)) {
                    entityDays[index] = true;
                }
                if (entry.scaleValues != null) {
                    for (ScaleValue value : entry.scaleValues) {
                        Integer number = valueOf(value);
                        // Only values of this scale that convert to a number are counted; a value
                        // where valueOf gives null is skipped.
                        if (value.getScaleId() == scale.getId() && number != null) {
                            sums[index] += number;
                            counts[index]++;
                        }
                    }
                }
            }
        }
        ScaleChartData data = new ScaleChartData();
        data.type = type;
        data.values = new float[days];
        data.highlighted = new boolean[days];
        for (int i = 0; i < days; i++) {
            // The value is the day's average: values 4 and 6 on one day give 5. A day with no
            // values gives 0.
            data.values[i] = counts[i] > 0 ? sums[i] / counts[i] : 0;
            // Without an entity name every day is highlighted; with one, only the marked days are
            // highlighted.
            data.highlighted[i] = entityName == null || entityDays[i];
        }
        // Only the current month is charted, so the previous-period arrays are empty.
        data.previousValues = new float[0];
        data.previousHighlighted = new boolean[0];
        int min = scale.getMin();
        int max = scale.getMax();
        data.maxValue = max;
        data.numberOfLines = NUMBER_OF_LINES;
        data.dottedLines = true;
        // The midpoint uses integer division: minimum 1 and maximum 5 give labels 5, 3 and 1,
        // while minimum 1 and maximum 4 give 4, 2 and 1.
        data.leftLabels = new String[]{String.valueOf(max), String.valueOf((min + max) / 2), String.valueOf(min)};
        // There is one line colour: the scale's colour, or the gray resource when the scale has
        // none.
        data.lineColors = new int[]{ContextCompat.getColor(context, scale.getColor() != null ? scale.getColor().colorResId : R.color.gray_new)};
        // A single threshold at the scale's maximum goes with the single line colour.
        data.thresholds = new float[]{max};
        // Non-highlighted days may be dimmed only when an entity filters the chart.
        data.grayOutAllowed = entityName != null;
        data.labelOffset = 1;
        return data;
    }

    /**
     * A text value counts as its order number; otherwise the number value is used, and otherwise
     * the time value, which may be null.
     */
    private static Integer valueOf(ScaleValue value) {
        if (value.getTextValue() != null) {
            return value.getTextValue().getOrderNumber();
        }
        if (value.getNumberValue() != null) {
            return value.getNumberValue();
        }
        return value.getTimeValue();
    }

    private boolean hasEntity(DayEntry entry, String entityName) {
        // The mood is compared by its label for this context and each tag by its name, with exact,
        // case-sensitive equals; the first match is enough.
        if (entry.getMood() != null && entityName.equals(entry.getMood().getLabel(context))) {
            return true;
        }
        if (entry.getTags() != null) {
            for (Tag tag : entry.getTags()) {
                if (entityName.equals(tag.getName())) {
                    return true;
                }
            }
        }
        return false;
    }
}
