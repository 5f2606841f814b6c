/*
 * Shows how often a chosen tag or tag group was logged in each month of a year, with a picker to
 * switch between them. createContent restores the last choice from a stored preference by name,
 * falling back to the first tag. It binds the combo box label, count and icon plus the monthly
 * chart, and opens a picker dialog on click. Picking an entry stores its title in the same
 * preference, closes the dialog and rebinds the same binding and data. The dialog and its adapter
 * are kept as fields so the adapter is reused and the dialog can be closed from outside.
 */
package net.syravo.stats.yearly3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Arrays;

import net.syravo.AppPreferences;
import net.syravo.adapters.EntityDialogAdapter;
import net.syravo.binding.MonthlyActivityCountBinding;
import net.syravo.charts.data.ExtendedChartData;
import net.syravo.model.reports.ReportType;
import net.syravo.stats.yearly.YearlyMonthlyActivityCountStats;
import net.syravo.model.tag.Tag;
import net.syravo.model.tag.TagGroup;
import net.syravo.model.tag.TagItem;
import net.syravo.g.wrappers.CategoryWrapper;
import net.syravo.stats.base.BaseStatsCard;
import net.syravo.theme.ColorPalette;
import net.syravo.util.AppLogger;
import net.syravo.util.CollectionUtils;
import net.syravo.util.DialogFactory;
import net.syravo.util.ItemListBuilder;
import net.syravo.views.custom.StatsCardView;

public class YearlyMonthlyTagActivityCard extends BaseStatsCard<YearlyMonthlyActivityCountStats.YearlyMonthlyActivityCountConfig, YearlyMonthlyActivityCountStats.YearlyMonthlyActivityCountData> {

    /**
     * Last picker dialog shown. dismissDialog closes and clears it only while it is still showing,
     * so a dialog closed some other way stays referenced here.
     */
    private MaterialDialog dialog;
    /**
     * Picker adapter, created lazily by getTagHolder and reused for every dialog this card opens.
     */
    private EntityDialogAdapter tagHolder;

    public YearlyMonthlyTagActivityCard(StatsCardView statsCardView) {
        super(statsCardView);
    }

    @Override
    protected boolean isCardEnabled() {
        return true;
    }

    @Override
    protected ReportType getEmptyData() {
        return ReportType.STATS_YEARLY_MONTHLY_ACTIVITY_COUNT;
    }

    @Override
    protected boolean isEmptyStateAllowed() {
        return false;
    }

    @Override
    protected View createContent(ViewGroup itemsHolder, YearlyMonthlyActivityCountStats.YearlyMonthlyActivityCountData data) {
        MonthlyActivityCountBinding binding = MonthlyActivityCountBinding.inflate(getInflater(), itemsHolder, false);

        // The stored name is matched against the summary's tags first, and only when no tag
        // matches against its tag groups.
        Tag selectedTag = (Tag) CollectionUtils.findTypeByName(data.getSummary().getKeys(), getShareTarget());
        TagGroup selectedTagGroup = null;
        if (selectedTag == null) {
            selectedTagGroup = (TagGroup) CollectionUtils.findTypeByName(data.getSummary().getOtherKeys(), getShareTarget());
        }
        // Fall back to the default tag when the saved selection is not found
        if (selectedTag == null && selectedTagGroup == null) {
            selectedTag = (Tag) data.getSummary().getFirstKey();
        }

        // If the fallback also gives null, neither branch binds: the combo box and chart keep
        // their inflated state and only an error is logged.
        if (selectedTag != null) {
            bindTag(binding, data, selectedTag);
        } else if (selectedTagGroup != null) {
            bindTagGroup(binding, data, selectedTagGroup);
        } else {
            AppLogger.logRuntimeError(new RuntimeException("Selected tag and tag group is null. Should not happen!"));
        }

        // The lambda captures this binding and data, so the picker rebinds the content this call
        // built.
        binding.selectTagComboBox.setOnClickListener(v -> onShareClicked(binding, data, v));

        return binding.getRoot();
    }

