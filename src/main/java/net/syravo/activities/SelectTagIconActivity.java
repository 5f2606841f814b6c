/*
 * Presents a grid of icons for the user to pick one, with an optional search or suggestion section
 * above a browse section holding every sub-category of the free or premium category. onCreate
 * calls scheduleSearch, which debounces work through a main-thread Handler or, without search
 * support, marks the icons as loaded and picks a default. refreshList then rebuilds the adapter's
 * mixed row list from the shared fields and refreshes the header and primary button. dirtyIconId
 * holds the current pick and originalIconId the starting one; both survive recreation through the
 * Bundle keys. saveResult returns the pick as the activity result, and a back press with an
 * unsaved change opens a discard dialog.
 */
package net.syravo.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.card.MaterialCardView;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.syravo.R;
import net.syravo.data.gui.TagIconCategory;
import net.syravo.data.gui.TagIconSubCategory;
import net.syravo.views.custom.RectangleButton;
import net.syravo.views.insets.InsetAwareFrameLayout;
import net.syravo.views.insets.InsetAwareLinearLayout;
import net.syravo.views.insets.RecyclerScreenView;

import unnamed.ActivitySelectIconBinding;
import unnamed.ActivityTouchListener;
import unnamed.Analytics;
import net.syravo.util.AppLogger;
import unnamed.BaseActivity;
import unnamed.CompletionCallback;
import unnamed.DialogBuilder;
import unnamed.DialogFactory;
import unnamed.DiffCalculator;
import unnamed.DimensionUtils;
import unnamed.ErrorReporter;
import unnamed.GridUtils;
import unnamed.HeaderBinding;
import unnamed.HeaderClickListener;
import unnamed.IconActivityCallback;
import unnamed.IconActivityClickListener;
import unnamed.IconActivityRunnable;
import unnamed.IconSearchResultHandler;
import unnamed.IconSearchTask;
import unnamed.IconSpanSizeLookup;
import unnamed.IconsAdapter;
import unnamed.IntActionRunnable;
import unnamed.ListDiffCallback;
import unnamed.NoResultsItem;
import unnamed.PinDialog;
import unnamed.PinLockPreferences;
import unnamed.PremiumBannerItem;
import unnamed.PremiumManager;
import unnamed.PremiumManagerImpl;
import unnamed.ScrollListener;
import unnamed.SearchBarItem;
import unnamed.SearchFeature;
import unnamed.SearchFeatureImpl;
import unnamed.SearchResultCallback;
import unnamed.SectionHeaderItem;
import unnamed.ServiceLocator;
import unnamed.ShowMoreItem;
import unnamed.SpacerItem;
import unnamed.SqlQuery;
import unnamed.StringHelper;
import unnamed.SubCategorySelectedCallback;
import unnamed.TaskRunner;
import unnamed.ViewAnimator;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewFinder;

public class SelectTagIconActivity extends BaseActivity {

    /**
     * Current selection, -1 when none. handleBackPressed compares it with originalIconId to detect
     * an unsaved change, and saveResult returns it as the result.
     */
    public int dirtyIconId = -1;
    /**
     * Icon the screen starts with, -1 when none. setupViews copies it into dirtyIconId when no
     * selection was restored.
     */
    public int originalIconId = -1;

    /**
     * Handed to NoResultsItem so an empty result can show that a search is still due.
     * scheduleSearch clears it when the term is already among the logged terms.
     */
    public boolean searchPending;
    /**
     * Time in milliseconds when the last search analytics event was logged, used to allow at most
     * one event per searchWriteInterval. It is reset to 0 when both terms are cleared.
     */
    public long lastSearchTime = 0;

    public GridLayoutManager layoutManager;
    /**
     * When true, refreshList cuts the suggestions to suggestedIconsLimit and adds a show-more row.
     * It defaults to true when restored.
     */
    public boolean showMorePossible;

    /**
     * Set only when neither a search nor a suggested term exists. refreshList then scrolls once to
     * the sub-category holding the selection and clears it.
     */
    public boolean initialSelectionPending;

    /**
     * Span count currently applied to layoutManager, kept so onConfigurationChanged can detect a
     * width change.
     */
    public int columnCount;

    public String source;

    public PremiumManager premiumManager;
    /**
     * While false, refreshList builds an empty item list and only updates the selection, header
     * and button. onCreate resets it, and scheduleSearch sets it when search is unsupported.
     */
    public boolean iconsLoadRequired;

    /**
     * Restored from state and copied into the adapter. It is the only field written by
     * saveDebugState.
     */
    public boolean debugIconIds;

    public String searchTerm;
    public String suggestedTerm;
    /**
     * Result lists may be null after readState. setupViews replaces null with empty lists before
     * anything indexes them.
     */
    public ArrayList<Integer> searchIconIds;
    public ArrayList<Integer> suggestedIconIds;

    public PinDialog dialog;

    public String headerName;

