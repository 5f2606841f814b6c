/*
 * Lets the user pick an icon for a tag and returns the edited tag and the chosen icon id to the
 * caller. State comes from the saved bundle or the launch extras. onCreate wires the views, and
 * each onResume re-applies the tab, padding, preselection and header state. The icon list is
 * rebuilt whenever a tab is selected, from a "popular" or "all" catalog when collapsable tabs are
 * enabled and from the category catalog otherwise. A filter dialog scrolls the grid to a category,
 * and filter and click data are logged when the user saves.
 */
package net.syravo.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.syravo.AppPreferences;
import net.syravo.R;
import net.syravo.activities.base.PinProtectedActivity;
import net.syravo.adapters.IconPickerAdapter;
import net.syravo.adapters.PlaceholderPagerAdapter;
import net.syravo.icons.CachedIcon;
import net.syravo.icons.CategoryIconCatalog;
import net.syravo.icons.IconSet;
import net.syravo.model.tag.Tag;
import net.syravo.theme.ExtrasBuilder;
import net.syravo.util.AppLogger;
import net.syravo.util.ColorHelper;
import net.syravo.util.DialogFactory;
import net.syravo.util.PremiumScreenLauncher;
import net.syravo.views.common.CollapsableTabLayout;
import net.syravo.views.common.CollapsableTabTouchContainer;
import net.syravo.views.common.HeaderWithDescription;
import net.syravo.views.common.LabelProvider;

public class SelectIconActivity extends PinProtectedActivity implements IconPickerAdapter.IconPickerListener {

    private Tag entry;
    private GridLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private CollapsableTabTouchContainer touchContainer;
    private ViewPager viewPager;
    private CollapsableTabLayout tabLayout;
    private View delimiterView;

    private IconPickerAdapter adapter;

    /**
     * Counts opened filter dialogs across recreations, because it is written to and read from the
     * instance state bundle under "PARAM_1", and is reported in logSelectionAnalytics.
     */
    private int filterOpenCount = 0;
    private String lastFilterCategory = null;
    private String lastIconClickCategory = null;

    private boolean showDebugIds = false;
    private boolean preselectFirstIcon = false;

    /**
     * Fires only for swipes or taps after updateViewPagerTabs attaches it. The initial tab is
     * loaded by a direct onTabSelected call instead.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            onTabSelected(position);
            AppLogger.logInfo(1 == position ? "icons_tab_selected_all" : "icons_tab_selected_popular");
        }
    };

    /**
     * Flattens each map entry into its key (the category header) followed by all its icon ids, so
     * the adapter receives one mixed list of headers and ids in the map's iteration order.
     */
    private <T extends IconSet> void addAllFromMap(List<Object> target, Map<T, Set<Integer>> source) {
        for (Map.Entry<T, Set<Integer>> e : source.entrySet()) {
            target.add(e.getKey());
            target.addAll(e.getValue());
        }
    }

    /**
     * Returns one display name per set, in the same order as the input, so a dialog index maps
     * straight back to the set at that index.
     */
    private List<String> getCategoryNames(List<? extends IconSet> iconSets) {
        List<String> r = new ArrayList<>();
        for (IconSet s : iconSets) {
            r.add(getString(s.getIconRes()));
        }
        return r;
    }

    /**
     * Without pro, the stored preference is ignored and 0 (the popular tab) is always returned, so
     * isAllTabSelected is false for those users.
     */
    private int getSelectedTabIndex() {
        return isCollapsableTabsEnabled() ? AppPreferences.getValue(AppPreferences.lastSeenSelectIconTab) : 0;
    }

    /**
     * Tab 0 is the popular tab and tab 1 the "all" tab, which matches the position checks in
     * isAllTabSelected and the page listener. The counts in the titles are fixed numbers and are
     * not taken from the catalog.
     */
    private LabelProvider[] createTabs() {
        return new LabelProvider[]{
                new LabelProvider() {
                    @Override
                    public String getTitle(Context context) {
                        return context.getString(R.string.icons_count_with_plus, 350);
                    }

                    @Override
                    public String getSubtitle(Context context) {
                        return context.getString(R.string.popular);
                    }
                },
                new LabelProvider() {
                    @Override
                    public String getTitle(Context context) {
                        return context.getString(R.string.icons_count_with_plus, 2000);
                    }

                    @Override
                    public String getSubtitle(Context context) {
                        return context.getString(R.string.all);
                    }
                }
        };
    }