    /**
     * Reached from the dialog's CategoryWrapper entries; the wrapped item is charted as a tag
     * group through bindTagGroup.
     */
    private void showTagCountChart(MonthlyActivityCountBinding binding, YearlyMonthlyActivityCountStats.YearlyMonthlyActivityCountData data, CategoryWrapper category) {
        showTagChart(binding, data, category);
    }

    private void showTagChart(MonthlyActivityCountBinding binding, YearlyMonthlyActivityCountStats.YearlyMonthlyActivityCountData data, CategoryWrapper category) {
        // The title is stored under the key getShareTarget reads, so a later createContent looks
        // this choice up by it.
        shareText(category.getTitle());
        dismissDialog();
        bindTagGroup(binding, data, category.getItem());
    }

    /**
     * Reached from the dialog's TagItem entries; the wrapped item is charted as a single tag
     * through bindTag.
     */
    private void showTagGroupChart(MonthlyActivityCountBinding binding, YearlyMonthlyActivityCountStats.YearlyMonthlyActivityCountData data, TagItem tagItem) {
        shareText(tagItem.getTitle());
        dismissDialog();
        bindTag(binding, data, tagItem.getItem());
    }

    /**
     * Turns monthly counts into bar data. A month with a zero count gets -1 and no label, while
     * other months keep their count as both value and label. The top of the scale is the highest
     * count rounded up to a multiple of five. For example, counts {0, 3, 12} give data {-1, 3,
     * 12}, labels {null, "3", "12"} and a maximum of 15. If every month is zero, the maximum stays
     * 0. All bars use the theme's primary colour.
     */
    private ExtendedChartData createChartData(Integer[] counts, String[] shortMonthNames) {
        float[] data = new float[counts.length];
        String[] positionLabels = new String[counts.length];
        int highest = 0;

        for (int i = 0; i < counts.length; i++) {
            if (counts[i] == 0) {
                data[i] = -1;
                positionLabels[i] = null;
            } else {
                data[i] = counts[i];
                positionLabels[i] = String.valueOf(counts[i]);
                if (highest < counts[i]) {
                    highest = counts[i];
                }
            }
        }

        int maxValue = roundUpToFive(highest);
        int[] colors = new int[counts.length];
        Arrays.fill(colors, ContextCompat.getColor(getContext(), ColorPalette.getCurrent().getPrimaryColor()));

        return new ExtendedChartData(
                data, shortMonthNames, positionLabels, true, colors,
                6, maxValue, null);
    }

    /**
     * Sets the combo box text with the tag's total from getActivityCounts and the tag's icon in
     * the primary colour, then charts the tag's monthly counts. A null tag or missing counts only
     * logs an error, so the previous chart stays in place.
     */
    private void bindTag(MonthlyActivityCountBinding binding, YearlyMonthlyActivityCountStats.YearlyMonthlyActivityCountData data, Tag tag) {
        if (tag != null) {
            binding.selectTagComboBox.setTextWithCount(tag.getLabel(getContext()), CollectionUtils.getCountByType(data.getActivityCounts(), tag));
            binding.selectTagComboBox.setIcon(tag.getIcon(getContext(), ColorPalette.getCurrent().getPrimaryColor()));

            Integer[] rawData = data.getSummary().getCounts(tag);
            if (rawData != null) {
                binding.monthlyActivityChart.setChartData(createChartData(rawData, data.getMonthNames()));
            } else {
                AppLogger.logRuntimeError(new RuntimeException("Selected tag counts are null. Should not happen!"));
            }
        } else {
            AppLogger.logRuntimeError(new RuntimeException("Selected tag is null. Should not happen!"));
        }
    }