    /**
     * Four rows of suggestions. For example, 5 columns give a limit of 20.
     */
    public int suggestedIconsLimit;

    public SearchFeature searchFeature;
    public Handler handler;
    public IconsAdapter adapter;

    /**
     * Debounce delay in milliseconds before a posted search runs. Each new scheduleSearch cancels
     * the earlier post.
     */
    private static final int searchInterval = 250;
    /**
     * Minimum gap in milliseconds between two logged search analytics events.
     */
    private static final int searchWriteInterval = 5000;

    public static final int DEFAULT_FLAGS = 0;
    private static final String KEY_RESULT_ICON_ID = "RESULT_ICON_ID";

    private static final String KEY_ICON_DIRTY_ID = "DIRTY_ICON_ID";
    private static final String KEY_ICON_ORIGINAL_ID = "ORIGINAL_ICON_ID";
    private static final String KEY_SEARCH_TERM = "SEARCH_TERM";
    private static final String KEY_SUGGESTED_TERM = "SUGGESTED_TERM";
    private static final String KEY_SEARCH_ICON_IDS = "SEARCH_ICON_IDS";
    private static final String KEY_SUGGESTED_ICON_IDS = "SUGGESTED_ICON_IDS";
    private static final String KEY_HEADER_NAME = "HEADER_NAME";
    private static final String KEY_SHOW_MORE_POSSIBLE = "SHOW_MORE_POSSIBLE";
    private static final String KEY_SOURCE = "SOURCE";
    private static final String KEY_ICON_DEBUG_IDS = "DEBUG_ICON_IDS";

    public SelectTagIconActivity() {
        super(0);
    }

    /**
     * Decides between the premium and free category by asking the PremiumManager from
     * ServiceLocator on every call, so callers always see the current premium status.
     */
    public static TagIconCategory getCategory() {
        PremiumManager premiumManager = (PremiumManager) ServiceLocator.get(PremiumManager.class);
        return ((PremiumManagerImpl) premiumManager).isPremium() ?
                TagIconCategory.PREMIUM :
                TagIconCategory.FREE;
    }

    /**
     * Runs only while nothing is selected. It prefers the first search result, then the first
     * suggestion, and accepts it when the id is non-zero and the user is premium or the icon is
     * free. Otherwise it falls back to the first icon of the category's first sub-category. For
     * example, with no results, suggestions [42, 7] and icon 42 premium for a free user, the
     * fallback is used. If the fallback list is empty, dirtyIconId stays -1.
     */
    public final void selectDefaultIcon() {
        if (-1 == dirtyIconId) {
            // Select the most relevant icon available
            int mostRelevantIconId = 0;
            // Both lists must be non-null here. Id 0 is treated as no candidate.
            if (!searchIconIds.isEmpty()) {
                mostRelevantIconId = searchIconIds.get(0);
            } else if (!suggestedIconIds.isEmpty()) {
                mostRelevantIconId = suggestedIconIds.get(0);
            }

            if (mostRelevantIconId != 0
                    && (((PremiumManagerImpl) premiumManager).isPremium()
                    || !Analytics.isPremiumIcon(mostRelevantIconId))) {
                dirtyIconId = mostRelevantIconId;
            } else {
                // Select first icon id in first category for safety since both lists are
                // empty or icon is premium icon.
                TagIconCategory category = getCategory();
                // Assumes the category has at least one sub-category, otherwise indexing throws.
                TagIconSubCategory subCategory = category.subCategories[0];
                List<Integer> iconIds = Analytics.getIconIdsBySubCategory().get(subCategory);
                // A missing map entry is logged and treated as empty, which leaves the selection
                // at -1.
                if (iconIds == null) {
                    iconIds = new ArrayList<>();
                    AppLogger.logError("Icon ids are not found for sub category. Should not happen!");
                }

                if (!iconIds.isEmpty()) {
                    dirtyIconId = iconIds.get(0);
                }
            }
        }
    }

