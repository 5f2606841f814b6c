/*
 * Shows the user's photos in a grid and reloads them whenever the photo data changes while the
 * screen is in front. onCreate checks the layout, builds a PhotoAdapter and a GridLayoutManager
 * with 5 columns on tablets or 3 otherwise, and connects a fast scroller to the recycler. Each
 * onResume registers the activity with the photo data module and calls loadPhotos, and onPause
 * unregisters it, so onDataChanged can only fire between those two calls. loadPhotos hands a
 * DataTask to TaskRunner, and onPhotosLoaded fills the adapter and makes a single scroll to the
 * target that restoreArguments read.
 */
package net.syravo.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.ExecutorService;

import net.syravo.R;
import net.syravo.modules.DataModule;
import net.syravo.views.custom.CircleButton2;
import net.syravo.views.custom.EmptyPlaceholderView;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.insets.RecyclerScreenView;
import net.syravo.views.photos.PhotoGalleryFastScroller;

import unnamed.ViewFinder;
import unnamed.ScrollListener;
import unnamed.DataTask;
import net.syravo.photos.PhotoManager;
import unnamed.TaskListener;
import unnamed.ClickListener;
import unnamed.BaseActivity;
import unnamed.PhotoDataModule;
import unnamed.TaskRunner;
import unnamed.DataCallback;
import unnamed.DataCallbackAction;
import unnamed.DeviceUtils;
import unnamed.BackClickListener;
import androidx.viewbinding.ViewBinding;
import unnamed.GridSpanListener;
import unnamed.SettingsManager;
import unnamed.ObservableModule;
import unnamed.PhotoGalleryBinding;
import unnamed.ErrorReporter;
import unnamed.PhotoAdapter;
import net.syravo.photo.PhotoInfo;
import unnamed.ExecutorHolder;
import unnamed.ActivityListener;
import unnamed.PhotoMenu;
import unnamed.DimensionUtils;
import unnamed.ScreenUtils;
import unnamed.ServiceLocator;
import unnamed.FastScrollerHost;
import unnamed.PhotoGalleryItem;
import java.util.List;

public class PhotoGalleryActivity extends BaseActivity implements ActivityListener {


    /**
     * Starts empty in onCreate and is replaced by a fresh copy of each loaded list in
     * onPhotosLoaded.
     */
    public ArrayList photos;

    public PhotoAdapter photoAdapter;
    public GridLayoutManager layoutManager;

    public boolean isLoading = false;
    /**
     * Scroll target read in restoreArguments. It is used by the first onPhotosLoaded only and wins
     * over scrollToYearMonth when both are set.
     */
    public PhotoInfo scrollToPhoto;
    public YearMonth scrollToYearMonth;

    public PhotoMenu photoMenu;
    public PhotoDataModule photoDataModule;
    public SettingsManager settingsManager;
    public PhotoManager mediaManager;

    public static final int DEFAULT_MODE = 0;

    public PhotoGalleryActivity() {
        super(0);
    }

