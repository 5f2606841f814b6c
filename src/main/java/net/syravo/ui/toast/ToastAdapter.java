/*
 * RecyclerView adapter for a growing list of toast cards. add() appends to the end and
 * removeFirst() drops the oldest, each with a matching insert or remove notification, so the
 * RecyclerView can animate the change. Binding fills the streak, name and icon, tints three circle
 * backgrounds from the item's colour, and shows the record icon only when one is given.
 */
package net.syravo.ui.toast;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.syravo.R;

public class ToastAdapter extends RecyclerView.Adapter<ToastAdapter.ToastViewHolder> {

    /**
     * The adapter owns this list. Every change goes through add, removeFirst or clear so the
     * RecyclerView is notified.
     */
    private List<ToastItem> items = new ArrayList<>();
    private @ColorInt
    int backgroundColor;

    public ToastAdapter(Context context) {
        backgroundColor = ContextCompat.getColor(context, R.color.toast_background);
    }

    /**
     * The new item goes at the last index, which is the position reported as inserted.
     */
    public void add(ToastItem toastItem) {
        items.add(toastItem);
        int lastIndex = items.size() - 1;
        notifyItemInserted(lastIndex);
    }

    @Override
    public void onBindViewHolder(final ToastViewHolder holder, final int position) {
        ToastItem toastItem = items.get(position);
        holder.streakText.setText(String.valueOf(toastItem.getStreak()));
        holder.nameText.setText(toastItem.getName());
        Context context = holder.iconView.getContext();
        holder.iconView.setImageDrawable(ContextCompat.getDrawable(context, toastItem.getIconRes()));
        // Each circle's background is mutated first so the colour change does not spread to other
        // views sharing that drawable. circle2 and circle3 are the item colour blended 40% and 60%
        // toward the toast background colour.
        @ColorInt int color = ContextCompat.getColor(context, toastItem.getColorRes());
        ((GradientDrawable) holder.circle1.getBackground().mutate()).setColor(color);
        ((GradientDrawable) holder.circle2.getBackground().mutate()).setColor(ColorUtils.blendARGB(color, backgroundColor, 0.4f));
        ((GradientDrawable) holder.circle3.getBackground().mutate()).setColor(ColorUtils.blendARGB(color, backgroundColor, 0.6f));
        // A recordIconRes of 0 means no record icon, so the view is hidden.
        if (toastItem.getRecordIconRes() == 0) {
            holder.recordIcon.setVisibility(View.GONE);
        } else {
            holder.recordIcon.setVisibility(View.VISIBLE);
            holder.recordIcon.setImageResource(toastItem.getRecordIconRes());
        }
    }

    @Override
    public ToastViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_toast, parent, false);
        return new ToastViewHolder(v);
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The list must not be empty; on an empty list, List.remove(0) throws
     * IndexOutOfBoundsException.
     */
    public void removeFirst() {
        items.remove(0);
        notifyItemRemoved(0);
    }

    /**
     * Looks up the card's child views once, when the holder is created, so binding does not search
     * the view tree again.
     */
    public static class ToastViewHolder extends RecyclerView.ViewHolder {
        public TextView streakText, nameText;
        public ImageView iconView, recordIcon;
        public View circle1, circle2, circle3;

        public ToastViewHolder(final View itemView) {
            super(itemView);
            streakText = itemView.findViewById(R.id.toast_streak);
            nameText = itemView.findViewById(R.id.toast_name);
            iconView = itemView.findViewById(R.id.icon);
            circle1 = itemView.findViewById(R.id.circle_1);
            circle2 = itemView.findViewById(R.id.circle_2);
            circle3 = itemView.findViewById(R.id.circle_3);
            recordIcon = itemView.findViewById(R.id.icon_record);
        }
    }
}
