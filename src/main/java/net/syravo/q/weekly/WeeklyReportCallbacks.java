/*
 * Two callbacks for when the report is shown or hidden.
 */
package net.syravo.q.weekly;

public interface WeeklyReportCallbacks {

    void onShow();

    void onHide();

}
