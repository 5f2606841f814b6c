/*
 * Receives a loader's finished input data once loading completes.
 */
package net.syravo.g.advancedstats;

public interface ResultCallback<TInputData> {
    void onResult(TInputData inputData);
}
