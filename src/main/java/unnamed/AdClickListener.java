/*
 * Click handler whose action is picked by the kind code in arg3 together with the type of arg0.
 * Kind 1 on the On This Day debug screen queues one tile group, today's date with the years of the
 * TileEntry samples, and toasts when processing finishes. Kind 4 on the more-apps screen logs the
 * click and opens a store page. Any other combination does nothing.
 */
package unnamed;

import android.view.View;

public class AdClickListener implements View.OnClickListener {
    public Object arg0;
    public Object arg1;
    public Object arg2;
    public Object arg3;

    public AdClickListener(Object arg0, Object arg1, Object arg2, Object arg3) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public void onClick(View view) {
        // Integer.valueOf(1).equals(arg3) is false for null or any non-Integer value, so a missing
        // kind takes no branch.
        if (Integer.valueOf(1).equals(arg3) && arg0 instanceof net.syravo.activities.DebugOnThisDayActivity) {
            // On This Day debug screen: loads the entries of today's date in each sample's year.
            net.syravo.activities.DebugOnThisDayActivity activity = (net.syravo.activities.DebugOnThisDayActivity) arg0;
            java.util.ArrayList<Integer> yearsAgo = new java.util.ArrayList<>();
            // In this branch arg1 must be a TileEntry array; any other type throws
            // ClassCastException.
            for (TileEntry entry : (TileEntry[]) arg1) {
                yearsAgo.add(entry.yearsAgo);
            }
            net.syravo.model.DayEntry today = new net.syravo.model.DayEntry();
            today.setDateTime(java.util.Calendar.getInstance());
            java.util.ArrayDeque<TileGroup> queue = new java.util.ArrayDeque<>();
            queue.add(new TileGroup(today, yearsAgo));
            // The toast text is arg2's string form followed by " loaded", passed as the completion
            // action of the queue.
            activity.processTileQueue(queue, () -> android.widget.Toast.makeText(activity, arg2 + " loaded", android.widget.Toast.LENGTH_SHORT).show());
        } else if (Integer.valueOf(4).equals(arg3) && arg0 instanceof net.syravo.activities.MoreGreatAppsActivity) {
            // More great apps: a card opens the other app's store page (arg1 its package, arg2 the card's name).
            net.syravo.util.AppLogger.logInfo("more_great_apps_clicked_" + arg2);
            // arg1 becomes the id query value of the store URL, and arg0 is used as the Context
            // that opens it.
            net.syravo.util.LinkOpener.openUrl((android.content.Context) arg0, "https://play.google.com/store/apps/details?id=" + arg1);
        }
    }
}
