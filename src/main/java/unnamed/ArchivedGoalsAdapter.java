/*
 * RecyclerView adapter that shows each archived goal as a padded plain TextView with the goal's
 * toString text. A tap is forwarded to the listener when one is set.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** The archived goals, one row each; a tapped row goes to the listener. */
public class ArchivedGoalsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public GoalListListener listener;
    public List<GoalWrapper> items = new ArrayList<>();

    public ArchivedGoalsAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<GoalWrapper> newItems) {
        // The given list is kept by reference, not copied, and every row is redrawn. Later changes
        // to that list need another setItems call to show.
        items = newItems;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        // Padding values are raw pixels, not dp, so the spacing varies with screen density.
        row.setPadding(48, 32, 48, 32);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GoalWrapper goal = items.get(position);
        ((TextView) holder.itemView).setText(goal.toString());
        // The listener is read at tap time, so one set after binding still receives taps; while it
        // is null, taps are ignored.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onGoalClicked(goal);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
