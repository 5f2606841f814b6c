package net.syravo.presenter;

import java.io.File;

import net.syravo.g.options.ColorScheme;
import net.syravo.g.options.DateRange;
import net.syravo.g.options.FilterState;
import net.syravo.g.options.SortOrder;

/**
 * Holds export settings: filter, date range, sort order, colour scheme and whether goals are
 * included.
 */
public interface ExportContract extends BaseView {
    /**
     * Both generatePreview and generateExport report progress through this callback.
     */
    interface ExportCallback {
        void onStarted();

        void onFailed();

        void onFileReady(File fileToShare);
    }

    boolean isInProgress();

    void generatePreview(ExportCallback callback);

    void setFilterState(FilterState state);

    void generateExport(ExportCallback callback);

    void setDateRange(DateRange selection);

    DateRange getDateRange();

    SortOrder getSortOrder();

    void setSortOrder(SortOrder sortOrder);

    ColorScheme getColorScheme();

    void setColorScheme(ColorScheme colorScheme);

    boolean canExport();

    boolean isGoalsIncluded();

    void setGoalsIncluded(boolean isGoalsIncluded);
}