    private void setupPrimaryButton() {
        findViewById(R.id.button_primary).setOnClickListener(this::onPrimaryButtonClick);
        // The layout's primary_button is SelectTagIconActivity's Save; here it would do nothing.
        findViewById(R.id.primary_button).setVisibility(View.GONE);
    }

    private void setupFilterButton() {
        View filter = findViewById(R.id.icon_filter);
        ColorHelper.tintViewForTheme(filter);
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCategoryFilterDialog(isAllTabSelected());
            }
        });
    }

    /**
     * Must run before setupViewPager only for the adapter and layout manager; the scroll listener
     * reads tabLayout lazily, by which time setupViewPager has assigned it.
     */
    private void setupRecyclerView() {
        adapter = new IconPickerAdapter(this, this, showDebugIds);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setAdapter(adapter);

        layoutManager = new GridLayoutManager(this, 5);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Header-type rows fill all five columns, other rows fill one. For example, a
                // header followed by seven icons gives a header row, a row of five, then a row of
                // two.
                return adapter.isFullWidthPosition(position) ? 5 : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Reports the new offset and the previous one (offset minus dy) in the (l, t,
                // oldl, oldt) order of View.onScrollChanged. For example, offset 300 after dy 40
                // gives an old value of 260.
                int offset = SelectIconActivity.this.recyclerView.computeVerticalScrollOffset();
                tabLayout.onScrollChanged(0, offset, 0, offset - dy);
            }
        });
    }

    private void setupViewPager() {
        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new PlaceholderPagerAdapter(this));

        tabLayout = (CollapsableTabLayout) findViewById(R.id.tab_header);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.applyTabItems(
                createTabs(),
                getResources().getDimensionPixelSize(R.dimen.collapse_tab_threshold_minus_padding));

        delimiterView = findViewById(R.id.tab_header_with_delimiter);
    }

    private void setupTouchContainer() {
        touchContainer = (CollapsableTabTouchContainer) findViewById(R.id.touch_container);
        touchContainer.setScrollView(recyclerView);
    }

    private boolean isAllTabSelected() {
        return 1 == getSelectedTabIndex();
    }

    /**
     * Collapsable tabs, tab persistence, the extra top padding and the touch container's pager
     * link are all gated on this single preference.
     */
    private boolean isCollapsableTabsEnabled() {
        return AppPreferences.getValue(AppPreferences.isProVersionPurchased);
    }

    private void onPrimaryButtonClick(View view) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("TAG_ENTRY", entry);
        returnIntent.putExtra("RESULT_ICON_ID", entry.getIcon().getId());
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
        // finish() only schedules the activity's teardown, so this analytics call still runs after
        // it.
        logSelectionAnalytics();
    }

    private void onTabSelected(int position) {
        saveSelectedTab(position);
        loadIcons();
    }

    private void readStateFromBundle(Bundle extras) {
        // Saved state takes priority over intent extras in onCreate, and both use the same keys as
        // onSaveInstanceState, so a recreated screen resumes with its counters and last
        // categories.
        entry = extras.getParcelable("TAG_ENTRY");
        filterOpenCount = extras.getInt("PARAM_1", 0);
        lastFilterCategory = extras.getString("PARAM_4", null);
        lastIconClickCategory = extras.getString("PARAM_5", null);
        showDebugIds = extras.getBoolean("SHOW_DEBUG_IDS", false);
        // A true flag is logged as an error and forced back to false, so the adapter is never
        // created with debug ids enabled.
        if (showDebugIds) {
            AppLogger.logRuntimeError(new RuntimeException("Debug ids should never be shown in production!"));
            showDebugIds = false;
        }
        preselectFirstIcon = extras.getBoolean("SHOULD_PRESELECT_FIRST_ICON", false);
    }

    private void refreshSelectedIconView() {
        new HeaderWithDescription(
                this, entry.getName(), getString(R.string.select_icon), entry.getIcon().getDrawable(this));
    }

    /**
     * The adapter is cleared at once, but the new list is posted to the RecyclerView and applied
     * on a later frame, followed by a jump to the top.
     */
    private void loadIcons() {
        List<Object> iconList = new ArrayList<>();

        adapter.clearItems();

        if (isCollapsableTabsEnabled()) {
            if (isAllTabSelected()) {
                addAllFromMap(iconList, CategoryIconCatalog.getCategoryIconIds());
            } else {
                addAllFromMap(iconList, CategoryIconCatalog.getCategories());
            }
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    adapter.setItems(iconList);
                    layoutManager.scrollToPositionWithOffset(0, 0);
                }
            });
        } else {
            // Without pro, the category list is wrapped by two MissingIconsItem rows;
            // onMissingIconsAction receives whether the top or the bottom one was used.
            iconList.add(new IconPickerAdapter.MissingIconsItem());
            addAllFromMap(iconList, CategoryIconCatalog.getCategories());
            iconList.add(new IconPickerAdapter.MissingIconsItem());
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    adapter.setItems(iconList);
                    layoutManager.scrollToPositionWithOffset(0, 0);
                }
            });
        }
    }

    private void updateRecyclerPadding() {
        // Stops any fling before the padding change so the ongoing scroll does not continue
        // against the old layout.
        recyclerView.stopScroll();
        recyclerView.setPadding(
                recyclerView.getPaddingLeft(),
                isCollapsableTabsEnabled()
                        ? getResources().getDimensionPixelSize(R.dimen.collapse_tab_recycler_top_padding) : 0,
                recyclerView.getPaddingRight(),
                recyclerView.getPaddingBottom()
        );
    }

    /**
     * One-shot: the flag is cleared here and saved as false afterwards, so later resumes keep
     * whatever icon the user picked. The adapter's selection is refreshed on every call.
     */
    private void applyPreselection() {
        if (preselectFirstIcon) {
            preselectFirstIcon = false;
            // Chooses the first icon of the full catalog on the "all" tab and the first category
            // icon otherwise, based on the persisted tab at the time onResume runs.
            entry.setIcon(
                    isAllTabSelected()
                            ? CategoryIconCatalog.getFirstIcon()
                            : CategoryIconCatalog.getFirstCategoryIcon());
        }
        adapter.setSelectedIcon(entry.getIcon());
    }

    private void updateTabHeaderVisibility() {
        if (isCollapsableTabsEnabled()) {
            delimiterView.setVisibility(View.VISIBLE);
            tabLayout.setCollapsed(false);
        } else {
            delimiterView.setVisibility(View.GONE);
        }
    }

    private void updateTouchContainer() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) touchContainer.getLayoutParams();
        // With tabs enabled the container is pushed below the collapsed tab height and drives the
        // pager; otherwise it gets no top margin and a null pager.
        layoutParams.topMargin = isCollapsableTabsEnabled()
                ? getResources().getDimensionPixelSize(R.dimen.collapse_tab_collapsed_height) : 0;
        touchContainer.setLayoutParams(layoutParams);

        touchContainer.setViewPager(isCollapsableTabsEnabled() ? viewPager : null);
    }

    private void updateViewPagerTabs() {
        // Posted so it runs after layout. The listener is removed before being added so that
        // repeated onResume calls never register it twice. onTabSelected is then called directly,
        // because setCurrentItem ran before the listener was attached and did not trigger it.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                int selectedTabIndex = getSelectedTabIndex();
                viewPager.setCurrentItem(selectedTabIndex, false);
                tabLayout.attachTabListener();
                viewPager.removeOnPageChangeListener(pageChangeListener);
                viewPager.addOnPageChangeListener(pageChangeListener);
                onTabSelected(selectedTabIndex);
            }
        });
    }

    /**
     * Non-pro selections are not stored, which keeps getSelectedTabIndex at 0 for them.
     */
    private void saveSelectedTab(int position) {
        if (isCollapsableTabsEnabled()) {
            AppPreferences.putValue(AppPreferences.lastSeenSelectIconTab, position);
        }
    }

    private void filterByCategory(IconSet category) {
        // Scrolls so the category's position is at the top of the grid with no offset.
        layoutManager.scrollToPositionWithOffset(adapter.indexOfCategory(category), 0);
    }

    private void logSelectionAnalytics() {
        ExtrasBuilder extrasBuilder = new ExtrasBuilder();
        extrasBuilder.putString("last_filter_category", lastFilterCategory);
        extrasBuilder.putString("last_icon_click_category", lastIconClickCategory);
        extrasBuilder.putInt("number_of_filters_opened", filterOpenCount);
        AppLogger.logEvent("icons_save", extrasBuilder.getBundle());
    }

    private void showCategoryFilterDialog(boolean allIconsCategory) {
        filterOpenCount++;
        AppLogger.logInfo("icons_filter_clicked");
        // Copied into a list held by the callback, so the index "which" passed to onSelection
        // indexes the same list the names were built from. The "all" tab uses getIcons and the
        // popular tab uses getSortedIcons.
        List<? extends IconSet> categories = new ArrayList<>(allIconsCategory
                ? CategoryIconCatalog.getIcons(this) : CategoryIconCatalog.getSortedIcons(this));
        MaterialDialog.Builder builder = DialogFactory.createBaseDialogBuilder(this)
                .title(R.string.select_category)
                .items(getCategoryNames(categories));

        builder.itemsCallback(new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                IconSet category = categories.get(which);
                filterByCategory(category);
                String categoryName = category.getKey(SelectIconActivity.this);
                ExtrasBuilder extrasBuilder = new ExtrasBuilder();
                extrasBuilder.putString("category_name", categoryName);
                AppLogger.logEvent("icons_filter_category_selected", extrasBuilder.getBundle());
                lastFilterCategory = categoryName;
            }
        });

        builder.show();
    }

    /**
     * Updates the tag and the header right away; nothing is returned to the caller until the
     * primary button is pressed.
     */
    @Override
    public void onIconSelected(CachedIcon icon, IconSet iconSet) {
        entry.setIcon(icon);
        refreshSelectedIconView();
        lastIconClickCategory = iconSet.getKey(SelectIconActivity.this);
        AppLogger.logInfo(isAllTabSelected() ? "icons_icon_changed_tab_all" : "icons_icon_changed_tab_popular");
    }

    @Override
    public void onMissingIconsAction(boolean isTopButton) {
        PremiumScreenLauncher.openSubscriptionScreen(this, isTopButton
                ? "banner_select_icon_top" : "banner_select_icon_bottom");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_icon);

        if (savedInstanceState != null) {
            readStateFromBundle(savedInstanceState);
        } else if (getIntent().getExtras() != null) {
            readStateFromBundle(getIntent().getExtras());
        }

        // A missing tag ends the activity before any setup. When finish() is called inside
        // onCreate, Android skips onResume, so the code that dereferences entry never runs.
        if (entry == null) {
            AppLogger.logRuntimeError(new IllegalStateException("Tag is null. Should not happen!"));
            finish();
        } else {
            setupPrimaryButton();
            setupFilterButton();
            setupRecyclerView();
            setupViewPager();
            setupTouchContainer();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateViewPagerTabs();
        updateRecyclerPadding();
        applyPreselection();
        refreshSelectedIconView();
        updateTabHeaderVisibility();
        updateTouchContainer();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("TAG_ENTRY", entry);
        outState.putInt("PARAM_1", filterOpenCount);
        outState.putString("PARAM_4", lastFilterCategory);
        outState.putString("PARAM_5", lastIconClickCategory);
        outState.putBoolean("SHOW_DEBUG_IDS", showDebugIds);
        outState.putBoolean("SHOULD_PRESELECT_FIRST_ICON", preselectFirstIcon);
    }

}
