/*
 * Receives the outcome of a report request through three separate hooks.
 */
package net.syravo.callback;

import net.syravo.model.reports.ReportData;

public interface StatsCallback<TResult extends ReportData> {

    void onStart();
    void onResult(TResult result);
    void onFinish();

}
