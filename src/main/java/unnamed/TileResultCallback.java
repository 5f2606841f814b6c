package unnamed;

import android.widget.Toast;

import java.util.ArrayDeque;
import java.util.List;

import net.syravo.activities.DebugOnThisDayActivity;

/**
 * The entries found for one group: reported to the screen, then the next group of the queue is
 * processed (completion runs when the queue is empty).
 */
public class TileResultCallback {
    public final DebugOnThisDayActivity activity;
    public final TileGroup group;
    public final ArrayDeque<TileGroup> queue;
    public final CompletionCallback completion;
    public final int mode;

    public TileResultCallback(DebugOnThisDayActivity activity, TileGroup group, ArrayDeque<TileGroup> queue,
                              CompletionCallback completion, int mode) {
        this.activity = activity;
        this.group = group;
        this.queue = queue;
        this.completion = completion;
        this.mode = mode;
    }

    public void onResult(List results) {
        Toast.makeText(activity, results.size() + " entries on this day in " + group.datesAgo + " year(s) ago", Toast.LENGTH_SHORT).show();
        activity.processTileQueue(queue, completion);
    }
}
