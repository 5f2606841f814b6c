/*
 * Answers state questions about WorkManager jobs: each has-method returns true when any WorkInfo
 * in the list is in the given state, and isFailed checks a single job.
 */
package net.syravo.util;

import androidx.work.WorkInfo;

import java.util.List;

public class WorkStateUtil {

    /**
     * isFinished is true for SUCCEEDED, FAILED and CANCELLED, so this catches enqueued, running
     * and blocked work.
     */
    public static boolean hasUnfinished(List<WorkInfo> workInfoList) {
        return CollectionUtils2.anyMatch(workInfoList, wi -> !wi.getState().isFinished());
    }

    public static boolean hasCancelled(List<WorkInfo> workInfoList) {
        return CollectionUtils2.anyMatch(workInfoList, wi -> WorkInfo.State.CANCELLED.equals(wi.getState()));
    }

    public static boolean hasEnqueued(List<WorkInfo> workInfoList) {
        return CollectionUtils2.anyMatch(workInfoList, wi -> WorkInfo.State.ENQUEUED.equals(wi.getState()));
    }

    public static boolean hasRunning(List<WorkInfo> workInfoList) {
        return CollectionUtils2.anyMatch(workInfoList, wi -> WorkInfo.State.RUNNING.equals(wi.getState()));
    }

    public static boolean isFailed(WorkInfo workInfo) {
        return WorkInfo.State.FAILED.equals(workInfo.getState());
    }

}
