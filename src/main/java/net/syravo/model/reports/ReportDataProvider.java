package net.syravo.model.reports;

import android.content.Context;

import net.syravo.callback.ResultCallback;
import net.syravo.presenter.YearlyReportDataContract;

/**
 * fetch reports its result or a String error through the callback; compute returns sample values
 * directly.
 */
public interface ReportDataProvider<TRequest extends ReportRequest, TResult extends ReportData> {

    /**
     * Repository used as data provider.
     */
    YearlyReportDataContract getRepository();

    /**
     * Fetch result for the given request.
     */
    void fetch(TRequest request, ResultCallback<TResult, String> callback);

    /**
     * Creates a result filled with sample values.
     */
    TResult compute(Context context);

}
