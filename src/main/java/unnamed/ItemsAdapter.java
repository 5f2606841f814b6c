package unnamed;

public class ItemsAdapter {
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

    /** The mood icon grid (SelectMoodIconActivity): arg0 columns, a click hands the icon to arg1 (a Runner). */
    private MoodIconGridAdapter moodIconAdapter;

    public void attachTo(androidx.recyclerview.widget.RecyclerView recyclerView) {
        moodIconAdapter = new MoodIconGridAdapter();
        recyclerView.setLayoutManager(new androidx.recyclerview.widget.GridLayoutManager(recyclerView.getContext(), (Integer) arg0));
        recyclerView.setAdapter(moodIconAdapter);
    }

    public void setData(MoodIconListItem item) {
        if (moodIconAdapter == null) {
            return;
        }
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
            view.setImageDrawable(icon.getIconDrawable(view.getContext(), item.moodGroup.getThemeColor(view.getContext())));
            // The selected icon is shown in full, the others faded.
            view.setAlpha(icon == item.selectedIcon ? 1f : 0.4f);
            view.setOnClickListener(v -> ((Runner) arg1).run(icon));
        }

        @Override
        public int getItemCount() {
            return item == null ? 0 : icons.size();
        }
    }
}
