/*
 * Serves two roles. As an adapter, it hands holder creation and binding to callback, a
 * ViewHolderCallback, over items, a List. Separately, attachTo installs a private grid adapter
 * with arg0 columns into a RecyclerView, and setData fills that grid from a MoodIconListItem's
 * icon pack. A setData call before attachTo is ignored. Tapping a grid icon passes it to arg1 as a
 * Runner.
 */
package unnamed;

/**
 * A list adapter: its rows are items, made and filled by its callback (a ViewHolderCallback), as
 * in the share entry colours and pictures rows. The mood icon grid below is its other use.
 */
public class ItemsAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> {
    public Object arg0;
    public Object arg1;

    public ItemsAdapter(Object arg0) {
        this.arg0 = arg0;
    }

    public ItemsAdapter(Object arg0, Object arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }
    public Object items;
    public Object inflater;
    public Object callback;

    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        // callback must be set before the RecyclerView asks for holders, because it is cast on
        // every call.
        return ((ViewHolderCallback) callback).createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        ((ViewHolderCallback) callback).bindViewHolder(holder, ((java.util.List) items).get(position));
    }

    @Override
    public int getItemCount() {
        // If items is not a List, the adapter reports zero rows, so nothing is bound until items
        // is set; onBindViewHolder casts without this check.
        return items instanceof java.util.List ? ((java.util.List) items).size() : 0;
    }

    /** The mood icon grid (SelectMoodIconActivity): arg0 columns, a click hands the icon to arg1 (a Runner). */
    private MoodIconGridAdapter moodIconAdapter;

    public void attachTo(androidx.recyclerview.widget.RecyclerView recyclerView) {
        moodIconAdapter = new MoodIconGridAdapter();
        // arg0 must be an Integer, because it becomes the span count of the grid.
        recyclerView.setLayoutManager(new androidx.recyclerview.widget.GridLayoutManager(recyclerView.getContext(), (Integer) arg0));
        recyclerView.setAdapter(moodIconAdapter);
    }

    public void setData(MoodIconListItem item) {
        if (moodIconAdapter == null) {
            return;
        }
        // The grid keeps the item for its selected icon and theme colour. The icon list is
        // replaced in full, and then every row is rebound.
        moodIconAdapter.item = item;
        moodIconAdapter.icons = item.iconPack.getIcons();
        moodIconAdapter.notifyDataSetChanged();
    }

    private class MoodIconGridAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> {

        MoodIconListItem item;
        java.util.List<net.syravo.emoji.MoodIcon> icons = new java.util.ArrayList<>();

        @Override
        public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
            android.widget.ImageView view = new android.widget.ImageView(parent.getContext());
            // Each cell fills the width of its grid column and takes the fixed height of the
            // mood_icon_cell_moodstags dimension, with the drawable centred inside.
            int size = parent.getResources().getDimensionPixelSize(net.syravo.R.dimen.mood_icon_cell_moodstags);
            view.setLayoutParams(new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, size));
            view.setScaleType(android.widget.ImageView.ScaleType.CENTER_INSIDE);
            return new androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
            net.syravo.emoji.MoodIcon icon = icons.get(position);
            android.widget.ImageView view = (android.widget.ImageView) holder.itemView;
            // Each icon is tinted with the mood group's theme colour, resolved against the cell's
            // context.
            view.setImageDrawable(icon.getIconDrawable(view.getContext(), item.moodGroup.getThemeColor(view.getContext())));
            // The selected icon is shown in full, the others faded.
            view.setAlpha(icon == item.selectedIcon ? 1f : 0.4f);
            // The click hands over the MoodIcon object itself, not its position. The selected icon
            // is found by identity against item.selectedIcon.
            view.setOnClickListener(v -> ((Runner) arg1).run(icon));
        }

        @Override
        public int getItemCount() {
            // The grid reports zero rows until setData has supplied an item, so onBindViewHolder
            // never reads a null item.
            return item == null ? 0 : icons.size();
        }
    }
}
