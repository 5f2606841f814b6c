/*
 * Provides a base list screen for day entries. A subclass supplies the layout, title, optional
 * header item and the data load, and reports back through onEntriesLoaded, which builds the
 * adapter once and then refills it. Each resume reloads the list, resumes or removes the banner
 * ad, and takes an entry to highlight from the entry module. The loading dialog only appears if
 * loading takes longer than 300 ms, because hideLoading cancels the pending show. Entry actions
 * from the adapter open a context menu: edit starts FormActivity, and delete asks for
 * confirmation, deletes the entry and reloads the list.
 */
package net.syravo.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.syravo.AppPreferences;
import net.syravo.R;
import net.syravo.activities.base.PinProtectedActivity;
import net.syravo.adapters.EntryListAdapter;
import net.syravo.assets.sync.AssetRepository;
import net.syravo.model.DayEntry;
import net.syravo.model.DayEntryGroup;
import net.syravo.presenter.Modules;
import net.syravo.util.AdUtils;
import net.syravo.util.DialogFactory;
import net.syravo.util.LinkOpener;
import net.syravo.util.AppLogger;
import net.syravo.util.ViewUtils;
import net.syravo.views.common.ContextMenu;
import net.syravo.views.common.HeaderView2;
import net.syravo.asset.Asset;

public abstract class BaseEntriesListActivity extends PinProtectedActivity implements EntryListAdapter.EntryActionListener {

    private View noResultsBox;
    private RecyclerView recyclerView;
    private ViewGroup bannerBox;
    private AdView adView;
    private EntryListAdapter adapter;

    private ContextMenu contextMenu;
    /**
     * Entry to highlight after the next load. It is taken from the entry module on resume and
     * cleared once used.
     */
    private DayEntry selectedEntry = null;
    private Handler handler;

    /**
     * When false, each entry of a day is shown as its own single-entry group instead of one group
     * per day.
     */
    protected boolean showGroupedEntries = true;

    private MaterialDialog loadingDialog;
    /**
     * Delete confirmation, kept in a field so that onStop can close it.
     */
    private MaterialDialog confirmDialog;
    private AssetRepository photoManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come first, because every findViewById below and in the setup helpers looks inside
        // this layout.
        setContentView(getLayoutResId());

        // Setup Heading
        new HeaderView2(this, getScreenTitle());

        // Set close button
        setupCloseButton();

        // Display bottom banner (if applicable)
        setupBottomBanner();

        // Find the "No results" box
        findNoResultsBox();

        // Initialise RecyclerView
        recyclerView = findViewById(R.id.recycler_view);

        // Initialise loading dialog
        loadingDialog = DialogFactory.createBaseDialogBuilder(this)
                .content(R.string.loading)
                .progress(true, 0)
                .cancelable(false)
                .build();