    /**
     * Mirrors bindTag for a tag group, but the total comes from getMonthlyCounts and the monthly
     * series from getOtherCounts.
     */
    private void bindTagGroup(MonthlyActivityCountBinding binding, YearlyMonthlyActivityCountStats.YearlyMonthlyActivityCountData data, TagGroup tagGroup) {
        if (tagGroup != null) {
            binding.selectTagComboBox.setTextWithCount(tagGroup.getLabel(getContext()), CollectionUtils.getCountByType(data.getMonthlyCounts(), tagGroup));
            binding.selectTagComboBox.setIcon(tagGroup.getIcon(getContext(), ColorPalette.getCurrent().getPrimaryColor()));

            Integer[] rawData = data.getSummary().getOtherCounts(tagGroup);
            if (rawData != null) {
                binding.monthlyActivityChart.setChartData(createChartData(rawData, data.getMonthNames()));
            } else {
                AppLogger.logRuntimeError(new RuntimeException("Selected tag group counts are null. Should not happen!"));
            }
        } else {
            AppLogger.logRuntimeError(new RuntimeException("Selected tag group is null. Should not happen!"));
        }
    }

    private void shareText(String shareText) {
        // The only write to the selection preference in this card; every pick from the dialog
        // passes through here.
        AppPreferences.putValue(getShareSetting(), shareText);
    }

    /**
     * Fills the reused adapter with entries built from the activity and monthly counts and shows
     * it as a list dialog. The returned dialog is kept so that a pick or hideDialog can dismiss
     * it.
     */
    private void showShareDialog(MonthlyActivityCountBinding binding, YearlyMonthlyActivityCountStats.YearlyMonthlyActivityCountData data) {
        MaterialDialog.Builder builder = DialogFactory.createBaseDialogBuilder(getContext());

        Context context = getContext();
        EntityDialogAdapter tagHolder = getTagHolder(binding, data);
        ItemListBuilder.buildActivityItems(context, tagHolder, data.getActivityCounts(), data.getMonthlyCounts());

        builder.adapter(tagHolder, null);

        dialog = builder.show();
    }

    /**
     * Public entry point to close an open picker; it does nothing when no dialog is showing.
     */
    public void hideDialog() {
        dismissDialog();
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    private EntityDialogAdapter getTagHolder(MonthlyActivityCountBinding binding, YearlyMonthlyActivityCountStats.YearlyMonthlyActivityCountData data) {
        // Created once per card. Its listeners are set on every call, so a pick redraws the
        // binding and data of the content shown now.
        if (tagHolder == null) {
            tagHolder = new EntityDialogAdapter(getContext());
        }
        tagHolder.setListener(TagItem.class, tagItem -> onTagGroupClicked(binding, data, tagItem));
        tagHolder.setListener(CategoryWrapper.class, category -> showTagCountChart(binding, data, category));

        return tagHolder;
    }

    /**
     * Steps up one at a time until the number divides by five: 12 becomes 15, 15 stays 15 and 0
     * stays 0. A negative input such as -3 climbs to 0, because Java's remainder keeps the sign.
     */
    private int roundUpToFive(int number) {
        while (number % 5 != 0) {
            ++number;
        }
        return number;
    }

    private String getShareTarget() {
        return AppPreferences.getValue(getShareSetting());
    }

    /**
     * Both the read in getShareTarget and the write in shareText go through this one key, so
     * changing it moves the stored selection for both.
     */
    private AppPreferences.PreferenceKey<String> getShareSetting() {
        return AppPreferences.selectedTagNameForMonthlyActivityChart;
    }

    private void onShareClicked(MonthlyActivityCountBinding binding, YearlyMonthlyActivityCountStats.YearlyMonthlyActivityCountData data, View view) {
        showShareDialog(binding, data);
    }

    private void onTagGroupClicked(MonthlyActivityCountBinding binding, YearlyMonthlyActivityCountStats.YearlyMonthlyActivityCountData data, TagItem tagItem) {
        showTagGroupChart(binding, data, tagItem);
    }

}
