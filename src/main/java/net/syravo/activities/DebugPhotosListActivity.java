/*
 * Debug list of every photo asset, grouped under year and month header rows with the newest first,
 * reloaded every 2 seconds while the screen is resumed. loadPhotos fetches all assets, groups them
 * in nested TreeMaps, and flattens them into one mixed list of ListItem headers and Asset rows.
 * PhotosAdapter.updateItems diffs that list against the previous one with DiffCallback and
 * dispatches only the changes. Each photo row shows the checksum, a Glide thumbnail, device and
 * cloud state dots, file size and image type, and opens the file full screen on tap. A main-looper
 * Handler drives the refresh loop, and onPause removes its pending callbacks.
 */
package net.syravo.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.syravo.R;
import net.syravo.activities.base.PinBindingActivity;
import net.syravo.binding.DebugFolderBinding;
import net.syravo.binding.DebugPhotosBinding2;
import net.syravo.binding.DebugPhotosRowBinding;
import net.syravo.callback.ListCallback;
import net.syravo.asset.Asset;
import unnamed.ServiceLocator;
import net.syravo.presenter.YearlyReportDataContract;
import net.syravo.assets.sync.AssetRepository;
import net.syravo.util.FileUtils;
import net.syravo.util.LinkOpener;
import net.syravo.util.ResourceUtils;
import net.syravo.views.common.HeaderView2;

/**
 * Hosts the grouped asset list and the timer that reloads it.
 */
public class DebugPhotosListActivity extends PinBindingActivity<DebugPhotosBinding2> {

    /**
     * Created in setupRecyclerView during onCreate and reused across every refresh.
     */
    private PhotosAdapter photosAdapter;

    /**
     * Main-looper handler that holds at most one pending refresh; created in onCreate, before
     * onResume first uses it.
     */
    private Handler refreshHandler;

    /**
     * Compares two snapshots of the mixed header/asset list. The constructor takes the new list
     * first and the old list second, which is the order updateItems passes them.
     */
    private static class DiffCallback extends DiffUtil.Callback {
        private List<Object> newItems;
        private List<Object> oldItems;

        public DiffCallback(List<Object> newItems, List<Object> oldItems) {
            this.newItems = newItems;
            this.oldItems = oldItems;
        }

        /**
         * getOldListSize() reports the old list size and getNewListSize() the new one. Swapping them would make DiffUtil
         * compute the wrong insertions and removals.
         */
        @Override
        public int getOldListSize() {
            return oldItems.size();
        }

        @Override
        public int getNewListSize() {
            return newItems.size();
        }

        /**
         * areContentsTheSame() compares contents: equals on two assets or on two headers. An asset and a header
         * never match.
         */
        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            Object oldItem = oldItems.get(oldItemPosition);
            Object newItem = newItems.get(newItemPosition);

            if (oldItem instanceof Asset && newItem instanceof Asset) {
                return oldItem.equals(newItem);
            } else if (oldItem instanceof ListItem && newItem instanceof ListItem) {
                return oldItem.equals(newItem);
            }

            return false;
        }

        /**
         * areItemsTheSame() decides identity. Two assets count as the same item when their checksums are equal,
         * even if other fields differ, so DiffUtil reports a change instead of a removal plus an
         * insertion.
         */
        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            Object oldItem = oldItems.get(oldItemPosition);
            Object newItem = newItems.get(newItemPosition);

            if (oldItem instanceof Asset && newItem instanceof Asset) {
                return ((Asset) oldItem).getChecksum().equals(((Asset) newItem).getChecksum());
            } else if (oldItem instanceof ListItem && newItem instanceof ListItem) {
                return oldItem.equals(newItem);
            }

