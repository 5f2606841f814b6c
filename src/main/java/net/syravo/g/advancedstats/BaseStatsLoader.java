/*
 * Runs a stats load in two stages. A subclass's startLoading gathers a ChartInput asynchronously
 * and reports it through ResultCallback. load() validates that input and sends errors and empty
 * inputs straight to the LoaderCallback. Otherwise it runs createResult on the AsyncTask thread
 * pool and delivers onLoaded from onPostExecute on the main thread. A single CancellationSignal
 * per loader is shared by both stages.
 */
package net.syravo.g.advancedstats;

import android.content.Context;
import android.os.AsyncTask;
import android.os.CancellationSignal;

import net.syravo.presenter.Modules;
import net.syravo.presenter.YearlyReportDataContract;
import net.syravo.util.AppLogger;

public abstract class BaseStatsLoader<TInputData extends ChartInput, TResultData extends BaseChartData> {

    /**
     * Never replaced, so once cancel() is called every later load on this loader delivers nothing.
     */
    private CancellationSignal cancellationSignal = new CancellationSignal();

    abstract public TResultData createDefault(Context context);

    abstract protected void startLoading(AdvancedStatsDataRequest dataRequest, CancellationSignal signal, ResultCallback<TInputData> callback);

    abstract protected TResultData createResult(TInputData charInput);

    /**
     * Looks up the entry module from the Modules singleton on each call.
     */
    protected YearlyReportDataContract getRepository() {
        return Modules.getInstance().getEntryModule();
    }

    /**
     * onEmpty receives a BaseChartData rather than TResultData, because it carries the input's own
     * empty result.
     */
    public interface LoaderCallback<TResultData> {

        void onEmpty(BaseChartData baseChartData);

        void onError();

        void onLoaded(TResultData data);

    }

    public void cancel() {
        cancellationSignal.cancel();
    }

    public void load(AdvancedStatsDataRequest dataRequest, BaseStatsLoader.LoaderCallback<TResultData> callback) {
        startLoading(dataRequest, cancellationSignal, new ResultCallback<TInputData>() {

            @Override
            public void onResult(TInputData inputData) {
                // Drops input that arrives after cancel(). A task that has already started does
                // not deliver onLoaded after cancel() either.
                if (!cancellationSignal.isCanceled()) {
                    // validate returns true on error; messages go to the asset module, which
                    // serves as the ReminderView.
                    if (inputData.validate(Modules.getInstance().getAssetModule())) {
                        AppLogger.logError(new Throwable("Input data error!"));
                        callback.onError();
                    } else if (inputData.hasNoEntries()) {
                        callback.onEmpty(inputData.createResult());
                    } else {
                        // Each load starts a new task with one input; callback::onLoaded is
                        // adapted to TaskCallback.
                        new LoadTask(callback::onLoaded).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, inputData);
                    }
                }
            }
        });
    }

    private interface TaskCallback<TResultData> {

        void onResult(TResultData data);

    }

    /**
     * An inner class so it can call the loader's createResult and read its cancellationSignal.
     */
    private class LoadTask extends AsyncTask<TInputData, Void, TResultData> {

        private TaskCallback<TResultData> callback;

        public LoadTask(TaskCallback<TResultData> callback) {
            this.callback = callback;
        }

        @Override
        @SafeVarargs
        protected final TResultData doInBackground(TInputData... charInputData) {
            // Falls back to BaseChartData.EMPTY unless exactly one input was passed.
            TResultData chartData = (TResultData) BaseChartData.EMPTY;
            if (charInputData.length == 1) {
                chartData = createResult(charInputData[0]);
            } else {
                AppLogger.logError(new Throwable("Wrong number of arguments!"));
            }
            return chartData;
        }

        @Override
        protected void onPostExecute(TResultData data) {
            // Runs on the main thread; a cancel() after the task started still keeps the result
            // from being delivered.
            if (callback != null && !cancellationSignal.isCanceled()) {
                callback.onResult(data);
            }
        }

    }

}
