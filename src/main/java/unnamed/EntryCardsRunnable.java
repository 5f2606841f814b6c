package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import net.syravo.activities.DebugEntryCardsActivity;

/**
 * Steps of the debug entry cards after the list is shown: 2 restores the scroll after a click,
 * 3 inspects the highlighted card.
 */
public class EntryCardsRunnable implements Runnable {
    public final DebugEntryCardsActivity activity;
    public final int step;

    public EntryCardsRunnable(DebugEntryCardsActivity activity, int step) {
        this.activity = activity;
        this.step = step;
    }

    @Override
    public void run() {
        if (step == 2) {
            activity.restoreScroll();
            return;
        }
        if (activity.highlightIndex >= 0) {
            RecyclerView.ViewHolder holder = ((ActivityDebugEntryCardsBinding) activity.binding).recyclerView
                    .findViewHolderForAdapterPosition(activity.highlightIndex);
            if (holder != null && holder.itemView instanceof ViewGroup) {
                activity.inspectGroup((ViewGroup) holder.itemView);
            }
        }
    }
}
