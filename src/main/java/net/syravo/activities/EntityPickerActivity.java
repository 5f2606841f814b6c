/*
 * Lets the user pick an entity from a grouped, tabbed list, either finishing with one choice or,
 * in multiselect mode, collecting a set of checked unique ids. readIntentExtras fills the
 * configuration fields, and onCreate then wires the list, tabs, sort icon and search bar
 * controllers to the view binding; onCreate dereferences entityPickerType, so it must be set by
 * then. Each onResume registers with the presenter and calls refreshList, which hands the current
 * query, exclusions and scroll target to the data source's loader. showEntities takes a loaded
 * result into the list and tabs. Clicks go through onEntityClicked, and back in multiselect mode
 * goes through returnCheckedEntities.
 */
package net.syravo.activities;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

import net.syravo.R;
import net.syravo.data.common.DateRange;
import net.syravo.views.custom.EmptyPlaceholderView;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.custom.RectangleButton;
import net.syravo.views.custom.SelectorView;
import net.syravo.views.custom.SelectorViewVertical;
import net.syravo.views.entities.picker.EntityPickerSortType;
import net.syravo.views.entities.picker.EntityPickerType;
import net.syravo.views.insets.InsetAwareFrameLayout;
import net.syravo.views.insets.InsetAwareLinearLayout;

import unnamed.ActivityCallback;
import unnamed.ActivityClickListener;
import unnamed.ActivityEntityPickerBinding;
import unnamed.ActivityListener;
import net.syravo.util.AppLogger;
import net.syravo.AppPreferences;
import unnamed.BackClickListener;
import unnamed.BaseActivity;
import unnamed.CheckedEntitiesCallback;
import net.syravo.util.ColorHelper;
import unnamed.ControllerClickListener;
import unnamed.DimensionUtils;
import unnamed.EntitiesResultCallback;
import unnamed.EntityGroup;
import unnamed.EntityPickerDataSource;
import unnamed.EntityPickerDataSourceImpl;
import unnamed.EntityPickerPresenter;
import unnamed.EntityPickerPresenterImpl;
import unnamed.EntriesAdapter;
import unnamed.EntriesController;
import unnamed.EntryAdapterHandler;
import unnamed.ErrorReporter;
import unnamed.GroupedEntries;
import unnamed.LayoutSearchBinding;
import unnamed.LayoutTabsBinding;
import unnamed.ListenerModule;
import unnamed.LoadEntitiesCallback;
import unnamed.ObserverUtils;
import org.parceler.Parcels;
import androidx.viewbinding.ViewBinding;
import unnamed.ScreenUtils;
import unnamed.ScrollListener;
import unnamed.SearchBarClickListener;
import unnamed.SearchController;
import unnamed.SearchState;
import unnamed.SearchTextWatcher;
import unnamed.ServiceLocator;
import unnamed.ShadeUtils;
import unnamed.SortController;
import unnamed.SortData;
import unnamed.TabSelectionListener;
import unnamed.TabsController;
import unnamed.ViewController;
import unnamed.ViewFinder;

public class EntityPickerActivity extends BaseActivity implements ActivityListener {
    public static final int DEFAULT_STATE = 0;

    /**
     * Obtained from ServiceLocator in onCreate; refreshList and returnCheckedEntities cast it to
     * EntityPickerPresenterImpl and the lifecycle methods cast it to ListenerModule, so the
     * registered implementation must be both.
     */
    public EntityPickerPresenter presenter;
    /**
     * Owns the RecyclerView, its adapter and layout manager; showEntities gives it the loaded data
     * and scrollToGroup reads that data back.
     */
    public EntriesController entriesController;
    /**
     * Drives whichever tab selector the layout has; showEntities passes it the group keys.
     */
    public TabsController tabsController;
    public SortController sortController;
    /**
     * Its data, when not null, is a SearchState whose query refreshList forwards to the loader.
     */
    public SearchController searchController;
    /**
     * Read from the DATE_RANGE extra and passed unchanged to each load in refreshList.
     */
    public DateRange dateRange;
    /**
     * Read from FILTER_ENTITY_UNIQUE_ID and passed to each load; it is null when the extra is
     * absent.
     */
    public String filterEntityUniqueId;
    /**
     * Chooses the header title, the sort options and default sort icon, and the type the data
     * source loads; ensureDefaultType falls back to DEFAULT when it is null.
     */
    public EntityPickerType entityPickerType;
    /**
     * Unique id whose group the list scrolls to after a load; showEntities clears it once that
     * scroll happens, so later loads from refreshList pass null and do not scroll again.
     */
    public String scrollToEntity;
    /**
     * Unique ids checked in multiselect mode, seeded from CHECKED_ENTITIES; onEntityClicked
     * toggles membership and returnCheckedEntities hands the set on.
     */
    public HashSet<String> checkedEntities = new HashSet<>();
    /**
     * Seeded from EXCLUDED_ENTITIES and passed to every load in refreshList.
     */
    public HashSet<String> excludedEntities = new HashSet<>();
    /**
     * When true, clicks toggle checked ids instead of finishing, back returns the checked set, and
     * the bottom button is shown.
     */
    public boolean isMultiselectEnabled;