    @Override
    public final ViewBinding createViewBinding() {
        // Inflated with no parent and not attached, so the root view becomes the root of the
        // binding.
        View view = getLayoutInflater().inflate(R.layout.activity_photo_gallery, null, false);
        // missingId always holds the id of the lookup in progress, so a null result names the
        // right view in the error; for example, if the header is absent the chain stops with
        // missingId == R.id.header.
        int missingId = R.id.fast_scroller;
        PhotoGalleryFastScroller fastScroller = (PhotoGalleryFastScroller) ViewFinder.findChildViewById(view, R.id.fast_scroller);
        if (fastScroller != null) {
            missingId = R.id.header;
            HeaderView header = (HeaderView) ViewFinder.findChildViewById(view, R.id.header);
            if (header != null) {
                missingId = R.id.header_layout;
                if ((RelativeLayout) ViewFinder.findChildViewById(view, R.id.header_layout) != null) {
                    missingId = R.id.icon_settings;
                    CircleButton2 settingsButton = (CircleButton2) ViewFinder.findChildViewById(view, R.id.icon_settings);
                    if (settingsButton != null) {
                        missingId = R.id.layout_empty;
                        EmptyPlaceholderView emptyLayout = (EmptyPlaceholderView) ViewFinder.findChildViewById(view, R.id.layout_empty);
                        if (emptyLayout != null) {
                            missingId = R.id.recycler_view;
                            RecyclerScreenView recyclerView = (RecyclerScreenView) ViewFinder.findChildViewById(view, R.id.recycler_view);
                            if (recyclerView != null) {
                                return new PhotoGalleryBinding((RelativeLayout) view, fastScroller, header, settingsButton, emptyLayout, recyclerView);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the required children was not found; nothing after this uses a
        // binding.
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final String getScreenName() {
        return "PhotoGalleryActivity";
    }

    @Override
    public final void restoreArguments(Bundle restoredState) {
        // Either key may be absent, which leaves that target null and skips it in onPhotosLoaded.
        scrollToPhoto = (PhotoInfo) restoredState.getParcelable("PHOTO_TO_SCROLL_TO");
        scrollToYearMonth = (YearMonth) restoredState.getSerializable("YEAR_MONTH_TO_SCROLL");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        applyTransparentStatusBar();

        // The services are fetched before anything uses them; onResume and loadPhotos depend on
        // photoDataModule being set here.
        photoDataModule = (PhotoDataModule) ServiceLocator.get(PhotoDataModule.class);
        settingsManager = (SettingsManager) ServiceLocator.get(SettingsManager.class);
        mediaManager = ServiceLocator.get(PhotoManager.class);

        photos = new ArrayList<>();

        ((PhotoGalleryBinding) binding).header.setBackClickListener(new BackClickListener(this));

        // The adapter's fields are filled in directly: no items and no keys until the first load,
        // and a main-looper handler for its UI work.
        photoAdapter = new PhotoAdapter();
        photoAdapter.inflater = LayoutInflater.from(this);
        photoAdapter.context = this;
        photoAdapter.items = Collections.EMPTY_LIST;
        photoAdapter.itemKeys = new HashSet<>();
        photoAdapter.handler = new Handler(Looper.getMainLooper());

        ((PhotoGalleryBinding) binding).recyclerView.setAdapter(photoAdapter);

        int mode = ScreenUtils.mode;
        int spanCountMax;
        // Tablets get 5 columns and other devices 3; the same count is passed to the span lookup
        // so it sizes items against the real grid width.
        if (DeviceUtils.isTablet(this)) {
            spanCountMax = 5;
        } else {
            spanCountMax = 3;
        }

        layoutManager = new GridLayoutManager(this, spanCountMax);
        layoutManager.setSpanSizeLookup(new GridSpanListener(this, spanCountMax));
        ((PhotoGalleryBinding) binding).recyclerView.setLayoutManager(layoutManager);

        PhotoGalleryBinding galleryBinding = (PhotoGalleryBinding) binding;
        PhotoGalleryFastScroller fastScroller = galleryBinding.fastScroller;
        RecyclerScreenView recyclerView = galleryBinding.recyclerView;
        // The fast scroller needs both the recycler and the layout manager to convert between
        // thumb position and adapter position.
        fastScroller.recyclerView = recyclerView;
        fastScroller.layoutManager = layoutManager;
        fastScroller.host = new FastScrollerHost(this);
        GridLayoutManager.SpanSizeLookup spanState = layoutManager.getSpanSizeLookup();
        // Caching span and group indexes saves the lookup from recounting from position 0 on every
        // call. Such caches assume span sizes only change together with adapter change
        // notifications.
        spanState.setSpanIndexCacheEnabled(true);
        spanState.setSpanGroupIndexCacheEnabled(true);
        recyclerView.addOnScrollListener(new ScrollListener(4, fastScroller));

        // Hide empty placeholder
        ((PhotoGalleryBinding) binding).emptyLayout.setVisibility(View.GONE);

        photoMenu = new PhotoMenu(this, this);

        ((PhotoGalleryBinding) binding).settingsButton.setIconAndColor(R.drawable.ic_16_cog, DimensionUtils.getColors().primaryColor);
        ((PhotoGalleryBinding) binding).settingsButton.setOnClickListener(new ClickListener(2, this));
    }

    @Override
    public final void onPause() {
        ((ObservableModule) photoDataModule).removeListener(this);

        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();

        ((ObservableModule) photoDataModule).addListener(this);

        loadPhotos();
    }

    public final void loadPhotos() {
        DataCallback callback = new DataCallbackAction(23, this);
        DataModule module = (DataModule) photoDataModule;
        DataTask task = new DataTask(module, callback);
        ExecutorService executor = ExecutorHolder.EXECUTOR;
        TaskRunner.runAsync(new TaskListener(3), task);
    }

    /**
     * Shows the loaded photos (DataTask's result), or the empty placeholder when there are none,
     * and scrolls once to the photo or month the screen was opened for.
     */
    public final void onPhotosLoaded(List<PhotoGalleryItem> loaded) {
        // Copied, so later changes to the caller's list do not alter the activity's own list.
        photos = new ArrayList<>(loaded);
        photoAdapter.setPhotos(loaded);
        ((PhotoGalleryBinding) binding).emptyLayout.setVisibility(loaded.isEmpty() ? View.VISIBLE : View.GONE);
        // The photo target is looked up by checksum, and otherwise the month target. With neither,
        // position is -1, and any negative index means no scroll.
        int position = scrollToPhoto != null ? photoAdapter.indexOf(scrollToPhoto.getChecksum())
                : scrollToYearMonth != null ? photoAdapter.indexOf(scrollToYearMonth) : -1;
        if (position >= 0) {
            // An offset of 0 puts the target item at the top edge of the grid.
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
        // Both targets are cleared, so reloads caused by onDataChanged keep the user's scroll
        // position.
        scrollToPhoto = null;
        scrollToYearMonth = null;
    }

    @Override // ActivityListener
    public final void onDataChanged() {
        loadPhotos();
    }
}
