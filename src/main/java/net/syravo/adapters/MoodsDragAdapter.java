/*
 * Feeds a draggable mood list (a DragItemAdapter from the draglistview library) in which MoodGroup
 * delimiter rows are inserted between runs of moods. setMoods builds this mixed list and hands it
 * to the base adapter. MoodViewHolder forwards row clicks to the MoodClickListener. Its
 * context-menu button resolves the anchor's location relative to the attached RecyclerView before
 * calling the MoodContextMenuListener. View type 1 is a mood and type 2 a delimiter.
 */
package net.syravo.adapters;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.woxthebox.draglistview.DragItemAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.syravo.R;
import net.syravo.emoji.Mood;
import net.syravo.emoji.MoodGroup;
import net.syravo.util.AppLogger;
import net.syravo.util.ColorHelper;
import net.syravo.util.ViewUtils;

public class MoodsDragAdapter extends DragItemAdapter<Object, DragItemAdapter.ViewHolder> {

    public static class DelimiterViewHolder extends DragItemAdapter.ViewHolder {

        public DelimiterViewHolder(View itemView) {
            super(itemView, R.id.reorder_handle, false);
        }

    }

    public class MoodViewHolder extends DragItemAdapter.ViewHolder {

        public ImageView moodIcon;
        public TextView moodName;
        public View premiumBadge;

        public MoodViewHolder(View itemView) {
            super(itemView, R.id.reorder_handle, false);

            moodIcon = itemView.findViewById(R.id.mood_icon);
            moodName = itemView.findViewById(R.id.mood_name);

            premiumBadge = itemView.findViewById(R.id.premium_badge);
            // The premium badge background must be a GradientDrawable for this cast; it receives
            // the theme gradient colors.
            ColorHelper.setGradientThemeColor(itemView.getContext(), (GradientDrawable) premiumBadge.getBackground());
            ColorHelper.tintViewAsIcon(itemView.findViewById(R.id.reorder_handle));

            View iconContextMenu = itemView.findViewById(R.id.icon_context_menu);
            iconContextMenu.setOnClickListener(view -> onContextMenuClicked(iconContextMenu, view));
        }

        private void onContextMenuClicked(View anchorView, View clickedView) {
            // getAdapterPosition() can be -1 here; like onItemClicked, this call checks
            // for it.
            if (getAdapterPosition() != -1) {
                // Reads the mood from the base adapter's item list, while onItemClicked reads the
                // items field that setMoods passed to it.
                showContextMenu((Mood) getItemList().get(getAdapterPosition()), anchorView);
            }
        }

        @Override
        public void onItemClicked(View view) {
            if (clickListener != null && getAdapterPosition() != -1) {
                clickListener.onMoodClicked((Mood) items.get(getAdapterPosition()));
            }
        }

    }

    public interface MoodClickListener {
        void onMoodClicked(Mood mood);
    }

    public interface MoodContextMenuListener {
        void onContextMenuRequested(Mood mood, int[] location);
    }

    private Context context;

    private List<Object> items = Collections.emptyList();
    private MoodClickListener clickListener;
    private MoodContextMenuListener contextMenuListener;

    /**
     * Set only in onAttachedToRecyclerView; until then, showContextMenu logs and does nothing.
     */
    private ViewGroup recyclerView;

    private int blackColor;
    private int grayColor;

    public MoodsDragAdapter(Context context) {
        this.context = context;
        this.setHasStableIds(true);
        this.blackColor = ContextCompat.getColor(context, R.color.black);
        this.grayColor = ContextCompat.getColor(context, R.color.text_gray);
    }

    /**
     * Emits a group header before the first mood and whenever a mood's group differs (by
     * reference) from the previous mood's group. For example, groups A, A, B, A give A, m1, m2, B,
     * m3, A, m4, so a group can repeat. The list must not be empty, because the first mood seeds
     * the header.
     */
    private List<Object> toMoodsWithDelimiters(List<Mood> moods) {
        List<Object> moodsWithDelimiters = new ArrayList<>();

        MoodGroup delimiter = moods.get(0).getMoodGroup();
        moodsWithDelimiters.add(delimiter);
        for (Mood mood : moods) {
            if (mood.getMoodGroup() != delimiter) {
                delimiter = mood.getMoodGroup();
                moodsWithDelimiters.add(delimiter);
                moodsWithDelimiters.add(mood);
            } else {
                moodsWithDelimiters.add(mood);
            }
        }

        return moodsWithDelimiters;
    }

    private void showContextMenu(Mood mood, View view) {
        if (contextMenuListener != null) {
            if (recyclerView != null) {
                int[] location = ViewUtils.getRelativeLocation(view, recyclerView);
                contextMenuListener.onContextMenuRequested(mood, location);
            } else {
                AppLogger.logRuntimeError(new IllegalStateException("Recycler view is not attached yet!"));
            }
        } else {
            AppLogger.logRuntimeError(new IllegalStateException("Context menu listener does not exist!"));
        }
    }

    private void bindMood(MoodViewHolder holder, Mood mood) {
        // Only custom moods show the grab view; inactive moods get gray text and a visible premium
        // badge.
        holder.mGrabView.setVisibility(mood.isCustom() ? View.VISIBLE : View.INVISIBLE);
        holder.moodIcon.setImageDrawable(mood.getDrawable(context));
        holder.moodName.setText(mood.getLabel(context));
        holder.moodName.setTextColor(mood.isActive() ? blackColor : grayColor);
        holder.premiumBadge.setVisibility(mood.isActive() ? View.GONE : View.VISIBLE);
    }

    ///////////////////
    // Overridden
    ///////////////////

    @Override
    public long getUniqueItemId(int position) {
        Object item = items.get(position);
        if (item instanceof Mood) {
            return ((Mood) item).getLongId();
        } else if (item instanceof MoodGroup) {
            // Group ids are scaled by 10000000 to keep delimiter ids apart from mood long ids; for
            // example, group 3 gets 30000000.
            return ((MoodGroup) item).getId() * 10000000L;
        }
        return RecyclerView.NO_ID;
    }

    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof Mood) {
            return 1;
        }

        return 2;
    }

    @Override
    public DragItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType != 1) {
            View itemView = inflater.inflate(R.layout.list_item_mood_delimiter, parent, false);
            return new DelimiterViewHolder(itemView);
        } else {
            View itemView = inflater.inflate(R.layout.list_item_mood, parent, false);
            return new MoodViewHolder(itemView);
        }
    }

    ///////////////////
    // Other public methods
    ///////////////////

    public void removeMood(Mood mood) {
        // Relies on the base adapter to locate the mood and remove its row; the group header stays
        // even if its last mood is removed.
        int position = getPositionForItem(mood);
        removeItem(position);
    }

    public void setContextMenuListener(MoodContextMenuListener contextMenuListener) {
        this.contextMenuListener = contextMenuListener;
    }

    public void setMoods(List<Mood> moods) {
        this.items = toMoodsWithDelimiters(moods);
        setItemList(items);
    }

    public void setClickListener(final MoodClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(DragItemAdapter.ViewHolder holder, int position) {
        // The base class binds first, and then mood rows are filled in; delimiter rows get no
        // extra binding.
        super.onBindViewHolder(holder, position);

        if (holder.getItemViewType() == 1) {
            MoodViewHolder viewHolder = (MoodViewHolder) holder;
            Mood mood = (Mood) items.get(position);
            bindMood(viewHolder, mood);
        }
    }

}