    public EntityPickerActivity() {
        super(0);
    }

    /**
     * Runs the same reload as onResume, using the current search query and scroll target.
     */
    @Override
    public final void loadEntries() {
        refreshList();
    }

    @Override
    public final void handleBackPressed() {
        // In multiselect mode back never reaches the base handling; the checked set is delivered
        // through returnCheckedEntities instead.
        if (isMultiselectEnabled) {
            returnCheckedEntities();
            return;
        }
        super.handleBackPressed();
    }

    @Override
    public final String getScreenName() {
        return "EntityPickerActivity";
    }

    /**
     * Looks the required views up one at a time, assigning missingId before each lookup so that,
     * when one is absent, the report at the end names exactly that view; the first failure reports
     * and returns null.
     */
    @Override
    public final ViewBinding createBinding() {
        // Inflated without a parent, so the root RelativeLayout becomes the binding's root view.
        View view = getLayoutInflater().inflate(R.layout.activity_entity_picker, null, false);
        int missingId = R.id.button;
        RectangleButton button = (RectangleButton) ViewFinder.findChildViewById(view, R.id.button);
        if (button != null) {
            missingId = R.id.divider;
            if (ViewFinder.findChildViewById(view, R.id.divider) != null) {
                missingId = R.id.header;
                HeaderView header = (HeaderView) ViewFinder.findChildViewById(view, R.id.header);
                if (header != null) {
                    missingId = R.id.icon_search;
                    ImageView iconSearch = (ImageView) ViewFinder.findChildViewById(view, R.id.icon_search);
                    if (iconSearch != null) {
                        missingId = R.id.icon_sort;
                        ImageView iconSort = (ImageView) ViewFinder.findChildViewById(view, R.id.icon_sort);
                        if (iconSort != null) {
                            missingId = R.id.layout_bottom;
                            InsetAwareLinearLayout layoutBottom = (InsetAwareLinearLayout) ViewFinder
                                    .findChildViewById(view, R.id.layout_bottom);
                            if (layoutBottom != null) {
                                missingId = R.id.layout_search;
                                View layoutSearchView = ViewFinder.findChildViewById(view, R.id.layout_search);
                                if (layoutSearchView != null) {
                                    // Children of the search layout are looked up inside that
                                    // sub-view and reported at once under their own id, because
                                    // the shared report at the end would otherwise name
                                    // layout_search rather than the missing child.
                                    int missingSearchId = R.id.icon_back;
                                    ImageView iconBack = (ImageView) ViewFinder.findChildViewById(layoutSearchView,
                                            R.id.icon_back);
                                    if (iconBack == null) {
                                        ErrorReporter.report("Missing required view with ID: "
                                                .concat(layoutSearchView.getResources()
                                                        .getResourceName(missingSearchId)));
                                        return null;
                                    }
                                    missingSearchId = R.id.icon_cross;
                                    ImageView iconCross = (ImageView) ViewFinder.findChildViewById(layoutSearchView,
                                            R.id.icon_cross);
                                    if (iconCross == null) {
                                        ErrorReporter.report("Missing required view with ID: "
                                                .concat(layoutSearchView.getResources()
                                                        .getResourceName(missingSearchId)));
                                        return null;
                                    }
                                    missingSearchId = R.id.text;
                                    EditText text = (EditText) ViewFinder.findChildViewById(layoutSearchView,
                                            R.id.text);
                                    if (text == null) {
                                        ErrorReporter.report("Missing required view with ID: "
                                                .concat(layoutSearchView.getResources()
                                                        .getResourceName(missingSearchId)));
                                        return null;
                                    }
                                    // Built only after all three search children were found, so
                                    // its fields are non-null.
                                    LayoutSearchBinding layoutSearch = new LayoutSearchBinding(
                                            (InsetAwareFrameLayout) layoutSearchView, iconBack, iconCross, text);
                                    missingId = R.id.layout_tabs;
                                    View layoutTabsView = ViewFinder.findChildViewById(view, R.id.layout_tabs);
                                    if (layoutTabsView != null) {
                                        // Only one of the two selectors exists, depending on the layout variant
                                        SelectorView selector = (SelectorView) ViewFinder
                                                .findChildViewById(layoutTabsView, R.id.selector);
                                        // Neither selector is required: a null result is kept in
                                        // LayoutTabsBinding, and onCreate styles whichever one is
                                        // present, preferring the horizontal one.
                                        SelectorViewVertical selectorVertical = (SelectorViewVertical) ViewFinder
                                                .findChildViewById(layoutTabsView, R.id.selector_vertical);
                                        LayoutTabsBinding layoutTabs = new LayoutTabsBinding(
                                                (LinearLayout) layoutTabsView, selector, selectorVertical);
                                        missingId = R.id.no_results;
                                        EmptyPlaceholderView noResults = (EmptyPlaceholderView) ViewFinder
                                                .findChildViewById(view, R.id.no_results);
                                        if (noResults != null) {
                                            missingId = R.id.recycler_view;
                                            RecyclerView recyclerView = (RecyclerView) ViewFinder
                                                    .findChildViewById(view, R.id.recycler_view);
                                            if (recyclerView != null) {
                                                // Reached only when every required view was found;
                                                // the two selectors may still be null.
                                                return new ActivityEntityPickerBinding((RelativeLayout) view, button,
                                                        header, iconSearch, iconSort, layoutBottom, layoutSearch,
                                                        layoutTabs, noResults, recyclerView);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any failed top-level lookup falls through here; for example, with the header absent,
        // missingId is still R.id.header and that resource name is reported.
        ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    /**
     * Reads the launch configuration; each key matches one written by onSaveInstanceState, except
     * SCROLL_TO_ENTITY, which is only read here.
     */
    @Override
    public final void readIntentExtras(Bundle extras) {
        dateRange = (DateRange) Parcels.unwrap(extras.getParcelable("DATE_RANGE"));
        filterEntityUniqueId = extras.getString("FILTER_ENTITY_UNIQUE_ID");
        entityPickerType = (EntityPickerType) extras.getSerializable("TYPE");
        scrollToEntity = extras.getString("SCROLL_TO_ENTITY");

        List<String> checkedList = extras.getStringArrayList("CHECKED_ENTITIES");
        // A missing list becomes an empty set, and copying into a new HashSet means later toggles
        // never touch the list held by the bundle.
        checkedEntities = new HashSet<>(checkedList == null ? Collections.<String>emptyList() : checkedList);

        List<String> excludedList = extras.getStringArrayList("EXCLUDED_ENTITIES");
        excludedEntities = new HashSet<>(excludedList == null ? Collections.<String>emptyList() : excludedList);

        // Single-pick mode unless the extra is present and true.
        isMultiselectEnabled = extras.getBoolean("IS_MULTISELECT_ENABLED", false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The base class must have created binding by this point, since every following step casts
        // and reads it.
        super.onCreate(savedInstanceState);

        presenter = (EntityPickerPresenter) ServiceLocator.get(EntityPickerPresenter.class);

        // HeaderView
        ((ActivityEntityPickerBinding) binding).header.setBackClickListener(new BackClickListener(this));
        HeaderView header = ((ActivityEntityPickerBinding) binding).header;
        String title;
        // The title comes from the type's group code: 18, 19, 21 and 24 ask for an activity, 20
        // for a searched item, 23 for a scale, 26 and 27 for an item, and 22, 25 and any other
        // code for a mood or activity.
        switch (entityPickerType.group.code) {
            case 18:
            case 19:
                title = getString(R.string.select_activity);
                break;
            case 20:
                title = getString(R.string.select_searched_item);
                break;
            case 21:
                title = getString(R.string.select_activity);
                break;
            case 22:
                title = getString(R.string.select_mood_or_activity);
                break;
            case 23:
                title = getString(R.string.select_your_scale);
                break;
            case 24:
                title = getString(R.string.select_activity);
                break;
            case 25:
                title = getString(R.string.select_mood_or_activity);
                break;
            case 26:
            case 27:
                title = getString(R.string.select_item);
                break;
            default:
                title = getString(R.string.select_mood_or_activity);
                break;
        }
        header.setTitle(title);
        ((ActivityEntityPickerBinding) binding).header.setTextsPaddingRight(getResources()
                .getDimensionPixelSize(R.dimen.entity_picker_header_icons_width));

        // EntriesController
        EntriesController entries = new EntriesController(5, false);
        // The controller reports back to this activity, and lastUpdateTime starts at 0.
        entries.listener = this;
        entries.lastUpdateTime = 0L;
        this.entriesController = entries;
        RecyclerView recyclerView = ((ActivityEntityPickerBinding) binding).recyclerView;
        entries.viewHolder = recyclerView;
        Context context = recyclerView.getContext();
        // Starts with an empty item list, so nothing is drawn until showEntities supplies data;
        // the handler ties the adapter back to the controller.
        EntriesAdapter adapter = new EntriesAdapter(0);
        adapter.inflater = LayoutInflater.from(context);
        adapter.items = Collections.EMPTY_LIST;
        adapter.handler = new EntryAdapterHandler(17, adapter, entries, false);
        entries.adapter = adapter;
        ((View) entries.viewHolder).getContext();
        // Kept on the controller because scrollToGroup scrolls through this layout manager.
        entries.layoutManager = new LinearLayoutManager(context);
        recyclerView.setAdapter(entries.adapter);
        recyclerView.setLayoutManager(entries.layoutManager);
        recyclerView.addOnScrollListener(new ScrollListener(1, entries));

        // TabsController
        TabsController tabs = new TabsController(18);
        tabs.activity = this;
        tabsController = tabs;
        LayoutTabsBinding layoutTabs = ((ActivityEntityPickerBinding) binding).layoutTabs;
        tabs.viewHolder = layoutTabs;
        SelectorView selector = layoutTabs.selector;
        // Only one selector is styled: the horizontal one when present, otherwise the vertical
        // one. In dark mode the horizontal background is foreground_element with the theme color
        // as the active tab; in light mode it is the theme color blended with white at 0.8 and
        // that result blended with black at 0.1.
        if (selector != null) {
            if (ScreenUtils.isDarkMode(tabs.getContext())) {
                selector.setBackgroundColorInt(tabs.getContext().getColor(R.color.foreground_element));
                selector.setActiveColorInt(DimensionUtils.getThemeColor(tabs.getContext()));
            } else {
                selector.setBackgroundColorInt(ColorHelper.blend(
                        ColorHelper.blend(DimensionUtils.getThemeColor(tabs.getContext()), 0.8F,
                                tabs.getContext().getColor(R.color.white)),
                        0.1F, tabs.getContext().getColor(R.color.black)));
            }
            selector.setDividerColorInt(tabs.getContext().getColor(R.color.gray_new));
            selector.setTextSizeInPx(DimensionUtils.getDimensionPx(R.dimen.text_footnote_size, tabs.getContext()));
            selector.setSelectionListener(new TabSelectionListener(tabs));
            selector.setEnabled(false);
        } else {
            SelectorViewVertical selectorVertical = layoutTabs.selectorVertical;
            if (selectorVertical != null) {
                selectorVertical.setBackgroundColorInt(DimensionUtils.getThemeColor(tabs.getContext()));
                if (ScreenUtils.isDarkMode(tabs.getContext())) {
                    selectorVertical.setActiveColorInt(
                            tabs.getContext().getColor(R.color.always_black_transparent_60));
                } else {
                    selectorVertical.setActiveColorInt(tabs.getContext().getColor(R.color.white));
                }
                selectorVertical.setActiveTextColorInt(tabs.getContext().getColor(R.color.black));
                selectorVertical.setInactiveTextColorInt(DimensionUtils.getInactiveTextColor(tabs.getContext()));
                selectorVertical.setTextSizeInPx(
                        DimensionUtils.getDimensionPx(R.dimen.text_body_size, tabs.getContext()));
                selectorVertical.setSelectionListener(new TabSelectionListener(tabs));
                selectorVertical.setEnabled(false);
            }
        }
        tabs.refresh();

        // SortController
        BackClickListener sortListener = new BackClickListener(this);
        SortController sort = new SortController(5, false);
        sort.listener = sortListener;
        sortController = sort;
        ImageView iconSort = ((ActivityEntityPickerBinding) binding).iconSort;
        sort.viewHolder = iconSort;
        // INVISIBLE rather than GONE keeps the icon's space in the header until refreshList fills
        // the sort options and shows it.
        iconSort.setVisibility(View.INVISIBLE);
        iconSort.setOnClickListener(new ControllerClickListener(3, sort));

        // SearchController
        SearchController search = new SearchController(2, false);
        search.activity = this;
        Looper mainLooper = Looper.getMainLooper();
        // A handler on the main looper, so anything the search controller posts to it runs on the
        // UI thread.
        search.handler = new Handler(mainLooper);
        searchController = search;
        LayoutSearchBinding layoutSearch = ((ActivityEntityPickerBinding) binding).layoutSearch;
        ImageView iconCross = layoutSearch.iconCross;
        search.viewHolder = layoutSearch;
        search.listener = new SearchTextWatcher(2, search);
        Context crossContext = search.getContext();
        // The clear and back icons are tinted with the current theme's accent color, like the
        // search icon below.
        iconCross.setImageDrawable(DimensionUtils.getTintedDrawable(R.drawable.ic_16_cross,
                DimensionUtils.getCurrentTheme().accentColor, crossContext));
        iconCross.setOnClickListener(new SearchBarClickListener(search, 0));
        ImageView iconBack = layoutSearch.iconBack;
        Context backContext = search.getContext();
        iconBack.setImageDrawable(DimensionUtils.getTintedDrawable(R.drawable.ic_24_arrow_back,
                DimensionUtils.getCurrentTheme().accentColor, backContext));
        iconBack.setOnClickListener(new SearchBarClickListener(search, 1));
        searchController.refresh();

        ((ActivityEntityPickerBinding) binding).iconSearch.setOnClickListener(new ActivityClickListener(this, 0));
        ((ActivityEntityPickerBinding) binding).iconSearch.setImageDrawable(DimensionUtils.getTintedDrawable(
                R.drawable.ic_24_search,
                DimensionUtils.getCurrentTheme().accentColor,
                this
        ));

        ObserverUtils.observe(this, new ActivityCallback(26, this));

        // SplitScreen: horizontal tabs exist only when the horizontal selector is present
        ViewBinding tabsBinding = (ViewBinding) tabsController.viewHolder;
        // True only when a tabs binding exists and its horizontal selector was found; the vertical
        // variant gives false.
        boolean hasHorizontalTabs = tabsBinding != null && ((LayoutTabsBinding) tabsBinding).selector != null;
        EntriesController controller = this.entriesController;
        if (hasHorizontalTabs) {
            // Horizontal tabs get the full page margin, a themed bottom bar and a darker shade of
            // the theme color for the status bar.
            controller.setPageMargin(getResources().getDimensionPixelSize(R.dimen.page_margin));
            ((ActivityEntityPickerBinding) binding).layoutBottom.setBackgroundColor(DimensionUtils.getThemeColor(this));
            setStatusBarColor(ShadeUtils.getDarkerShade(DimensionUtils.getThemeColor(this)));
        } else {
            // Otherwise a third of the margin by integer division, so 48 px becomes 16 and 50 px
            // also becomes 16; the bottom bar turns transparent and the status bar is left as it
            // is.
            controller.setPageMargin(getResources().getDimensionPixelSize(R.dimen.page_margin) / 3);
            ((ActivityEntityPickerBinding) binding).layoutBottom.setBackgroundColor(0);
        }

        ((ActivityEntityPickerBinding) binding).button.setVisibility(isMultiselectEnabled ? View.VISIBLE : View.GONE);
        ((ActivityEntityPickerBinding) binding).button.setOnClickListener(new ActivityClickListener(this, 1));
        ((ActivityEntityPickerBinding) binding).button.setTextColor(DimensionUtils.getPrimaryTextColor(this));

        ((ActivityEntityPickerBinding) binding).noResults.setVisibility(View.GONE);
    }

    /**
     * Unregisters before the base pause, mirroring the register in onResume so that each resume
     * adds one registration and each pause removes it.
     */
    @Override
    public final void onPause() {
        ((ListenerModule) presenter).unregister(this);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((ListenerModule) presenter).register(this);
        // Registers after the base resume and then reloads, so the list is rebuilt each time the
        // screen returns to the foreground.
        refreshList();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("DATE_RANGE", Parcels.wrap(dateRange));
        outState.putString("FILTER_ENTITY_UNIQUE_ID", filterEntityUniqueId);
        outState.putSerializable("TYPE", entityPickerType);
        // The sets are stored as ArrayLists because that is the only form Bundle accepts for
        // string lists.
        outState.putStringArrayList("CHECKED_ENTITIES", new ArrayList<>(checkedEntities));
        outState.putStringArrayList("EXCLUDED_ENTITIES", new ArrayList<>(excludedEntities));
        outState.putBoolean("IS_MULTISELECT_ENABLED", isMultiselectEnabled);
    }

    @Override
    public final void ensureDefaultType() {
        // onCreate and refreshList dereference entityPickerType, so a null type is replaced by
        // DEFAULT and logged rather than left to fail there.
        if (entityPickerType == null) {
            entityPickerType = EntityPickerType.DEFAULT;
            AppLogger.warn("Sort group is null. Should not happen!");
        }
    }

    /**
     * Hands the checked ids on through EntitiesResultCallback. With an empty set the callback gets
     * an empty LinkedHashSet at once and no load starts; otherwise the entities of the current
     * type are loaded with the loader flag from preferences, and CheckedEntitiesCallback receives
     * the checked ids together with the result callback.
     */
    public final void returnCheckedEntities() {
        EntityPickerPresenter presenter = this.presenter;
        EntityPickerType type = this.entityPickerType;
        HashSet<String> checked = this.checkedEntities;
        EntitiesResultCallback callback = new EntitiesResultCallback(29, this);
        EntityPickerPresenterImpl presenterImpl = (EntityPickerPresenterImpl) presenter;
        if (!checked.isEmpty()) {
            // The preference value is unboxed directly, so it must be a non-null Boolean.
            boolean flag = (Boolean) AppPreferences.get(AppPreferences.ENTITY_LOAD_FLAG);
            EntityPickerDataSource dataSource = (EntityPickerDataSource) ServiceLocator.get(EntityPickerDataSource.class);
            CheckedEntitiesCallback loadCallback = new CheckedEntitiesCallback(presenterImpl, checked, callback);
            ((EntityPickerDataSourceImpl) dataSource).loadEntities(type, flag, loadCallback);
            return;
        }
        // Nothing is checked, return an empty result right away
        callback.onResult(new LinkedHashSet<>());
    }

    /**
     * Shows a loaded list: the groups go to the tabs, the entities to the list (with their counts),
     * the no-results view shows when nothing is left, and the list scrolls once to the group of
     * the entity it was opened for.
     */
    public final void showEntities(GroupedEntries grouped, java.util.Map<String, Integer> counts, String scrollTo) {
        // An empty counts map is stored as null.
        entriesController.counts = counts.isEmpty() ? null : counts;
        entriesController.setData(grouped);
        // Tabs get the group keys in the map's own iteration order, and scrollToGroup relies on
        // the same order.
        tabsController.setData(grouped.groupMap.keySet());
        ((ActivityEntityPickerBinding) binding).noResults.setVisibility(grouped.isEmpty() ? View.VISIBLE : View.GONE);
        // Scrolls to the first group, in map order, that contains the id. If no group contains it,
        // scrollToEntity stays set and the next load tries again; once a match is found the field
        // is cleared before scrolling.
        if (scrollTo != null) {
            for (java.util.Map.Entry<EntityGroup, List<unnamed.PickerEntity>> entry : grouped.groupMap.entrySet()) {
                for (unnamed.PickerEntity entity : entry.getValue()) {
                    if (scrollTo.equals(entity.getUniqueId())) {
                        scrollToEntity = null;
                        scrollToGroup(entry.getKey());
                        return;
                    }
                }
            }
        }
    }

    /**
     * In multiselect mode a click checks or unchecks the entity; otherwise the picker ends with it:
     * RESULT_OK and its unique id under "ENTITY_UNIQUE_ID".
     */
    public final void onEntityClicked(unnamed.PickerEntity entity) {
        String id = entity.getUniqueId();
        if (isMultiselectEnabled) {
            // remove returns false when the id was absent, and only then is the id added; so with
            // {a} checked, clicking a leaves {} and clicking b leaves {a, b}.
            if (!checkedEntities.remove(id)) {
                checkedEntities.add(id);
            }
            // Every row is rebound against the new checked set.
            entriesController.adapter.notifyDataSetChanged();
            return;
        }
        android.content.Intent data = new android.content.Intent();
        data.putExtra("ENTITY_UNIQUE_ID", id);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Scrolls only when the controller's current data contains the group; otherwise it logs a
     * warning and does nothing.
     */
    public final void scrollToGroup(EntityGroup entityGroup) {
        EntriesController controller = this.entriesController;
        Object data = controller.data;
        if (data != null && ((GroupedEntries) data).groupMap.containsKey(entityGroup)) {
            ArrayList groups = new ArrayList<>(((GroupedEntries) controller.data).groupMap.keySet());
            // Scroll to the unnamed first group instead when the target is right after it
            if (groups.size() > 2 && ((EntityGroup) groups.get(1)).equals(entityGroup)
                    && ((EntityGroup) groups.get(0)).getName(((View) controller.viewHolder).getContext()) == null) {
                // With three or more groups, when the target is the second group and the first has
                // no name, the list scrolls to the unnamed first group instead, so it lands at its
                // top. For example, [unnamed, Work, Home] with target Work scrolls to the unnamed
                // group, while [unnamed, Work] has only two groups and scrolls to Work.
                entityGroup = (EntityGroup) groups.get(0);
            }
            EntriesAdapter adapter = controller.adapter;
            // Linear search of the adapter items using equals against the group; if it stays -1
            // the group has no row and no scroll happens.
            int position = -1;
            for (int index = 0; index < adapter.items.size(); index++) {
                if (adapter.items.get(index).equals(entityGroup)) {
                    position = index;
                    break;
                }
            }
            if (position != -1) {
                // The target and a zeroed time are recorded on the controller before scrolling;
                // offset 0 puts the group's row at the top of the list.
                controller.scrollTarget = entityGroup;
                controller.scrollTargetTime = 0L;
                controller.layoutManager.scrollToPositionWithOffset(position, 0);
            }
            return;
        }
        AppLogger.warn("Group cannot be scrolled to. Suspicious!");
    }

    public final void refreshList() {
        EntityPickerPresenter presenter = this.presenter;
        Object searchState = searchController.data;
        // The query is null when the search controller holds no state yet, for example before any
        // search was opened.
        String query = searchState == null ? null : ((SearchState) searchState).query;
        DateRange dateRange = this.dateRange;
        EntityPickerType type = this.entityPickerType;
        String scrollToEntity = this.scrollToEntity;
        HashSet<String> excluded = this.excludedEntities;
        String filterEntityUniqueId = this.filterEntityUniqueId;
        BackClickListener errorListener = new BackClickListener(this);
        EntityPickerPresenterImpl presenterImpl = (EntityPickerPresenterImpl) presenter;
        boolean flag = (Boolean) AppPreferences.get(AppPreferences.ENTITY_LOAD_FLAG);
        EntityPickerDataSource dataSource = (EntityPickerDataSource) ServiceLocator.get(EntityPickerDataSource.class);
        // LoadEntitiesCallback receives a snapshot of the current state (exclusions, scroll
        // target, type, date range, filter id and query) together with this activity, a
        // BackClickListener on it and the loader flag from preferences; later changes to the
        // fields do not affect this load.
        LoadEntitiesCallback loadCallback = new LoadEntitiesCallback(presenterImpl, excluded, scrollToEntity, type,
                dateRange, filterEntityUniqueId, this, query, errorListener, flag);
        ((EntityPickerDataSourceImpl) dataSource).loadEntities(type, flag, loadCallback);

        ViewController sort = this.sortController;
        EntityPickerType currentType = this.entityPickerType;
        // The sort icon is reset on every refresh to the type's options and its default sort
        // type's icon, tinted with the primary text color, and made visible, which undoes the
        // INVISIBLE set in onCreate.
        List sortOptions = currentType.sortOptions;
        EntityPickerSortType sortType = currentType.getDefaultSortType();
        SortData sortData = new SortData();
        sortData.items = sortOptions;
        sort.setData(sortData);
        ((ImageView) (View) sort.viewHolder).setVisibility(View.VISIBLE);
        int color = DimensionUtils.getPrimaryTextColor(((View) sort.viewHolder).getContext());
        View sortView = (View) sort.viewHolder;
        ((ImageView) sortView).setImageDrawable(
                DimensionUtils.getColoredDrawable(sortType.iconResId, color, sortView.getContext()));
    }
}