        // Created on the main thread in onCreate. It carries only the delayed loading-dialog show,
        // which is why hideLoading may clear all of its callbacks.
        handler = new Handler();
        photoManager = Modules.getModule(AssetRepository.class);
    }

    @Override
    public void onDestroy() {
        // The ad view is removed, destroyed and nulled, so the ad listener's null check skips any
        // late load callback.
        if (adView != null) {
            // Destroy adView
            if (bannerBox != null) {
                bannerBox.removeView(adView);
            }

            adView.destroy();

            adView = null;
        }

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {

        if (adView != null) {
            adView.pause();
        }

        // Also cancels a pending delayed show, so the dialog cannot appear while the screen is
        // paused.
        hideLoading();

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        refreshAdBanner();

        // Read before loadEntries, so that showEntries can highlight the entry once the data
        // arrives.
        selectedEntry = Modules.getInstance().getEntryModule().getCurrentEntry();

        loadEntries();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Close confirmation dialog (if opened)
        if (confirmDialog != null && confirmDialog.isShowing()) {
            // Nulled after dismissing, so the next delete builds a fresh dialog.
            confirmDialog.dismiss();
            confirmDialog = null;
        }

        // Hide context menu
        if (contextMenu != null) {
            contextMenu.hide();
        }

    }

    private void hideLoading() {
        // Removes every pending callback on this handler, so when loading finishes within 300 ms
        // the dialog never appears.
        handler.removeCallbacksAndMessages(null);

        if (!isFinishing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * A banner is created only when four checks pass: AdUtils.isPreAndroid10() is true, the PIN is
     * verified at onCreate time, the subclass supports banners, and pro is not purchased.
     * Otherwise adView stays null and every later ad call is skipped.
     */
    private void setupBottomBanner() {
        if (!AdUtils.isPreAndroid10()) {
            return;
        }

        if (!isPinVerified()) {
            return;
        }

        // Current view does not support banner
        if (!isBannerSupported()) {
            return;
        }

        // Do not show banner if user already purchased pro version
        if (AppPreferences.getValue(AppPreferences.isProVersionPurchased)) {
            return;
        }

        // Find view where to put the banner view
        bannerBox = (ViewGroup) findViewById(R.id.bottom_banner_box);

        // Create the adView
        adView = new AdView(this);
        adView.setAdSize(AdUtils.getAdSize(this));
        adView.setAdUnitId(getString(R.string.ad_unit_id_search_results_activity_bottom_banner));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                // adView can be null here if the activity was destroyed, or the banner removed
                // after a pro purchase, before the ad arrived.
                if (adView != null) {
                    if (bannerBox != null) {
                        // Measured without constraints so the container can be given exactly the
                        // ad's height. A container without layout params gets new full-width
                        // RelativeLayout params.
                        adView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

                        ViewGroup.LayoutParams layoutParams = bannerBox.getLayoutParams();
                        if (layoutParams != null) {
                            layoutParams.height = adView.getMeasuredHeight();
                        } else {
                            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, adView.getMeasuredHeight());
                        }

                        bannerBox.setLayoutParams(layoutParams);
                        // The view is added only on the first load; a later load just resizes the
                        // container.
                        if (adView.getParent() == null) {
                            bannerBox.addView(adView);
                        }
                    }
                }
            }
        });

        // Start loading the ad
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        adView.loadAd(adRequest);
    }

    private void setupAdapter() {
        // Created once, on the first onEntriesLoaded. Later loads reuse the adapter and only
        // replace its items.
        if (adapter == null) {
            adapter = new EntryListAdapter(this, isFilterable(), this::getPhotoFile, this, createAdapterListener());
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        }
    }

    protected void loadEntries() {
        // The delayed show is scheduled before the load starts, so a fast load's hideLoading can
        // cancel it.
        showLoadingDelayed(R.string.loading);
        loadEntriesData();
    }

    /**
     * Implementations report back through onEntriesLoaded. Until that happens, the loading dialog
     * stays scheduled or shown.
     */
    protected abstract void loadEntriesData();

    protected abstract int getLayoutResId();

    protected abstract EntryListAdapter.SearchFilterListener createAdapterListener();

    protected abstract boolean isBannerSupported();

    protected abstract String getScreenTitle();

    protected abstract boolean hasCloseButton();

    protected abstract Object getHeaderObject();

    protected abstract void onCloseClicked();

    protected boolean isFilterable() {
        return false;
    }

    private void setupCloseButton() {
        View closeBtn = findViewById(R.id.close_btn);

        // Subclasses without a close button have it hidden. The layout still needs close_btn,
        // because it is used in both branches.
        if (hasCloseButton()) {
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCloseClicked();
                }
            });
        } else {
            closeBtn.setVisibility(View.GONE);
        }

    }

    private void findNoResultsBox() {
        noResultsBox = findViewById(R.id.no_results_found_box);
    }

    private File getPhotoFile(Asset asset) {
        return photoManager.getAssetFile(asset);
    }

    private void showDeleteDialog(DayEntry dayEntry) {
        confirmDialog = DialogFactory.createDeleteDayEntryDialog(this, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                deleteEntry(dayEntry);
                AppLogger.logInfo("day_entry_deleted");
            }
        }).show();
    }

    protected void deleteEntry(DayEntry dayEntry) {
        // Passes loadEntries to the entry module as the callback, so the list is reloaded, with
        // the loading dialog, after the deletion.
        Modules.getInstance().getEntryModule().deleteEntry(dayEntry, this::loadEntries);
    }

    private void refreshAdBanner() {
        if (adView != null) {
            // The pro flag is checked again on each resume, so a purchase made elsewhere removes
            // the banner here.
            if (AppPreferences.getValue(AppPreferences.isProVersionPurchased)) {
                // Destroy adView
                if (bannerBox != null) {
                    bannerBox.removeView(adView);
                }

                adView.destroy();

                adView = null;
            } else {
                adView.resume();
            }
        }
    }

    protected void onEntriesLoaded(List<DayEntryGroup> list) {
        hideLoading();
        setupAdapter();
        showEntries(list);
        // A null or empty list counts as no results, even though a header item may still be shown.
        showNoResults(list == null || list.size() <= 0);
    }

    private void showEntries(List<DayEntryGroup> list) {
        // Items are ordered with the optional header object first. Then come either the day groups
        // as given or, when ungrouped, one single-entry group per entry. For example, group A with
        // two entries and group B with one give two items grouped and three ungrouped.
        List<Object> dataSet = new ArrayList<>();
        Object object = getHeaderObject();
        if (object != null) {
            dataSet.add(object);
        }

        if (list != null && !list.isEmpty()) {
            // Show grouped by day
            if (showGroupedEntries) {
                dataSet.addAll(list);
            }
            // Show as separated entries
            else {
                for (DayEntryGroup entryGroup : list) {
                    for (DayEntry dayEntry : entryGroup.getEntries()) {
                        dataSet.add(new DayEntryGroup(Collections.singletonList(dayEntry)));
                    }
                }
            }
        }

        // Highlight pending entry (if applicable)
        if (selectedEntry != null) {
            // The module's current entry is also cleared, so the highlight happens on this load
            // only and not on later resumes.
            adapter.setPendingHighlight(selectedEntry);
            Modules.getInstance().getEntryModule().setCurrentEntry(null);
            selectedEntry = null;
        }

        adapter.setItems(dataSet);
    }

    private void showLoadingDelayed(int resId) {
        // Shows the dialog 300 ms later unless hideLoading removes this runnable first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingDialog.setContent(getString(resId));
                loadingDialog.show();
            }
        }, 300);
    }

    private void showNoResults(boolean show) {
        // Switches only between GONE and VISIBLE, with a 150 ms fade; a box in the INVISIBLE state
        // is left alone. Fading out ends at GONE, so the next empty result can fade the box back
        // in.
        if (show && View.GONE == noResultsBox.getVisibility()) {
            noResultsBox.setVisibility(View.VISIBLE);
            noResultsBox.setAlpha(0f);
            noResultsBox.animate()
                    .alpha(1f)
                    .setDuration(150)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            noResultsBox.setVisibility(View.VISIBLE);
                        }
                    });
        }
        if (!show && View.VISIBLE == noResultsBox.getVisibility()) {
            noResultsBox.setVisibility(View.VISIBLE);
            noResultsBox.setAlpha(1f);
            noResultsBox.animate()
                    .alpha(0f)
                    .setDuration(150)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            noResultsBox.setVisibility(View.GONE);
                        }
                    });
        }
    }

    @Override
    public void onPhotoSelected(File photo, LocalDate date) {
        LinkOpener.openPhotoFullScreen(this, photo, date, "photo_full_screen_other_clicked");
    }

    @Override
    public void onEditEntry(DayEntry entry, int[] coords) {
        // Editing goes through the same context menu as sharing rather than opening the form
        // directly.
        onShareEntry(entry, coords);
    }

    @Override
    public void onShareEntry(final DayEntry entry, int[] coords) {
        // Hide context menu (if opened)
        if (contextMenu != null && contextMenu.isShown()) {
            contextMenu.hide();
        }

        contextMenu = createContextMenu(entry);
        // Shown at the given coordinates, with offsets of 40 and 30 dp converted to pixels.
        contextMenu.show(
                coords,
                ViewUtils.dpToPx(40, this),
                ViewUtils.dpToPx(30, this));
    }

    private ContextMenu createContextMenu(final DayEntry entry) {
        // Create builder
        ContextMenu.Builder builder = new ContextMenu.Builder(
                (ViewGroup) findViewById(R.id.context_menu_container),
                entry);

        // Edit
        builder.addItem(new ContextMenu.MenuItem<>(
                getString(R.string.edit),
                this::openEditEntry));

        // Delete
        builder.addItem(new ContextMenu.MenuItem<>(
                getString(R.string.delete),
                new ContextMenu.Callback<DayEntry>() {
                    @Override
                    public void accept(DayEntry dayEntry) {
                        // A null entry from the menu is ignored instead of opening a confirmation.
                        if (dayEntry != null) {
                            showDeleteDialog(dayEntry);
                        }
                    }
                }));

        // Create context menu
        return builder.build();
    }

    protected void openEditEntry(DayEntry dayEntry) {
        Intent intent = new Intent(this, FormActivity.class);
        // FormActivity receives the entry, IS_EDIT_MODE_ENABLED set to true and
        // SHOULD_NAVIGATE_BACK_TO_OVERVIEW_ACTIVITY set to false.
        intent.putExtra("DAY_ENTRY", dayEntry);
        intent.putExtra("IS_EDIT_MODE_ENABLED", true);
        intent.putExtra("SHOULD_NAVIGATE_BACK_TO_OVERVIEW_ACTIVITY", false);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open context menu; only a second press leaves the screen.
        if (contextMenu != null && contextMenu.isShown()) {
            contextMenu.hide();
        } else {
            super.onBackPressed();
        }
    }

}
