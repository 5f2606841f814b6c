package net.syravo.presenter;

import java.io.File;

import net.syravo.g.options.ColorScheme;
import net.syravo.g.options.DateRange;
import net.syravo.g.options.FilterState;
import net.syravo.g.options.SortOrder;

/**
 * PDF export: runs the export for a filter and holds the export settings: date range, sort order,
 * colour scheme and whether counts are shown.
 */
public interface ExportContract extends BaseView {
    /**
     * Every registered callback hears how an export ended.
     */
    interface ExportCallback {
        void onApplicationError();

        void onNoDataForRange();

        void onExportFinished(File pdfFile);
    }

    boolean isExporting();

    void addCallback(ExportCallback callback);

    void export(FilterState state);

    void removeCallback(ExportCallback callback);

    void setDateRange(DateRange selection);

    DateRange getDateRange();

    SortOrder getSortOrder();

    void setSortOrder(SortOrder sortOrder);

    ColorScheme getColorScheme();

    void setColorScheme(ColorScheme colorScheme);

    boolean isColorVersionEnabled();

    boolean isShowCounts();

    void setShowCounts(boolean isShowCounts);
}
