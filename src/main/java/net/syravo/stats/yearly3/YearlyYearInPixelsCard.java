/*
 * Draws a year as a grid of day pixels, filtered by one chosen entry: the overall average mood, a
 * TagItem, a CategoryWrapper or an ActivityWrapper. createContent fills the mood counts, restores
 * the last selection by its stored title, and opens a picker dialog when the combo box is clicked.
 * Each show method writes the header and the stored selection through bindHeader. It then rebuilds
 * the grid from the same entries and year with at most one filter slot set, and closes the dialog.
 * The dialog and its adapter are kept as fields so the adapter is reused and the dialog can be
 * closed from outside.
 */
package net.syravo.stats.yearly3;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

import net.syravo.AppPreferences;
import net.syravo.R;
import net.syravo.adapters.EntityDialogAdapter;
import net.syravo.analysis.EntryStats;
import net.syravo.binding.YearInPixelsBinding;
import net.syravo.model.DayEntryGroup;
import net.syravo.model.reports.ReportType;
import net.syravo.stats.yearly.YearlyYearInPixelsStats;
import net.syravo.model.tag.TagItem;
import net.syravo.g.wrappers.ActivityWrapper;
import net.syravo.g.wrappers.CategoryWrapper;
import net.syravo.g.wrappers.Displayable;
import net.syravo.g.wrappers.ItemWrapper;
import net.syravo.stats.base.BaseStatsCard;
import net.syravo.theme.ColorPalette;
import net.syravo.util.ColorHelper;
import net.syravo.util.CollectionUtils;
import net.syravo.util.DialogFactory;
import net.syravo.util.ItemListBuilder;
import net.syravo.views.custom.StatsCardView;
import net.syravo.views.stats.common.MoodCountsController;

public class YearlyYearInPixelsCard extends BaseStatsCard<YearlyYearInPixelsStats.YearlyYearInPixelsConfig, YearlyYearInPixelsStats.YearlyYearInPixelsData> {

    /**
     * Last picker dialog shown. dismissDialog clears it only while it is still showing.
     */
    private MaterialDialog dialog;
    /**
     * Picker adapter built once by getTagHolder and reused for every dialog.
     */
    private EntityDialogAdapter tagHolder;

    public YearlyYearInPixelsCard(StatsCardView statsCardView) {
        super(statsCardView);
    }

    @Override
    protected boolean isCardEnabled() {
        return true;
    }

    @Override
    protected ReportType getEmptyData() {
        return ReportType.STATS_YEARLY_YEAR_IN_PIXELS;
    }

    @Override
    protected boolean isEmptyStateAllowed() {
        return false;
    }

    @Override
    protected View createContent(ViewGroup itemsHolder, YearlyYearInPixelsStats.YearlyYearInPixelsData data) {
        YearInPixelsBinding binding = YearInPixelsBinding.inflate(getInflater(), itemsHolder, false);

        // Built once per content so that the click listener and the restore step below share the
        // same average item.
        AverageMoodItem averageMoodItem = createAverageItem(data.getEntries());
        binding.comboBox.setOnClickListener(v -> onItemClicked(binding, data, averageMoodItem, v));
        // Mood-group counts are filled once per content and are not touched when the selection
        // changes.
        new MoodCountsController(binding.moodGroupCounts.getRoot()).updateCounts(data.getMoodCounts());

        // Holds the title that bindHeader stored on the last pick or restore.
        String targetName = AppPreferences.getValue(AppPreferences.selectedEntityYearInPixels);

        // Restore the last selected entry, checking each kind in turn
        boolean dontBind = false;

        // The average item is checked first, then activity counts, mood stats and mood days. The
        // first match wins and sets dontBind, so later lists are skipped even if they hold the
        // same name.
        if (averageMoodItem.getTitle().equals(targetName)) {
            showAverageMoodChart(binding, data, averageMoodItem);
            dontBind = true;
        }

        if (!dontBind) {
            TagItem tagItem = (TagItem) CollectionUtils.findItemByName(data.getActivityCounts(), targetName);
            if (tagItem != null) {
                showTagGroupChart(binding, data, tagItem);
                dontBind = true;
            }
        }

        CategoryWrapper categoryWrapper;
        if (!dontBind && (categoryWrapper = (CategoryWrapper) CollectionUtils.findItemByName(data.getMoodStats(), targetName)) != null) {
            showTagActivityChart(binding, data, categoryWrapper);
            dontBind = true;
        }

        ActivityWrapper activityWrapper;
        // If no list matches, no show method runs, and the combo box and grid stay as inflated.
        if (!dontBind && (activityWrapper = (ActivityWrapper) CollectionUtils.findItemByName(data.getMoodDays(), targetName)) != null) {
            showTagMoodChart(binding, data, activityWrapper);
        }

        return binding.getRoot();
    }

    /**
     * The dialog's listeners reach the show methods through these one-line wrappers.
     */
    private void showActivityChart(YearInPixelsBinding binding, YearlyYearInPixelsStats.YearlyYearInPixelsData data, CategoryWrapper categoryWrapper) {
        showTagActivityChart(binding, data, categoryWrapper);
    }

    private void showMoodChart(YearInPixelsBinding binding, YearlyYearInPixelsStats.YearlyYearInPixelsData data, ActivityWrapper activityWrapper) {
        showTagMoodChart(binding, data, activityWrapper);
    }

    private void showAverageChart(YearInPixelsBinding binding, YearlyYearInPixelsStats.YearlyYearInPixelsData data, AverageMoodItem averageMoodItem) {
        showAverageMoodChart(binding, data, averageMoodItem);
    }

