/*
 * Shows a debug list of the 24 months before the current one, newest first, with each row pairing
 * a month title with a drawable chosen from that month's photo count. PhotoManager is fetched from
 * ServiceLocator in onCreate and queried once per month whenever the screen resumes. The resulting
 * MonthItem list replaces the adapter's whole list, and each MonthViewHolder turns its item into
 * an image and a formatted title.
 */
package net.syravo.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nc.ActivityDebugMonthImagesBinding;
import nc.ItemMonthImageBinding;

import net.syravo.modules.business.PhotoManager;

import qa.BaseActivity;

import unnamed.ServiceLocator;

import rc.MonthFormatter;
import rc.MonthImageHelper;

public class DebugMonthImagesActivity extends BaseActivity<ActivityDebugMonthImagesBinding> {

    private PhotoManager photoManager;
    private MonthAdapter monthAdapter;

    @Override
    protected ActivityDebugMonthImagesBinding createBinding() {
        return ActivityDebugMonthImagesBinding.inflate(getLayoutInflater());
    }

    @Override
    protected String getScreenName() {
        return "DebugMonthImagesActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Init manager
        initManager();

        // Setup views
        setupToolbar();
        setupRecyclerView();
    }

    private void setupToolbar() {
        binding.toolbar.setBackClickListener(this::onBackPressed);
    }

    /**
     * Runs from onCreate, which Android calls before onResume, so photoManager is set before
     * loadMonthImages uses it.
     */
    private void initManager() {
        photoManager = ServiceLocator.get(PhotoManager.class);
    }

    private void setupRecyclerView() {
        monthAdapter = new MonthAdapter(getContext());
        binding.recyclerView.setAdapter(monthAdapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate refreshes the counts each time the screen comes
        // back to the front.
        loadMonthImages();
    }

    private void loadMonthImages() {
        List<MonthAdapter.MonthItem> newItems = new ArrayList<>();

        // Starts one month back, so the current month is never listed: with current month M, i
        // runs from 0 to 23 and the rows cover M-1 down to M-24.
        YearMonth yearMonth = YearMonth.now().minusMonths(1);
        for (int i = 0; i < 24; i++) {
            YearMonth monthToAdd = yearMonth.minusMonths(i);
            // One countPhotos call per month, 24 per resume, all made before the adapter is
            // updated.
            int photoCount = photoManager.countPhotos(monthToAdd);
            newItems.add(new MonthAdapter.MonthItem(monthToAdd, photoCount));
        }
        monthAdapter.setItems(newItems);
    }

    private static class MonthAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private LayoutInflater inflater;
        private List<MonthItem> items;

        public MonthAdapter(Context context) {
            // An empty list rather than null lets getItemCount return 0 for any layout pass before
            // the first setItems.
            this.items = Collections.emptyList();
            this.inflater = LayoutInflater.from(context);
        }

        @SuppressLint("NotifyDataSetChanged")
        public void setItems(List<MonthItem> newItems) {
            // The list is kept by reference, not copied; loadMonthImages builds a new list on
            // every call.
            this.items = newItems;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder ignores viewType and only ever builds
            // MonthViewHolder.
            MonthItem item = items.get(position);
            ((MonthViewHolder) holder).bind(item);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                          int viewType) {
            // attachToParent is false because RecyclerView adds the row view to the parent itself.
            return new MonthViewHolder(ItemMonthImageBinding.inflate(inflater, parent, false));
        }

        private static final class MonthViewHolder extends RecyclerView.ViewHolder {

            private ItemMonthImageBinding binding;

            public MonthViewHolder(ItemMonthImageBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }

            public void bind(MonthItem item) {
                // The image depends only on the photo count, and the title only on the month.
                binding.image.setImageDrawable(MonthImageHelper.getMonthDrawable(
                        binding.getRoot().getContext(), item.count));
                binding.title.setText(MonthFormatter.format(item.month));
            }
        }

        private static class MonthItem {

            private YearMonth month;
            private int count;

            private MonthItem(YearMonth month, int count) {
                this.month = month;
                this.count = count;
            }
        }
    }
}
