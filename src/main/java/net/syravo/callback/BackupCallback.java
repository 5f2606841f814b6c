/*
 * Callback that receives a backup result as a chart type with its chart data.
 */
package net.syravo.callback;

import net.syravo.g.advancedstats.BaseChartData;
import net.syravo.g.advancedstats.ChartType;

public interface BackupCallback {
    void onBackupResult(ChartType chartType, BaseChartData statsBundle);
}