    /**
     * The average view passes null for all three filter slots. Each other view fills exactly one:
     * the TagItem's item in the first, the CategoryWrapper's in the second and the
     * ActivityWrapper's in the third.
     */
    private void showAverageMoodChart(YearInPixelsBinding binding, YearlyYearInPixelsStats.YearlyYearInPixelsData data, AverageMoodItem averageMoodItem) {
        bindHeader(binding, averageMoodItem);
        binding.yearInPixelsView.setData(EntryStats.buildYearPixelGrid(
                data.getEntries(), data.getYear(), null, null, null));
        // dismissDialog does nothing when no dialog is showing, so the restore path in
        // createContent can share these methods safely.
        dismissDialog();
    }

    private void showTagMoodChart(YearInPixelsBinding binding, YearlyYearInPixelsStats.YearlyYearInPixelsData data, ActivityWrapper activityWrapper) {
        bindHeader(binding, activityWrapper);
        binding.yearInPixelsView.setData(EntryStats.buildYearPixelGrid(
                data.getEntries(), data.getYear(), null, null, activityWrapper.getItem()));
        dismissDialog();
    }

    private void showTagActivityChart(YearInPixelsBinding binding, YearlyYearInPixelsStats.YearlyYearInPixelsData data, CategoryWrapper categoryWrapper) {
        bindHeader(binding, categoryWrapper);
        binding.yearInPixelsView.setData(EntryStats.buildYearPixelGrid(
                data.getEntries(), data.getYear(), null, categoryWrapper.getItem(), null));
        dismissDialog();
    }

    private void showTagGroupChart(YearInPixelsBinding binding, YearlyYearInPixelsStats.YearlyYearInPixelsData data, TagItem tagItem) {
        bindHeader(binding, tagItem);
        binding.yearInPixelsView.setData(EntryStats.buildYearPixelGrid(
                data.getEntries(), data.getYear(), tagItem.getItem(), null, null));
        dismissDialog();
    }

    /**
     * Writes the title that createContent reads back, so each selection, including the restore
     * itself, refreshes the stored choice.
     */
    private void bindHeader(YearInPixelsBinding binding, ItemWrapper itemWrapper) {
        AppPreferences.putValue(AppPreferences.selectedEntityYearInPixels, itemWrapper.getTitle());
        // The wrapper's int (getItemId) is the item's count, shown next to the label.
        binding.comboBox.setTextWithCount(itemWrapper.getLabel(getContext()), itemWrapper.getItemId());
        // Icons are tinted with the current palette's primary colour from getMoodTarget.
        binding.comboBox.setIcon(itemWrapper.getIcon(getContext(), getMoodTarget()));
    }

    /**
     * Fills the reused adapter with the average item plus entries from activity counts, mood stats
     * and mood days, then shows it. The dialog is kept so that dismissDialog can close it.
     */
    private void showTagDialog(YearInPixelsBinding binding, YearlyYearInPixelsStats.YearlyYearInPixelsData data, AverageMoodItem averageMoodItem) {
        MaterialDialog.Builder builder = DialogFactory.createBaseDialogBuilder(getContext());

        Context context = getContext();
        EntityDialogAdapter tagHolder = getTagHolder(binding, data);
        ItemListBuilder.buildMoodAndActivityItemsWithFilter(context, tagHolder, averageMoodItem, data.getActivityCounts(), data.getMoodStats(), data.getMoodDays());
        builder.adapter(tagHolder, null);

        dialog = builder.show();
    }

    /**
     * The count shown beside the average label is the number of entry groups, so 200 groups show
     * 200. The fixed title "average_mood" is the name compared with the stored selection on
     * restore.
     */
    private AverageMoodItem createAverageItem(List<DayEntryGroup> entryGroups) {
        return new AverageMoodItem(entryGroups.size(), new Displayable() {
            @Override
            public String getLabel(Context context) {
                return context.getString(R.string.average_mood);
            }

            @Override
            public Drawable getIcon(Context context, int colorRes) {
                return ColorHelper.getTintedDrawable(context, R.drawable.ic_average_mood, androidx.core.content.ContextCompat.getColor(context, colorRes));
            }

            @Override
            public String getTitle() {
                return "average_mood";
            }
        });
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

    private EntityDialogAdapter getTagHolder(YearInPixelsBinding binding, YearlyYearInPixelsStats.YearlyYearInPixelsData data) {
        // Created once per card. Its listeners are set on every call, so a pick redraws the
        // binding and data of the content shown now.
        if (tagHolder == null) {
            tagHolder = new EntityDialogAdapter(getContext());
        }
        tagHolder.setListener(TagItem.class, tagItem -> onTagGroupClicked(binding, data, tagItem));
        tagHolder.setListener(CategoryWrapper.class, category -> showActivityChart(binding, data, category));
        tagHolder.setListener(ActivityWrapper.class, activity -> showMoodChart(binding, data, activity));
        tagHolder.setListener(AverageMoodItem.class, item -> showAverageChart(binding, data, item));

        return tagHolder;
    }

    private int getMoodTarget() {
        return ColorPalette.getCurrent().getPrimaryColor();
    }

    private void onItemClicked(YearInPixelsBinding binding, YearlyYearInPixelsStats.YearlyYearInPixelsData data, AverageMoodItem averageMoodItem, View v) {
        showTagDialog(binding, data, averageMoodItem);
    }

    private void onTagGroupClicked(YearInPixelsBinding binding, YearlyYearInPixelsStats.YearlyYearInPixelsData data, TagItem tagItem) {
        showTagGroupChart(binding, data, tagItem);
    }

    /**
     * Wraps the average-mood Displayable together with the entry-group count. Having its own class
     * lets the adapter route its clicks to a separate listener keyed by AverageMoodItem.class.
     */
    private static class AverageMoodItem extends ItemWrapper {
        public AverageMoodItem(int moodCount, Displayable item) {
            super(item, moodCount);
        }
    }
}
