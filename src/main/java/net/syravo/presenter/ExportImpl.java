/*
 * Runs one PDF export of the day entries in a filter's time range, and stores the PDF settings
 * (period, sort order, colour scheme, counts) in AppPreferences. export loads the range's entries,
 * waits for the moods to load, then runs PdfExportTask into a fixed file. The exporting flag
 * blocks a second export until the empty-range, success or failure branch clears it, and
 * registered callbacks hear the outcome.
 */
package net.syravo.presenter;

import android.content.Context;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.syravo.AppPreferences;
import net.syravo.emoji.Mood;
import net.syravo.g.options.ColorScheme;
import net.syravo.g.options.DateRange;
import net.syravo.g.options.FilterState;
import net.syravo.g.options.SortOrder;
import net.syravo.model.DayEntryGroup;
import net.syravo.model2.Pair2;
import net.syravo.pdf.PdfExportTask;

/**
 * Writes the day entries of the filter's time range to a PDF file with PdfExportTask, and keeps
 * the PDF export settings in AppPreferences. One export runs at a time.
 */
public class ExportImpl implements ExportContract {

    private Context context;
    /**
     * A set, so a callback added twice is notified once, and notification order is not fixed.
     */
    private Set<ExportCallback> callbacks = new HashSet<>();
    private boolean exporting = false;

    public ExportImpl(Context context) {
        this.context = context;
    }

    @Override
    public boolean isExporting() {
        return exporting;
    }

    @Override
    public void addCallback(ExportCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void removeCallback(ExportCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public void export(FilterState state) {
        // A call made while an export runs is dropped, with no callback.
        if (exporting) {
            return;
        }
        exporting = true;

        Pair2<Long, Long> range = state.getTimeRange();
        // The range is read once and used for both the query and the task, so the PDF covers the
        // days that were queried.
        Modules.getInstance().getEntryModule().getEntriesInRange(range.first, range.second, days -> {
            if (days.isEmpty()) {
                exporting = false;
                // Callbacks are notified over a copy, so one that removes itself does not disturb
                // the loop. The flag is cleared before notifying, so a callback may start a new
                // export.
                for (ExportCallback callback : new HashSet<>(callbacks)) {
                    callback.onNoDataForRange();
                }
            } else {
                Modules.getInstance().getSyncStateModule().whenEntriesLoaded(moods -> startTask(state, range, days, moods));
            }
        });
    }

    private void startTask(FilterState state, Pair2<Long, Long> range, List<DayEntryGroup> days, List<Mood> moods) {
        // Every export targets the same file, export/syravo_export.pdf under the app's files
        // directory.
        File directory = new File(context.getFilesDir(), "export");
        directory.mkdirs();
        File file = new File(directory, "syravo_export.pdf");

        // The task gets the range bounds and filter state, and its data (days, moods, target file)
        // through execute. onSuccess hands the file to the callbacks and onFailure reports an
        // application error; both clear the flag first.
        new PdfExportTask(context, range.first, range.second, state, new PdfExportTask.ExportCallback() {
            @Override
            public void onSuccess() {
                exporting = false;
                for (ExportCallback callback : new HashSet<>(callbacks)) {
                    callback.onExportFinished(file);
                }
            }

            @Override
            public void onFailure() {
                exporting = false;
                for (ExportCallback callback : new HashSet<>(callbacks)) {
                    callback.onApplicationError();
                }
            }
        }).execute(new PdfExportTask.ExportData(days, moods, file));
    }

    @Override
    public void setDateRange(DateRange selection) {
        AppPreferences.putValue(AppPreferences.exportPdfPeriodKey, selection.getKey());
    }

    @Override
    public DateRange getDateRange() {
        // Stored keys are matched by a linear search, and a key that matches no DateRange falls
        // back to LAST_THIRTY_DAYS. getSortOrder and getColorScheme follow the same pattern, with
        // NEWEST_FIRST and COLOR.
        int key = AppPreferences.getValue(AppPreferences.exportPdfPeriodKey);
        for (DateRange range : DateRange.values()) {
            if (range.getKey() == key) {
                return range;
            }
        }
        return DateRange.LAST_THIRTY_DAYS;
    }

    @Override
    public SortOrder getSortOrder() {
        int key = AppPreferences.getValue(AppPreferences.exportPdfOrderKey);
        for (SortOrder order : SortOrder.values()) {
            if (order.getKey() == key) {
                return order;
            }
        }
        return SortOrder.NEWEST_FIRST;
    }

    @Override
    public void setSortOrder(SortOrder sortOrder) {
        AppPreferences.putValue(AppPreferences.exportPdfOrderKey, sortOrder.getKey());
    }

    @Override
    public ColorScheme getColorScheme() {
        int key = AppPreferences.getValue(AppPreferences.exportPdfColorVersionKey);
        for (ColorScheme scheme : ColorScheme.values()) {
            if (scheme.getKey() == key) {
                return scheme;
            }
        }
        return ColorScheme.COLOR;
    }

    @Override
    public void setColorScheme(ColorScheme colorScheme) {
        AppPreferences.putValue(AppPreferences.exportPdfColorVersionKey, colorScheme.getKey());
    }

    @Override
    public boolean isColorVersionEnabled() {
        // The colour version is offered whatever is stored.
        return true;
    }

    @Override
    public boolean isShowCounts() {
        return AppPreferences.getValue(AppPreferences.exportPdfShowCounts);
    }

    @Override
    public void setShowCounts(boolean isShowCounts) {
        AppPreferences.putValue(AppPreferences.exportPdfShowCounts, isShowCounts);
    }

    @Override
    public void onStartup() {
        PresenterLifecycle.attach(this);
    }

    @Override
    public void onStartupDelayed() {
        PresenterLifecycle.pause(this);
    }

    @Override
    public void onStartupAfterOnboarding() {
        PresenterLifecycle.destroy(this);
    }

    @Override
    public void onStartupAfterOnboardingDelayed() {
        PresenterLifecycle.detach(this);
    }
}