            return false;
        }
    }

    /**
     * Adapter over a flat list of Object, where Asset entries use view type 0 and everything else
     * uses view type 1 (headers).
     */
    private static class PhotosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private OnPhotoClickListener clickListener;

        /**
         * Starts empty so the list shows no rows until the first load; replaced by reference in
         * updateItems.
         */
        private List<Object> items = Collections.emptyList();
        private LayoutInflater inflater;

        private AssetRepository photoRepository;

        private interface OnPhotoClickListener {
            void onFileClicked(File file);
        }

        @SuppressLint("SimpleDateFormat")
        public PhotosAdapter(Context context, AssetRepository photoRepository, OnPhotoClickListener clickListener) {
            inflater = LayoutInflater.from(context);
            this.photoRepository = photoRepository;
            this.clickListener = clickListener;
            // Stable ids require getItemId to return the same id for the same item across
            // refreshes, which it derives from checksums and header contents.
            setHasStableIds(true);
        }

        /**
         * Asset maps to 0; ListItem and any other type map to 1, so unknown objects are drawn as
         * headers.
         */
        private int getViewTypeFor(Object object) {
            if (object instanceof Asset) {
                return 0;
            } else if (object instanceof ListItem) {
                return 1;
            }

            return 1;
        }

        /**
         * The old list is copied before the field is replaced, so the diff compares against a
         * snapshot. items must already hold the new list when dispatchUpdatesTo runs, because the
         * updates it sends trigger binds that read it. calculateDiff runs synchronously on the
         * calling thread.
         */
        public void updateItems(List<Object> newItems) {
            List<Object> oldItems = new ArrayList<>(this.items);
            this.items = newItems;

            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallback(newItems, oldItems));
            diffResult.dispatchUpdatesTo(this);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * An asset's id is the hash of its checksum; a header's id is ListItem.hashCode. For
         * header text "10", "10".hashCode() is 49*31+48 = 1567, so a year header (type 0) gets
         * 31*1567 = 48577 and a month header (type 1) gets 48578, keeping same-text headers at
         * different levels apart.
         */
        @Override
        public long getItemId(int position) {
            Object object = items.get(position);
            int type = getViewTypeFor(object);

            if (type == 0) {
                return ((Asset) object).getChecksum().hashCode();
            } else if (1 == type) {
                return object.hashCode();
            }

            return 0;
        }

        @Override
        public int getItemViewType(int position) {
            Object object = items.get(position);
            return getViewTypeFor(object);
        }

        /**
         * View type decides the cast: type 0 binds an asset together with its file from the
         * repository, type 1 binds a header.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int type = getItemViewType(position);

            if (type == 0) {
                Asset asset = (Asset) items.get(position);
                ((PhotoViewHolder) holder).bind(asset, photoRepository.getAssetFile(asset));
            } else if (1 == type) {
                ListItem object = (ListItem) items.get(position);
                ((HeaderViewHolder) holder).bindHeader(object);
            }
        }

        /**
         * Type 0 gets a photo row; type 1 and any other value fall back to a header row, matching
         * getViewTypeFor.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            RecyclerView.ViewHolder holder;

            if (type == 0) {
                holder = new PhotoViewHolder(DebugPhotosRowBinding.inflate(inflater, parent, false), clickListener);
            } else if (1 == type) {
                holder = new HeaderViewHolder(DebugFolderBinding.inflate(inflater, parent, false));
            } else {
                holder = new HeaderViewHolder(DebugFolderBinding.inflate(inflater, parent, false));
            }

            return holder;
        }
    }

    /**
     * Row holder for year and month headers.
     */
    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private DebugFolderBinding binding;
        private Context context;

        /**
         * Type 0 (year) gets the gray_light background and any other type (month) gets
         * gray_very_light, so the two header levels look different.
         */
        public void bindHeader(ListItem item) {
            binding.name.setText(item.text);

            if (item.type == 0) {
                binding.container.setBackground(new ColorDrawable(ResourceUtils.getColor(context, R.color.gray_light)));
            } else {
                binding.container.setBackground(new ColorDrawable(ResourceUtils.getColor(context, R.color.gray_very_light)));
            }
        }

        /**
         * Keeps the row's Context for resolving the background colours in bindHeader.
         */
        private HeaderViewHolder(DebugFolderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            context = binding.getRoot().getContext();
        }
    }

    /**
     * Header row value. equals and hashCode cover both text and type, so DiffUtil and getItemId
     * treat a year and a month with the same text as different items; text must not be null
     * because both methods call methods on it.
     */
    private static class ListItem {
        private String text;
        private int type;

        public ListItem(String text, int type) {
            this.text = text;
            this.type = type;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ListItem)) return false;

            ListItem item = (ListItem) o;

            if (type != item.type) return false;
            return text.equals(item.text);

        }

        @Override
        public int hashCode() {
            int result = text.hashCode();
            result = 31 * result + type;
            return result;
        }
    }

    /**
     * Row holder for one asset.
     */
    private static class PhotoViewHolder extends RecyclerView.ViewHolder {
        /**
         * Reused for every bind; each decode overwrites outMimeType, so the previous row's type
         * does not carry over.
         */
        private BitmapFactory.Options decodeOptions;

        private ColorDrawable placeholder;
        private DebugPhotosRowBinding binding;
        private Context context;
        private PhotosAdapter.OnPhotoClickListener clickListener;

        /**
         * The clicked view is not used; only the file is passed on.
         */
        private void onPhotoClick(File file, View v) {
            clickListener.onFileClicked(file);
        }

        @SuppressLint("SetTextI18n")
        public void bind(Asset asset, File assetFile) {
            binding.name.setText(asset.getChecksum());

            // The same gray drawable serves as both placeholder and error image, so a missing or
            // unreadable file looks the same as one still loading.
            Glide.with(context)
                    .load(assetFile)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .centerCrop()
                    .into(binding.photo);

            // Both dots use the same circle drawable; the device dot is tinted by
            // getSentimentColor and the cloud dot by getSentimentBackground.
            binding.deviceStateCircle.setBackground(ResourceUtils.getTintedDrawable(context, R.drawable.circle_gray_old, getSentimentColor(asset.getDeviceState())));
            binding.cloudStateCircle.setBackground(ResourceUtils.getTintedDrawable(context, R.drawable.circle_gray_old, getSentimentBackground(asset.getCloudState())));

            // A file present gives the real size, a click handler and the image type; otherwise
            // size 0, type "NULL" and the click handler cleared, so a recycled row cannot open the
            // previous asset's file.
            if (assetFile != null) {
                binding.size.setText(FileUtils.formatFileSize(assetFile.length()));
                binding.photo.setOnClickListener(v -> onPhotoClick(assetFile, v));

                // Only the bounds are decoded, to read the MIME type
                BitmapFactory.decodeFile(assetFile.getAbsolutePath(), decodeOptions);
                // Only JPEG, JPG and WebP MIME types get a label; any other type, or none, shows
                // "NULL".
                if ("image/jpeg".equals(decodeOptions.outMimeType)) {
                    binding.type.setText("JPEG");
                } else if ("image/jpg".equals(decodeOptions.outMimeType)) {
                    binding.type.setText("JPG");
                } else if ("image/webp".equals(decodeOptions.outMimeType)) {
                    binding.type.setText("WebP");
                } else {
                    binding.type.setText("NULL");
                }

            } else {
                binding.size.setText(FileUtils.formatFileSize(0));
                binding.photo.setOnClickListener(null);
                binding.type.setText("NULL");
            }
        }

        /**
         * State 1 maps to green, -1 to red, and any other value to gray_light.
         */
        private int getSentimentBackground(int sentiment) {
            if (1 == sentiment) {
                return R.color.green;
            } else if (-1 == sentiment) {
                return R.color.red;
            }

            return R.color.gray_light;
        }

        /**
         * Same mapping as getSentimentBackground: 1 green, -1 red, anything else gray_light.
         */
        private int getSentimentColor(int sentiment) {
            if (1 == sentiment) {
                return R.color.green;
            } else if (-1 == sentiment) {
                return R.color.red;
            }

            return R.color.gray_light;
        }

        /**
         * Builds the per-holder placeholder and decode options once, so bind does not allocate
         * them for each row.
         */
        private PhotoViewHolder(DebugPhotosRowBinding binding, PhotosAdapter.OnPhotoClickListener clickListener) {
            super(binding.getRoot());
            this.binding = binding;
            this.clickListener = clickListener;

            context = binding.getRoot().getContext();
            placeholder = new ColorDrawable(ResourceUtils.getColor(context, R.color.gray_extra_light));

            decodeOptions = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeFile fills the out fields such as outMimeType
            // without allocating pixel memory.
            decodeOptions.inJustDecodeBounds = true;
        }
    }

    /**
     * Vertical linear list; the divider is added only when the drawable resolves, so a missing
     * resource leaves the list without dividers instead of failing.
     */
    private void setupRecyclerView() {
        photosAdapter = new PhotosAdapter(this, ServiceLocator.getModule(AssetRepository.class), file -> onPhotoClicked(file));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(photosAdapter);

        Drawable dividerDrawable = ContextCompat.getDrawable(this, R.drawable.list_item_divider_black);
        if (dividerDrawable != null) {
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(dividerDrawable);
            recyclerView.addItemDecoration(dividerItemDecoration);
        }
    }

    /**
     * Opens the file full screen; the string is passed through to LinkOpener unchanged.
     */
    private void onPhotoClicked(File file) {
        LinkOpener.openPhotoFullScreen(this, file, "photo_full_screen_other_clicked");
    }

    /**
     * Groups assets by year and then month, sorts each group, flattens the result into header and
     * asset rows, and hands it to the adapter. With no assets only noPhotosText is shown and the
     * adapter is left unchanged.
     */
    private void loadPhotos() {
        ServiceLocator.getModule(YearlyReportDataContract.class).loadAllAssets(new ListCallback<Asset>() {
            @Override
            public void onList(List<Asset> assets) {
                // Keys are compared as integers in descending order: "10" comes before "9",
                // whereas plain string order would put "9" first. A key that is not a number
                // throws NumberFormatException from Integer.valueOf.
                Map<String, Map<String, List<Asset>>> hierarchy = new TreeMap<>(new Comparator<String>() {
                    @Override
                    public int compare(String o1, String o2) {
                        return Integer.valueOf(o2).compareTo(Integer.valueOf(o1));
                    }
                });

                // Each asset is filed under its year and month, creating the inner map and list
                // the first time a key is seen.
                for (Asset asset : assets) {
                    String year = asset.getYear2();
                    Map<String, List<Asset>> monthData = hierarchy.get(year);

                    if (monthData == null) {
                        // Months use the same numeric descending order as years.
                        monthData = new TreeMap<>(new Comparator<String>() {
                            @Override
                            public int compare(String o1, String o2) {
                                return Integer.valueOf(o2).compareTo(Integer.valueOf(o1));
                            }
                        });
                        hierarchy.put(year, monthData);
                    }

                    String month = asset.getMonth();
                    List<Asset> photosData = monthData.get(month);

                    if (photosData == null) {
                        photosData = new ArrayList<>();
                        monthData.put(month, photosData);
                    }

                    photosData.add(asset);
                }

                // Flattened as year header, then for each month a month header followed by that
                // month's assets, e.g. [10, 3, asset, asset, 2, asset].
                List<Object> items = new ArrayList<>();

                for (Map.Entry<String, Map<String, List<Asset>>> entry : hierarchy.entrySet()) {
                    items.add(new ListItem(entry.getKey(), 0));

                    for (Map.Entry<String, List<Asset>> subentry : entry.getValue().entrySet()) {
                        items.add(new ListItem(subentry.getKey(), 1));

                        List<Asset> sortableAssets = subentry.getValue();
                        // Sorts the group's list in place, newest createdAt first, by swapping the
                        // arguments to compareTo.
                        Collections.sort(sortableAssets, new Comparator<Asset>() {
                            @Override
                            public int compare(Asset o1, Asset o2) {
                                return o2.getCreatedAt().compareTo(o1.getCreatedAt());
                            }
                        });
                        items.addAll(sortableAssets);
                    }
                }

                if (items.isEmpty()) {
                    binding.noPhotosText.setVisibility(View.VISIBLE);
                } else {
                    binding.noPhotosText.setVisibility(View.GONE);
                    photosAdapter.updateItems(items);
                }
            }
        });
    }

    /**
     * Loads now, then schedules itself again after 2000 ms, giving one reload every 2 seconds
     * until onPause removes the pending callback.
     */
    private void startPeriodicRefresh() {
        loadPhotos();

        // Clearing first keeps at most one pending refresh, even if this is entered from onResume
        // while a post is still queued.
        refreshHandler.removeCallbacksAndMessages(null);
        DebugPhotosListActivity activity = this;
        refreshHandler.postDelayed(() -> {
            activity.startPeriodicRefresh();
        }, 2000l);
    }

    @Override
    protected DebugPhotosBinding2 createBinding() {
        return DebugPhotosBinding2.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new HeaderView2(this, "Photos list");
        setupRecyclerView();

        // Posts to the main looper, so the reload and the adapter updates it triggers start on the
        // UI thread.
        refreshHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected void onPause() {
        // Stops the refresh loop while the screen is not in the foreground.
        refreshHandler.removeCallbacksAndMessages(null);

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Drops any leftover post before restarting, so resuming does not run two refresh loops.
        refreshHandler.removeCallbacksAndMessages(null);
        startPeriodicRefresh();
    }
}
