/*
 * Receives a loaded list and sends it one of two ways, chosen by what the fields hold.
 */
package unnamed;

import java.util.ArrayList;

public class LoadCallback2 {
    public Object arg0;
    public Object arg1;
    public Object arg2;
    public Object arg3;

    public LoadCallback2(Object arg0, Object arg1, Object arg2, Object arg3) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    /** Hands the loaded list to the result callback it wraps, if any. */
    public void onResult(ArrayList arg0) {
        // For the debug insights screen, the list is drawn here and nothing is forwarded.
        if (this.arg0 instanceof net.syravo.activities.DebugInsightsActivity) {
            // Debug insights: a title row for the time range and scope, then one card per insight.
            net.syravo.activities.DebugInsightsActivity activity = (net.syravo.activities.DebugInsightsActivity) this.arg0;
            android.widget.LinearLayout container = ((DebugInsightsBinding) activity.binding).container;
            android.widget.TextView title = new android.widget.TextView(activity);
            // For example, fields "A" and "B" with three insights give the title "A / B (3)".
            title.setText(arg1 + " / " + arg2 + " (" + arg0.size() + ")");
            title.setPadding(0, ScreenUtils.dpToPx(16, activity), 0, ScreenUtils.dpToPx(8, activity));
            container.addView(title);
            for (Object insight : arg0) {
                // Inflated without attaching, then added, so each card gets the container's layout
                // params.
                android.view.View row = activity.getLayoutInflater().inflate(net.syravo.R.layout.card_insight_reports, container, false);
                row.setVisibility(android.view.View.VISIBLE);
                // Each element must be an Insight, or the cast throws.
                activity.renderInsight(row, (Insight) insight);
                container.addView(row);
                // counter keeps growing across calls, since it is never reset here.
                activity.counter++;
            }
            return;
        }
        // Otherwise the list goes to arg2 only if arg2 is a ResultCallback, and is dropped if not.
        if (arg2 instanceof ResultCallback) {
            ((ResultCallback) arg2).onResult(arg0);
        }
    }
}