    @Override
    public final ViewBinding createBinding() {
        // Each required view is looked up in a fixed order. missingId is moved to the id about to
        // be checked, so when a lookup fails the single report at the end names exactly the first
        // missing view. For example, a missing search button falls through with missingId set to
        // button_search, and null is returned.
        View view = getLayoutInflater().inflate(R.layout.activity_select_icon, null, false);
        int missingId = R.id.button_filter;
        ImageView buttonFilter = (ImageView) ViewFinder.findChildViewById(view, R.id.button_filter);
        if (buttonFilter != null) {
            missingId = R.id.button_scroll_to_top;
            MaterialCardView buttonScrollToTop = (MaterialCardView) ViewFinder.findChildViewById(view,
                    R.id.button_scroll_to_top);
            if (buttonScrollToTop != null) {
                missingId = R.id.button_search;
                ImageView buttonSearch = (ImageView) ViewFinder.findChildViewById(view, R.id.button_search);
                if (buttonSearch != null) {
                    missingId = R.id.header;
                    View headerView = ViewFinder.findChildViewById(view, R.id.header);
                    if (headerView != null) {
                        InsetAwareFrameLayout headerLayout = (InsetAwareFrameLayout) headerView;
                        int headerMissingId = R.id.header_back_icon;
                        // Children of the header are searched inside headerView and reported on
                        // their own, returning null at once with the child's resource name.
                        if ((ImageView) ViewFinder.findChildViewById(headerView, R.id.header_back_icon) == null) {
                            ErrorReporter.reportError("Missing required view with ID: "
                                    .concat(headerView.getResources().getResourceName(headerMissingId)));
                            return null;
                        }
                        headerMissingId = R.id.header_clickable;
                        if ((LinearLayout) ViewFinder.findChildViewById(headerView, R.id.header_clickable) == null) {
                            ErrorReporter.reportError("Missing required view with ID: "
                                    .concat(headerView.getResources().getResourceName(headerMissingId)));
                            return null;
                        }
                        headerMissingId = R.id.header_description;
                        TextView headerDescription = (TextView) ViewFinder.findChildViewById(headerView,
                                R.id.header_description);
                        if (headerDescription == null) {
                            ErrorReporter.reportError("Missing required view with ID: "
                                    .concat(headerView.getResources().getResourceName(headerMissingId)));
                            return null;
                        }
                        headerMissingId = R.id.header_text;
                        TextView headerText = (TextView) ViewFinder.findChildViewById(headerView, R.id.header_text);
                        if (headerText == null) {
                            ErrorReporter.reportError("Missing required view with ID: "
                                    .concat(headerView.getResources().getResourceName(headerMissingId)));
                            return null;
                        }
                        headerMissingId = R.id.icon;
                        ImageView headerIcon = (ImageView) ViewFinder.findChildViewById(headerView, R.id.icon);
                        if (headerIcon == null) {
                            ErrorReporter.reportError("Missing required view with ID: "
                                    .concat(headerView.getResources().getResourceName(headerMissingId)));
                            return null;
                        }
                        HeaderBinding headerBinding = new HeaderBinding(headerLayout, headerDescription, headerText,
                                headerIcon, 11);
                        missingId = R.id.header_actions;
                        // header_actions and layout_header are only checked for presence. They are
                        // not kept in the binding.
                        if ((InsetAwareLinearLayout) ViewFinder.findChildViewById(view, R.id.header_actions) != null) {
                            missingId = R.id.layout_header;
                            if ((RelativeLayout) ViewFinder.findChildViewById(view, R.id.layout_header) != null) {
                                missingId = R.id.layout_scroll_to_top;
                                RelativeLayout layoutScrollToTop = (RelativeLayout) ViewFinder.findChildViewById(view,
                                        R.id.layout_scroll_to_top);
                                if (layoutScrollToTop != null) {
                                    missingId = R.id.primary_button;
                                    RectangleButton primaryButton = (RectangleButton) ViewFinder
                                            .findChildViewById(view, R.id.primary_button);
                                    if (primaryButton != null) {
                                        missingId = R.id.recycler_view;
                                        RecyclerScreenView recyclerView = (RecyclerScreenView) ViewFinder
                                                .findChildViewById(view, R.id.recycler_view);
                                        if (recyclerView != null) {
                                            return new ActivitySelectIconBinding((RelativeLayout) view, buttonFilter,
                                                    buttonScrollToTop, buttonSearch, headerBinding, layoutScrollToTop,
                                                    primaryButton, recyclerView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        ErrorReporter.reportError("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    /**
     * Restores every persisted field. The ids default to -1, showMorePossible to true and source
     * to "n/a". Strings and integer lists come back null when absent.
     */
    @Override
    public final void readState(Bundle savedInstanceState) {
        // Populate variables with default values
        debugIconIds = savedInstanceState.getBoolean(KEY_ICON_DEBUG_IDS, false);
        dirtyIconId = savedInstanceState.getInt(KEY_ICON_DIRTY_ID, -1);
        originalIconId = savedInstanceState.getInt(KEY_ICON_ORIGINAL_ID, -1);
        searchTerm = savedInstanceState.getString(KEY_SEARCH_TERM);
        suggestedTerm = savedInstanceState.getString(KEY_SUGGESTED_TERM);
        searchIconIds = savedInstanceState.getIntegerArrayList(KEY_SEARCH_ICON_IDS);
        suggestedIconIds = savedInstanceState.getIntegerArrayList(KEY_SUGGESTED_ICON_IDS);
        headerName = savedInstanceState.getString(KEY_HEADER_NAME);
        showMorePossible = savedInstanceState.getBoolean(KEY_SHOW_MORE_POSSIBLE, true);
        source = savedInstanceState.getString(KEY_SOURCE, "n/a");
    }

    @Override
    public final void setupViews() {
        // When the activity is already finishing, no listeners, handler or adapter are created.
        if (isFinishing()) {
            return;
        }

        // Starts as pending so a no-results row shows the waiting state until scheduleSearch
        // decides whether a search is due.
        searchPending = true;

        // Populate list once values read
        searchIconIds = searchIconIds == null ? new ArrayList<>() : searchIconIds;
        suggestedIconIds = suggestedIconIds == null ? new ArrayList<>() : suggestedIconIds;
        initialSelectionPending = TextUtils.isEmpty(searchTerm)
                && TextUtils.isEmpty(suggestedTerm);
        // Shows the starting icon as selected when no newer choice was restored. The header icon
        // and the primary button's enabled state then reflect it.
        if (originalIconId != -1 && dirtyIconId == -1) {
            dirtyIconId = originalIconId;
        }

        searchFeature = (SearchFeature) ServiceLocator.get(SearchFeature.class);
        premiumManager = (PremiumManager) ServiceLocator.get(PremiumManager.class);

        int primaryItemsColor = DimensionUtils.getColors().primaryItemsColor;

        // Setup header
        View headerView = findViewById(R.id.header);
        View headerButton = headerView.findViewById(R.id.header_clickable);
        if (headerButton != null) {
            headerButton.setOnClickListener(new HeaderClickListener(15, this));
        }
        ImageView headerIcon = headerView.findViewById(R.id.header_back_icon);
        if (headerIcon != null) {
            ViewAnimator.applyTint(headerIcon, primaryItemsColor);
        }
        TextView headerTitle = headerView.findViewById(R.id.header_text);
        if (headerTitle != null) {
            headerTitle.setText(null);
        }

        ((ActivitySelectIconBinding) binding).primaryButton.setOnClickListener(new IconActivityClickListener(this, 2));

        handler = new Handler(Looper.getMainLooper());

        ((ActivitySelectIconBinding) binding).buttonScrollToTop.setCardBackgroundColor(
                DimensionUtils.getCardBackgroundColor(this));
        ((ActivitySelectIconBinding) binding).buttonScrollToTop.setOnClickListener(
                new IconActivityClickListener(this, 0));
        ((ActivitySelectIconBinding) binding).layoutScrollToTop.setOnClickListener(
                new IconActivityClickListener(this, 1));
        ((ActivitySelectIconBinding) binding).layoutScrollToTop.setVisibility(View.GONE);

        if (((SearchFeatureImpl) searchFeature).isSearchSupported()) {
            ((ActivitySelectIconBinding) binding).buttonSearch.setVisibility(View.VISIBLE);
            ((ActivitySelectIconBinding) binding).buttonSearch.setImageDrawable(
                    DimensionUtils.getTintedDrawable(R.drawable.ic_24_search,
                            DimensionUtils.getColors().primaryItemsColor, this));
            ((ActivitySelectIconBinding) binding).buttonSearch.setOnClickListener(
                    new IconActivityClickListener(this, 3));
        } else {
            ((ActivitySelectIconBinding) binding).buttonSearch.setVisibility(View.GONE);
        }

        // Same rule as onConfigurationChanged: four rows of the current column count.
        suggestedIconsLimit = 4 * GridUtils.getColumnCount(this);

        // Setup adapter
        this.adapter = new IconsAdapter();
        // Starts from an empty list so the first refreshList has an old list to diff against.
        adapter.items = Collections.emptyList();
        adapter.inflater = LayoutInflater.from(this);
        adapter.iconColor = DimensionUtils.getColors().iconColor;
        adapter.debugIconIds = debugIconIds;
        adapter.actionCallback = new IconActivityCallback(this, 3);

        // Setup recycler view
        adapter.iconListener = this;
        adapter.categoryListener = this;
        getRecyclerView().setAdapter(adapter);

        // Setup layout manager
        columnCount = GridUtils.getColumnCount(this);
        layoutManager = new GridLayoutManager(this, columnCount);
        layoutManager.setSpanSizeLookup(new IconSpanSizeLookup(this));
        getRecyclerView().setLayoutManager(layoutManager);
        getRecyclerView().setOnTouchListener(new ActivityTouchListener(3, this));
        getRecyclerView().addOnScrollListener(new ScrollListener(5, this));

        // Setup filter
        ((ActivitySelectIconBinding) binding).buttonFilter.setImageDrawable(
                DimensionUtils.getTintedDrawable(R.drawable.ic_menu_filter,
                        DimensionUtils.getColors().primaryItemsColor, this));
        ((ActivitySelectIconBinding) binding).buttonFilter.setOnClickListener(new IconActivityClickListener(this, 4));
    }

    public final RecyclerScreenView getRecyclerView() {
        return ((ActivitySelectIconBinding) binding).recyclerView;
    }

    /**
     * Builds the rows in order: an optional search area (search bar, then results, a no-results
     * row or suggestions, then spacers), then a browse header and every non-empty sub-category
     * followed by its icon ids. Integers in the list are icon ids, and other objects are row types
     * for IconsAdapter. Afterwards it updates the adapter, performs the one-time initial scroll,
     * and refreshes the header and primary button.
     */
    public final void refreshList() {
        ArrayList<Object> items = new ArrayList<>();
        if (iconsLoadRequired) {
            if (((SearchFeatureImpl) searchFeature).isSearchSupported()) {
                // The search bar row is always added when search is supported, carrying the term
                // or null.
                if (!TextUtils.isEmpty(searchTerm)) {
                    SearchBarItem searchBarItem = new SearchBarItem();
                    searchBarItem.searchTerm = searchTerm;
                    items.add(searchBarItem);
                } else {
                    SearchBarItem searchBarItem = new SearchBarItem();
                    searchBarItem.searchTerm = null;
                    items.add(searchBarItem);
                }
                if (!TextUtils.isEmpty(searchTerm)) {
                    if (searchIconIds.isEmpty()) {
                        NoResultsItem noResultsItem = new NoResultsItem();
                        noResultsItem.searchPending = searchPending;
                        items.add(noResultsItem);
                    } else {
                        String resultsTitle = getString(R.string.search_results);
                        items.add(new SectionHeaderItem(resultsTitle, false));
                        items.addAll(searchIconIds);

                        // Free users get a premium banner after the search results.
                        if (!((PremiumManagerImpl) premiumManager).isPremium()) {
                            items.add(new PremiumBannerItem());
                        }

                        items.add(new SpacerItem(false));
                    }
                } else if (!TextUtils.isEmpty(suggestedTerm)) {
                    if (!suggestedIconIds.isEmpty()) {
                        String suggestedTitle = getString(R.string.suggested_icons);
                        items.add(new SectionHeaderItem(suggestedTitle, false));

                        // With a limit of 20 and 35 suggestions, the first 20 are shown plus a
                        // show-more row. With 12 suggestions, all 12 are shown, followed by a
                        // premium banner for free users only. The sublist is copied so the rows
                        // don't hold a view backed by suggestedIconIds.
                        if (showMorePossible) {
                            List<Integer> suggestedSubList = suggestedIconIds.subList(
                                    0, Math.min(suggestedIconIds.size(), suggestedIconsLimit));
                            items.addAll(new ArrayList<>(suggestedSubList));

                            if (suggestedIconIds.size() > suggestedIconsLimit) {
                                items.add(new ShowMoreItem());
                            } else if (!((PremiumManagerImpl) premiumManager).isPremium()) {
                                items.add(new PremiumBannerItem());
                            }
                        } else {
                            // Expanded mode shows every suggestion with no trailing row.
                            items.addAll(suggestedIconIds);
                        }
                    }
                    items.add(new SpacerItem(false));
                } else {
                    items.add(new SpacerItem(false));
                }
                // The spacer built with true closes the search area before the browse section.
                items.add(new SpacerItem(true));
            }

            String allTitle = getString(((PremiumManagerImpl) premiumManager).isPremium() ?
                    R.string.browse_all_icons :
                    R.string.browse_free_icons);
            items.add(new SectionHeaderItem(allTitle, true));

            // X - All other icons
            for (int i = 0; i < getCategory().subCategories.length; i++) {
                TagIconSubCategory subCategory = getCategory().subCategories[i];

                List<Integer> iconIds = Analytics.getIconIdsBySubCategory().get(subCategory);
                if (iconIds == null) {
                    iconIds = new ArrayList<>();
                    AppLogger.logError("Icon ids are not found for sub category. Should not happen!");
                }
                if (!iconIds.isEmpty()) {
                    // Two spacers go before every non-empty sub-category except index 0. If index
                    // 0 is empty, the first one shown still gets them.
                    if (i != 0) {
                        items.add(new SpacerItem(false));
                        items.add(new SpacerItem(false));
                    }

                    // The sub-category object itself serves as the header row for the ids that
                    // follow.
                    items.add(subCategory);
                    items.addAll(iconIds);
                }
            }
        }

        // Update items
        int selectedIconId = dirtyIconId;
        // Premium status is read fresh from ServiceLocator here, not through the premiumManager
        // field.
        boolean premiumLocked = !((PremiumManagerImpl) ServiceLocator.get(PremiumManager.class)).isPremium();
        if (adapter.premiumLocked == premiumLocked && adapter.selectedIconId == selectedIconId) {
            // The old rows are copied before adapter.items is replaced, so the diff still sees the
            // previous list.
            ArrayList oldItems = new ArrayList<>(adapter.items);
            adapter.items = items;
            ListDiffCallback diffCallback = new ListDiffCallback(3);
            diffCallback.newItems = items;
            diffCallback.oldItems = oldItems;
            DiffCalculator.calculateDiff(diffCallback).dispatchUpdatesTo(adapter);
        } else {
            adapter.selectedIconId = selectedIconId;
            adapter.premiumLocked = premiumLocked;
            adapter.items = items;
            adapter.notifyDataSetChanged();
        }

        // Select proper category
        if (initialSelectionPending && iconsLoadRequired) {
            int iconId = dirtyIconId;
            TagIconSubCategory foundCategory = null;
            for (TagIconSubCategory subCategory : getCategory().subCategories) {
                List<Integer> iconIds = Analytics.getIconIdsBySubCategory().get(subCategory);
                if (iconIds == null) {
                    AppLogger.logError("Icons ids list is not found. Should not happen!");
                } else if (iconIds.contains(iconId)) {
                    foundCategory = subCategory;
                    break;
                }
            }

            if (foundCategory != null) {
                int position = adapter.getPositionOf(foundCategory);
                if (-1 != position) {
                    layoutManager.scrollToPosition(position);
                    getRecyclerView().post(new IntActionRunnable(iconId, 5, this));
                }
            }
            initialSelectionPending = false;
        }

        // Update header
        int resultId = (dirtyIconId != -1) ? dirtyIconId : originalIconId;
        if (resultId != -1) {
            ((ImageView) ((ActivitySelectIconBinding) binding).header.iconView).setImageDrawable(
                    DimensionUtils.getTintedDrawable(Analytics.getIconDrawableResId(resultId),
                            DimensionUtils.getColors().iconColor, this));
            ((ImageView) ((ActivitySelectIconBinding) binding).header.iconView).setVisibility(View.VISIBLE);
        } else {
            ((ImageView) ((ActivitySelectIconBinding) binding).header.iconView).setVisibility(View.INVISIBLE);
        }

        // With a header name, that name becomes the title and the select-icon text becomes the
        // description. Without one, the select-icon text is the title and the description is
        // hidden.
        if (!TextUtils.isEmpty(headerName)) {
            ((TextView) ((ActivitySelectIconBinding) binding).header.titleView).setText(headerName);
            ((TextView) ((ActivitySelectIconBinding) binding).header.descriptionView)
                    .setText(getString(R.string.select_icon));
            ((TextView) ((ActivitySelectIconBinding) binding).header.descriptionView).setVisibility(View.VISIBLE);
        } else {
            ((TextView) ((ActivitySelectIconBinding) binding).header.titleView)
                    .setText(getString(R.string.select_icon));
            ((TextView) ((ActivitySelectIconBinding) binding).header.descriptionView).setVisibility(View.GONE);
        }
        ((ActivitySelectIconBinding) binding).primaryButton.setEnabled(originalIconId != -1 || dirtyIconId != -1);
    }

    /**
     * removeCallbacksAndMessages(null) drops every earlier post on this handler, so only the
     * latest request runs. A search term posts the search work after the 250 ms debounce. A
     * suggested term, or no term at all, posts its own work with no delay. Without search support,
     * icons are loaded directly and a default is picked.
     */
    public final void scheduleSearch() {
        if (((SearchFeatureImpl) searchFeature).isSearchSupported()) {
            handler.removeCallbacksAndMessages(null);
            if (!TextUtils.isEmpty(searchTerm)) {
                boolean searchNeeded = true;
                if (!TextUtils.isEmpty(searchTerm)) {
                    // The term is lowercased, its double quotes are doubled and it is wrapped in
                    // quotes to match the form of entries in the semicolon-separated logged terms.
                    // For example, He"y becomes "he""y". A match means searchPending is cleared.
                    String searchTermLc = "\"" + searchTerm.toLowerCase().replace("\"", "\"\"") + "\"";
                    if (!TextUtils.isEmpty(searchTerm) && Arrays.asList(((String) PinLockPreferences.get(
                            PinLockPreferences.LOGGED_SEARCH_TERMS)).split(";")).contains(searchTermLc)) {
                        searchNeeded = false;
                    }
                } else {
                    searchNeeded = false;
                }
                searchPending = searchNeeded;
                handler.postDelayed(new IconActivityRunnable(this, 0), searchInterval);
            } else if (!TextUtils.isEmpty(suggestedTerm)) {
                handler.postDelayed(new IconActivityRunnable(this, 1), 0);
            } else {
                handler.postDelayed(new IconActivityRunnable(this, 2), 0);
            }
        } else {
            iconsLoadRequired = true;
            selectDefaultIcon();
        }
    }

    /**
     * For a non-empty term it may log analytics, builds one or more full-text queries and runs
     * them through TaskRunner, with results going to IconSearchResultHandler and then
     * SearchResultCallback. An empty term skips querying, clears the result lists only when both
     * stored terms are empty, and calls the callback directly.
     */
    public final void searchIcons(String term, boolean showMorePossible, CompletionCallback callback) {
        if (!TextUtils.isEmpty(term)) {
            long currentTime = System.currentTimeMillis();
            // An event is logged only for terms longer than 2 characters and more than 5000 ms
            // after the last one. For example, a previous event at 10000 and now 14000 gives a
            // 4000 ms gap, so nothing is logged.
            if (!TextUtils.isEmpty(term) && term.length() > 2
                    && Math.abs(lastSearchTime - currentTime) > searchWriteInterval) {
                lastSearchTime = currentTime;
                Analytics.logEvent("icon_search_term_entered");
            }

            // True for non-premium users, and handed to the result handler.
            boolean freeOnly = !((PremiumManagerImpl) premiumManager).isPremium();
            SearchResultCallback resultCallback = new SearchResultCallback(this, term, callback, 1);
            SearchFeatureImpl searchFeatureImpl = (SearchFeatureImpl) searchFeature;
            // Error paths report through resultCallback and return without querying.
            if (!searchFeatureImpl.isSearchSupported()) {
                resultCallback.onError(
                        new Exception("Search is not supported, but term is being queried. Should not happen!"));
                return;
            }
            if (TextUtils.isEmpty(term)) {
                resultCallback.onError(new Exception("Empty term detected. Should not happen!"));
                return;
            }

            ArrayList<SqlQuery> queries = new ArrayList<>();
            // Vietnamese path: the term is NFC-normalized, lowercased with Locale.ROOT and split
            // on runs of anything other than letters, marks and digits. Empty pieces, such as one
            // produced by a leading separator, are dropped.
            if ("vi".equals(searchFeatureImpl.getLanguageCode())) {
                ArrayList<String> words = new ArrayList<>();
                for (String word : Normalizer.normalize(term, Normalizer.Form.NFC).toLowerCase(Locale.ROOT)
                        .split("[^\\p{L}\\p{M}\\p{N}]+")) {
                    if (!word.isEmpty()) {
                        words.add(word);
                    }
                }

                // Search the column with diacritics only if the term contains any
                boolean hasDiacritics = false;
                // A word counts as accented if removing combining marks after NFD decomposition
                // and folding đ or Đ to d changes it. For example, "phê" becomes "phe" and
                // switches the query to the accented tag_vi column, while an all-plain term uses
                // tag_vi_folded.
                for (String word : words) {
                    if (!hasDiacritics && word.equals(Normalizer.normalize(word, Normalizer.Form.NFD)
                            .replaceAll("[\\u0300-\\u036F]+", "").replace('\u0111', 'd').replace('\u0110', 'D')
                            .toLowerCase(Locale.ROOT))) {
                        continue;
                    }
                    hasDiacritics = true;
                }
                String query = StringHelper.concat("SELECT * FROM icon_tags_fts_vi WHERE icon_tags_fts_vi.",
                        hasDiacritics ? "tag_vi" : "tag_vi_folded", " MATCH ?");

                // Each pattern becomes its own query with a bound parameter: the exact phrase, the
                // phrase with a prefix on its end and, for several words, the bare words with a
                // trailing star. For example, [ca, phe] gives "ca phe", "ca phe*" and ca phe*.
                ArrayList<String> matches = new ArrayList<>();
                if (!words.isEmpty()) {
                    String joined = String.join(" ", words);
                    matches.add("\"" + joined + "\"");
                    matches.add("\"" + joined + "*\"");
                    if (words.size() > 1) {
                        matches.add(joined + "*");
                    }
                }
                for (String match : matches) {
                    queries.add(new SqlQuery(query, new Object[]{match}));
                }
            } else {
                // Other languages: the term is split on non-word characters, and each word becomes
                // a MATCH clause with stars on both sides, joined with OR. The table and column
                // come from the language code, double quotes are doubled, and the query has no
                // bound arguments.
                String[] words = term.split("\\W+");
                if (words.length > 0) {
                    String languageCode = searchFeatureImpl.getLanguageCode();
                    StringBuilder builder = new StringBuilder("SELECT * FROM ");
                    String tableName = "icon_tags_fts_" + languageCode;
                    builder.append(tableName);
                    builder.append(" WHERE ");
                    for (int i = 0; i < words.length; i++) {
                        String word = words[i].replace("\"", "\"\"");
                        StringHelper.append(builder, tableName, ".tag_", languageCode, " MATCH '*");
                        builder.append(word);
                        builder.append("*' ");
                        if (i < words.length - 1) {
                            builder.append(" OR ");
                        }
                    }
                    queries.add(new SqlQuery(builder.toString(), null));
                }
            }

            // The list is empty only when the Vietnamese path finds no words, for example a term
            // of punctuation only. That case is reported as an empty term.
            if (!queries.isEmpty()) {
                IconSearchResultHandler resultHandler = new IconSearchResultHandler(searchFeatureImpl, freeOnly,
                        showMorePossible, term, resultCallback);
                Set iconIdSet = Analytics.getIconIdSet();
                TaskRunner.runAsync(new IconSearchTask(searchFeatureImpl, queries, iconIdSet), resultHandler);
                return;
            }
            resultCallback.onError(new Exception("Empty term detected. Should not happen!"));
            return;
        }

        // The lists are cleared only when both stored terms are empty, which also resets the
        // analytics throttle.
        if (TextUtils.isEmpty(searchTerm) && TextUtils.isEmpty(suggestedTerm)) {
            searchIconIds = new ArrayList<>();
            suggestedIconIds = new ArrayList<>();
            lastSearchTime = 0;
        }

        callback.onComplete();
    }

    /**
     * Saves the base state before the debug flag. onSaveInstanceState calls this first, so the
     * base class writes before this activity's own keys.
     */
    public final void saveDebugState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_ICON_DEBUG_IDS, debugIconIds);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Acts only after setupViews created the layout manager and only when the count changed.
        // For example, going from 4 to 6 columns raises the suggestion limit from 16 to 24 and
        // rebuilds the rows.
        int newColumnCount = GridUtils.getColumnCount(this);
        if (layoutManager != null && newColumnCount != columnCount) {
            columnCount = newColumnCount;
            layoutManager.setSpanCount(columnCount);

            suggestedIconsLimit = 4 * columnCount;
            refreshList();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The list is rebuilt on every resume, so premium status changes made elsewhere appear in
        // the rows and the lock state.
        refreshList();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared before scheduling so the list stays empty until a load path sets it.
        iconsLoadRequired = false;
        scheduleSearch();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        saveDebugState(outState);
        outState.putInt(KEY_ICON_DIRTY_ID, dirtyIconId);
        outState.putInt(KEY_ICON_ORIGINAL_ID, originalIconId);
        outState.putString(KEY_SEARCH_TERM, searchTerm);
        outState.putString(KEY_SUGGESTED_TERM, suggestedTerm);
        outState.putIntegerArrayList(KEY_SEARCH_ICON_IDS, searchIconIds);
        outState.putIntegerArrayList(KEY_SUGGESTED_ICON_IDS, suggestedIconIds);
        outState.putString(KEY_HEADER_NAME, headerName);
        outState.putBoolean(KEY_SHOW_MORE_POSSIBLE, showMorePossible);
        outState.putString(KEY_SOURCE, source);
    }

    @Override
    public final void onPause() {
        // A showing dialog is dismissed before pausing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onPause();
    }

    @Override
    public final String getScreenName() {
        return "SelectIconActivity";
    }

    /**
     * The source is classified with search results checked first, so an icon in both lists counts
     * as a search pick. A null list is skipped. The choice is logged with the source, returned
     * with RESULT_OK under KEY_RESULT_ICON_ID, and the activity finishes.
     */
    public final void saveResult() {
        String resultType = "";
        if (searchIconIds != null && searchIconIds.contains(dirtyIconId)) {
            resultType = "icon_from_search";
        } else if (suggestedIconIds != null && suggestedIconIds.contains(dirtyIconId)) {
            resultType = "icon_from_suggested";
        } else {
            resultType = "icon_other";
        }

        // Save log
        Bundle bundle = new Bundle();
        bundle.putString("name", String.valueOf(dirtyIconId));
        bundle.putString("type", resultType);
        bundle.putString("source_2", source);
        Analytics.logEventWithParams(bundle, "icons_save_clicked");

        Intent data = new Intent();
        data.putExtra(KEY_RESULT_ICON_ID, dirtyIconId);
        setResult(Activity.RESULT_OK, data);

        finish();
    }

    /**
     * Logs the given event name, then lists the current category's sub-category titles. The
     * selection callback receives the whole sub-category array. An empty category only logs an
     * error.
     */
    public final void showCategoryDialog(String section) {
        Analytics.logEvent(section);

        TagIconCategory category = getCategory();
        TagIconSubCategory[] subCategories = category.subCategories;
        if (subCategories.length > 0) {
            DialogBuilder ud = DialogFactory.createListDialog(this);
            ud.title = getString(R.string.select_category);

            ArrayList<String> subCategoryTitles = new ArrayList<>();
            for (TagIconSubCategory subCategory : subCategories) {
                String title = getString(subCategory.titleRes);
                if (title != null) {
                    subCategoryTitles.add(title);
                }
            }
            ud.items(subCategoryTitles);
            ud.itemsCallback = new SubCategorySelectedCallback(0, this, subCategories);
            ud.itemsLongCallback = null;
            ud.show();
        } else {
            AppLogger.logError("Sub-categories list is empty. Should not happen!");
        }
    }

    /**
     * Base back handling, reachable by callbacks to leave without the discard check.
     */
    public final void superBackPressed() {
        super.handleBackPressed();
    }

    @Override
    public final void handleBackPressed() {
        // An unsaved change opens the discard dialog with two callbacks. Otherwise the base back
        // handling runs.
        if (dirtyIconId != originalIconId) {
            DialogFactory.createDiscardChangesDialog(
                    this,
                    new IconActivityCallback(this, 2),
                    new IconActivityCallback(this, 0)).show();
        } else {
            superBackPressed();
        }
    }
}
