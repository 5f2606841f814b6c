/*
 * Feeds a RecyclerView with a mixed, month-grouped timeline: day-entry groups, month labels and
 * spacers, gap notices, goal and tag cards, premium and action banners, native ads, a loading
 * marker and a search header with three switches. Callers pass plain item objects through
 * setItems, updateEntries and replaceAdPlaceholder, which copy the old list and let DiffUtil
 * dispatch the matching notifications; removeActionItem and clearItems notify directly.
 * getViewType maps each item's class to a card type, onCreateViewHolder builds the matching holder
 * and onBindViewHolder fills it. Day groups nest entry cards, and entry cards nest tag rows, all
 * drawn from one shared ViewPool and handed back to it when a holder is rebound. A change to a
 * search switch first updates the header item in the list and then reaches the caller's
 * SearchFilterListener.
 */
package net.syravo.adapters;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import java.io.File;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import compat.graphics.color.ColorCompat;
import net.syravo.R;
import net.syravo.binding.DaysMissingBinding;
import net.syravo.binding.EntriesAdCardBinding;
import net.syravo.binding.EntryListItemBinding;
import net.syravo.binding.ListItemEntriesEntryReminderBinding;
import net.syravo.binding.ListItemEntriesGoalsBinding;
import net.syravo.binding.ListItemEntriesMultiDayEntryBinding;
import net.syravo.binding.ListItemEntriesNoEntriesBinding;
import net.syravo.binding.ListItemEntriesOldestEntryBinding;
import net.syravo.binding.ListItemEntriesPremiumBannerColorfulBinding;
import net.syravo.binding.ListItemEntriesPremiumBannerGrayBinding;
import net.syravo.binding.ListItemEntriesTagsBinding;
import net.syravo.binding.ListItemEntriesYearMonthBinding;
import net.syravo.binding.NativeAdCardBinding;
import net.syravo.binding.SearchHeaderBinding;
import net.syravo.binding.YearlyReportBannerBinding;
import net.syravo.model2.SimpleAnimationListener;
import net.syravo.model.DayEntry;
import net.syravo.model.DayEntryGroup;
import net.syravo.asset.Asset;
import net.syravo.g.goals.Goal;
import net.syravo.emoji.Mood;
import net.syravo.model.tag.Tag;
import net.syravo.theme.ColorPalette;
import net.syravo.util.AppLogger;
import net.syravo.util.BannerBinder;
import net.syravo.util.CollectionUtils2;
import net.syravo.util.ColorHelper;
import net.syravo.util.DateFormatHelper;
import net.syravo.util.GoalHelper;
import net.syravo.util.ResourceUtils;
import net.syravo.util.ViewUtils;
import net.syravo.photo.PhotoHolder;
import net.syravo.photo.PhotoInfo;

public class EntryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Sentinel placed in the list to show the loading card; getViewType matches it with equals, so
     * only this instance produces the loading type.
     */
    public static final Object LOADING_MARKER = new Object();

    /**
     * View-type ids returned by getItemViewType; onCreateViewHolder maps each to one holder class,
     * and an unknown type falls back to an empty view. CARD_TYPE_SPACER is shared by the
     * days-missing card and the fallback for unrecognised items.
     */
    private static final int CARD_TYPE_ENTRIES = 1;
    private static final int CARD_TYPE_SPACER = 2;
    private static final int CARD_TYPE_YEAR_MONTH = 3;
    private static final int CARD_TYPE_MONTH_SPACER = 4;
    private static final int CARD_TYPE_LOADING = 5;
    private static final int CARD_TYPE_TOGGLE = 6;
    private static final int CARD_TYPE_ACTION = 7;
    private static final int CARD_TYPE_GOALS = 8;
    private static final int CARD_TYPE_TAG = 9;
    private static final int CARD_TYPE_AD_PLACEHOLDER = 10;
    private static final int CARD_TYPE_NATIVE_APP_INSTALL_AD = 11;
    private static final int CARD_TYPE_NATIVE_CONTENT_AD = 12;
    private static final int CARD_TYPE_PREMIUM_TEXT = 13;
    private static final int CARD_TYPE_PREMIUM_BANNER = 14;
    private static final int CARD_TYPE_SEARCH_HEADER = 15; // For filtering data

    /**
     * Current items in display order. Month labels come before the cards of their month,
     * getMonthAt relies on this when walking backwards, and updateEntries expects labels to run
     * from newest month to oldest. setItems replaces this with the caller's own list, not a copy.
     */
    private List<Object> items;
    private PhotoFileProvider fileProvider;
    private EntryClickListener clickListener;
    private MonthListener monthListener;
    private SearchFilterListener searchFilterListener;
    /**
     * Inflates every card and is also handed to the pool for the views it creates.
     */
    private LayoutInflater inflater;
    private RecyclerView recyclerView;
    private Context context;
    private EntryActionListener entryListener;
    /**
     * Shared by every EntryGroupHolder and EntryCardHolder this adapter creates, so entry cards
     * and tag rows released by one day group can be reused by another; cleared together with the
     * items.
     */
    private ViewPool viewPool;
    /**
     * Passed on to relative-date formatting in day headers and entry cards.
     */
    private boolean compactDates;

    // Entry highlighted once, when its day is bound next; other entries of that day stay unhighlighted
    private DayEntry pendingHighlight;

    /**
     * Constructor without click or month listener: cards that need them log an error on creation
     * or bind instead of wiring clicks.
     */
    public EntryListAdapter(Context context, boolean compactDates, PhotoFileProvider fileProvider, EntryActionListener entryListener, SearchFilterListener searchFilterListener) {
        this(context, compactDates, fileProvider, entryListener, null, null, searchFilterListener);
    }

    /**
     * Passes a null SearchFilterListener, which the wrapper built in the full constructor would
     * forward switch changes to.
     */
    public EntryListAdapter(Context context, boolean compactDates, PhotoFileProvider fileProvider, EntryActionListener entryListener, EntryClickListener clickListener, MonthListener monthListener) {
        this(context, compactDates, fileProvider, entryListener, clickListener, monthListener, null);
    }

    /**
     * The stored searchFilterListener is a wrapper, not the argument: inside the anonymous class
     * the name searchFilterListener resolves to the constructor parameter, so each callback first
     * records the new flag in the SearchHeaderItem at index 0 and then forwards to the caller's
     * listener.
     */
    private EntryListAdapter(Context context, boolean compactDates, PhotoFileProvider fileProvider, EntryActionListener entryListener, EntryClickListener clickListener, MonthListener monthListener, SearchFilterListener searchFilterListener) {
        this.context = context;
        this.items = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
        this.fileProvider = fileProvider;
        this.clickListener = clickListener;
        this.viewPool = new ViewPool(inflater);
        this.compactDates = compactDates;
        this.entryListener = entryListener;
        this.monthListener = monthListener;
        this.searchFilterListener = new SearchFilterListener() {
            @Override
            public void onSecondFlagChanged(boolean newValue) {
                updateSearchHeader(header -> header.secondFlag = newValue);
                // Only the second flag is forwarded through recyclerView.post, so the caller hears
                // of it on a later pass of the UI thread's message queue rather than inside the
                // switch callback; this needs recyclerView, which is set in
                // onAttachedToRecyclerView.
                recyclerView.post(() -> searchFilterListener.onSecondFlagChanged(newValue));
            }

            @Override
            public void onThirdFlagChanged(boolean newValue) {
                updateSearchHeader(header -> header.thirdFlag = newValue);
                searchFilterListener.onThirdFlagChanged(newValue);
            }

            @Override
            public void onFirstFlagChanged(boolean newValue) {
                updateSearchHeader(header -> header.firstFlag = newValue);
                searchFilterListener.onFirstFlagChanged(newValue);
            }
        };
    }

    /**
     * Applies one flag change to the search header, which must be the first item; when the list is
     * empty or starts with anything else it only logs an error. A copy of the list is taken before
     * the change so DiffUtil can compare the two lists and dispatch the result to this adapter.
     */
    private void updateSearchHeader(SearchHeaderConsumer consumer) {
        if (!items.isEmpty()) {
            Object firstItem = items.get(0);
            if (firstItem instanceof SearchHeaderItem) {
                List<Object> prevItems = new ArrayList<>(items);
                consumer.applyTo((SearchHeaderItem) firstItem);
                DiffUtil.Callback callback = new ItemDiffCallback(items, prevItems);
                DiffUtil.DiffResult res = DiffUtil.calculateDiff(callback);
                res.dispatchUpdatesTo(this);
            } else {
                AppLogger.logRuntimeError(new RuntimeException("First object in data is not search header. Should not happen!"));
            }
        } else {
            AppLogger.logRuntimeError(new RuntimeException("Search header is no in data. Should not happen!"));
        }
    }

    /**
     * Drops every item and every pooled card view, then redraws the whole list without a diff, so
     * no item animations run.
     */
    public void clearItems() {
        items.clear();
        viewPool.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int index) {
        // Derived from the item on every call rather than stored, so a change to an item's fields,
        // such as a MonthLabelItem's checked flag, changes its view type.
        return getViewType(items.get(index));
    }

    /**
     * Checks the item's class in this order. A MonthLabelItem yields the label type when checked
     * and the spacer type otherwise, the loading marker is matched by equals, and an ad object
     * maps to the install or content ad type by its class. Anything unrecognised is logged and
     * given the spacer type.
     */
    private int getViewType(Object item) {
        int viewType;
        if (item instanceof DayEntryGroup) {
            viewType = CARD_TYPE_ENTRIES;
        } else if (item instanceof MonthLabelItem) {
            MonthLabelItem label = (MonthLabelItem) item;
            viewType = label.checked ? CARD_TYPE_YEAR_MONTH : CARD_TYPE_MONTH_SPACER;
        } else if (item instanceof DaysMissingItem) {
            viewType = CARD_TYPE_SPACER;
        } else if (LOADING_MARKER.equals(item)) {
            viewType = CARD_TYPE_LOADING;
        } else if (item instanceof ToggleItem) {
            viewType = CARD_TYPE_TOGGLE;
        } else if (item instanceof ActionItem) {
            viewType = CARD_TYPE_ACTION;
        } else if (item instanceof GoalsItem) {
            viewType = CARD_TYPE_GOALS;
        } else if (item instanceof TagItem) {
            viewType = CARD_TYPE_TAG;
        } else if (item instanceof AdPlaceholderItem) {
            viewType = CARD_TYPE_AD_PLACEHOLDER;
        } else if (item instanceof NativeAppInstallAd) {
            viewType = CARD_TYPE_NATIVE_APP_INSTALL_AD;
        } else if (item instanceof NativeContentAd) {
            viewType = CARD_TYPE_NATIVE_CONTENT_AD;
        } else if (item instanceof PremiumTextItem) {
            viewType = CARD_TYPE_PREMIUM_TEXT;
        } else if (item instanceof PremiumBannerItem) {
            viewType = CARD_TYPE_PREMIUM_BANNER;
        } else if (item instanceof SearchHeaderItem) {
            viewType = CARD_TYPE_SEARCH_HEADER;
        } else {
            viewType = CARD_TYPE_SPACER;
            AppLogger.logRuntimeError(new RuntimeException("Non-existing view type!"));
        }
        return viewType;
    }

    /**
     * Finds the month of the item at index by walking back to the nearest MonthLabelItem, checked
     * or not. Returns null for -1 or when no label lies at or above index; any other index must be
     * within the list. Example: in [Label(Mar), G1, Label(Feb), G2], index 3 gives Feb and index 1
     * gives Mar.
     */
    public YearMonth getMonthAt(int index) {
        if (-1 != index) {
            for (int i = index; i >= 0; i--) {
                Object o = items.get(i);
                if (o instanceof MonthLabelItem) {
                    return ((MonthLabelItem) o).month;
                }
            }
        }
        return null;
    }

    /**
     * Linear scan for the first day group whose date equals date; -1 when there is none.
     */
    public int indexOfEntry(LocalDate date) {
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof DayEntryGroup && ((DayEntryGroup) item).getDate().equals(date)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Linear scan for the first month label of month, shown or spacer; -1 when absent.
     */
    public int indexOfMonth(YearMonth month) {
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof MonthLabelItem && ((MonthLabelItem) item).month.equals(month)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A label matches by its own month and a day group by the year and month of its date; any
     * other item type and any index outside the list give false.
     */
    public boolean isMonthAt(int index, YearMonth month) {
        if (index >= 0 && index < items.size()) {
            Object o = items.get(index);
            if (o instanceof MonthLabelItem) {
                return ((MonthLabelItem) o).month.equals(month);
            } else if (o instanceof DayEntryGroup) {
                LocalDate date = ((DayEntryGroup) o).getDate();
                return YearMonth.from(date).equals(month);
            }
        }
        return false;
    }

    public boolean isMonthLabelChecked(int index) {
        return isMonthLabel(index, true);
    }

    public boolean isMonthLabelUnchecked(int index) {
        return isMonthLabel(index, false);
    }

    /**
     * Shared check behind isMonthLabelChecked and isMonthLabelUnchecked. False comes back both for
     * a label with the other checked state and, with a logged error, for an index outside the list
     * or an item that is not a label, so false alone does not tell these cases apart.
     */
    private boolean isMonthLabel(int index, boolean checked) {
        if (index >= 0 && index <= items.size() - 1) {
            Object item = items.get(index);
            if (item instanceof MonthLabelItem) {
                return ((MonthLabelItem) item).checked == checked;
            } else {
                AppLogger.logRuntimeError(new RuntimeException("Given position is not year-month label. Suspicious!"));
            }
        } else {
            AppLogger.logRuntimeError(new RuntimeException("Given position is out of array size. Suspicious!"));
        }
        return false;
    }

    /**
     * Keeps the list so measureHeaderOffset can read its height and layout manager, new day-group
     * holders can use it for location maths, and the search wrapper can post to it.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Binds by the item's current type. Loading, action, ad placeholder and both premium types
     * have no branch here because their holders are set up once in onCreateViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        int viewType = getViewType(item);
        if (CARD_TYPE_ENTRIES == viewType) { // Day entries
            DayEntryGroup dayEntryGroup = (DayEntryGroup) item;
            // The pending highlight goes to the first group bound with a matching date and is then
            // cleared, so it plays once; later binds of the same day show no highlight, and every
            // other group gets null.
            DayEntry pendingHighlight = null;
            if (this.pendingHighlight != null &&  this.pendingHighlight.getDate().equals(dayEntryGroup.getDate())) {
                pendingHighlight = this.pendingHighlight;
                this.pendingHighlight = null;
            }
            ((EntryGroupHolder) holder).bind(dayEntryGroup, pendingHighlight);
        } else if (CARD_TYPE_YEAR_MONTH == viewType) { // Year month label
            MonthLabelItem monthLabelItem = (MonthLabelItem) item;
            ((MonthLabelHolder) holder).bind(monthLabelItem);

            // Binding a month label, shown or spacer, reports its month to the month listener;
            // with no listener an error is logged on every such bind.
            if (monthListener != null) {
                monthListener.onMonthClicked(monthLabelItem.month);
            } else {
                AppLogger.logRuntimeError(new RuntimeException("Year-month listener is null. Should not happen!"));
            }
        } else if (CARD_TYPE_MONTH_SPACER == viewType) { // Month spacer
            MonthLabelItem monthLabelItem = (MonthLabelItem) item;

            if (monthListener != null) {
                monthListener.onMonthClicked(monthLabelItem.month);
            } else {
                AppLogger.logRuntimeError(new RuntimeException("Year-month listener is null. Should not happen!"));
            }
        } else if (CARD_TYPE_SPACER == viewType) { // Spacer
            ((DaysMissingHolder) holder).bind((DaysMissingItem) item);
        } else if (CARD_TYPE_TOGGLE == viewType) {
            ((ToggleHolder) holder).bind((ToggleItem) item, measureHeaderOffset(position));
        } else if (CARD_TYPE_GOALS == viewType) {
            ((GoalsHolder) holder).bind((GoalsItem) item);
        } else if (CARD_TYPE_TAG == viewType) {
            ((TagHolder) holder).bind((TagItem) item, clickListener);
        } else if (CARD_TYPE_NATIVE_APP_INSTALL_AD == getItemViewType(position)) {
            ((NativeAppInstallAdHolder) holder).bind((NativeAppInstallAd) item);
        } else if (CARD_TYPE_NATIVE_CONTENT_AD == getItemViewType(position)) {
            ((NativeContentAdHolder) holder).bind((NativeContentAd) item);
        } else if (CARD_TYPE_SEARCH_HEADER == getItemViewType(position)) {
            ((SearchHeaderHolder) holder).bind((SearchHeaderItem) item);
        }
    }

    /**
     * Returns the pixel height for the space inside the toggle card so that, with the items above
     * it back to the nearest month label, it fills the list's height. It starts from the list
     * height minus the card's minimum height, subtracts each laid-out item above, and stops at a
     * month label, at the top, or once nothing remains. Items with no laid-out view count as zero.
     * Returns 0 when the list or its layout manager is absent, and never a negative value.
     */
    private int measureHeaderOffset(int toggleIndex) {
        int offset = 0;
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null) {
                int remaining = recyclerView.getHeight();
                int itemHeight = context.getResources().getDimensionPixelSize(R.dimen.list_item_oldest_entry_min_height);
                remaining -= itemHeight;
                int i = toggleIndex - 1;
                // The remaining > 0 test ends the walk as soon as the cards above already fill the
                // screen; the result is then clamped to 0.
                while (i >= 0 && remaining > 0) {
                    Object item = items.get(i);
                    if (item instanceof MonthLabelItem) {
                        // The nearest month label above ends the measurement
                        if (((MonthLabelItem) item).checked) {
                            // A shown label adds back half its height minus the card top padding.
                            // Example: list 2000 px, minimum 300 px, cards of 600 and 500 px leave
                            // 600; a 100 px label and 16 px padding add 34, giving 634.
                            remaining += (recyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.list_item_month_label_height) / 2) - recyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.card_box_top_padding);
                        }
                        break;
                    }

                    View view = layoutManager.findViewByPosition(i);
                    if (view != null) {
                        itemHeight = view.getHeight();
                        remaining -= itemHeight;
                    }
                    i--;
                }
                offset = Math.max(0, remaining);
            } else {
                AppLogger.logRuntimeError(new RuntimeException("LayoutManager is null. Should not happen at this moment!"));
            }
        } else {
            AppLogger.logRuntimeError(new RuntimeException("RecyclerView is null. Should not happen at this moment!"));
        }

        return offset;
    }

    /**
     * Builds the holder for a view type. Listeners and the pool are handed over here, so each
     * holder keeps the listener it was created with. Month spacers and ad placeholders are bare
     * Views, the spacer sized by SpacerHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (CARD_TYPE_ENTRIES == viewType) { // Day entries
            // recyclerView is read at this point, so the adapter must already be attached when the
            // first day-group holder is created.
            holder = new EntryGroupHolder(ListItemEntriesMultiDayEntryBinding.inflate(inflater, parent, false), viewPool, compactDates, fileProvider, entryListener, recyclerView);
        } else if (CARD_TYPE_SPACER == viewType) { // Spacer for days
            holder = new DaysMissingHolder(DaysMissingBinding.inflate(inflater, parent, false));
        } else if (CARD_TYPE_YEAR_MONTH == viewType) { // Year month label
            holder = new MonthLabelHolder(ListItemEntriesYearMonthBinding.inflate(inflater, parent, false));
        } else if (CARD_TYPE_MONTH_SPACER == viewType) { // Month spacer
            View v = new View(inflater.getContext());
            holder = new SpacerHolder(v);
        } else if (CARD_TYPE_LOADING == viewType) { // Loading
            holder = new LoadingHolder(ListItemEntriesNoEntriesBinding.inflate(inflater, parent, false));
        } else if (CARD_TYPE_TOGGLE == viewType) { // Toggle
            holder = new ToggleHolder(ListItemEntriesOldestEntryBinding.inflate(inflater, parent, false));
        } else if (CARD_TYPE_ACTION == viewType) {
            holder = new ActionHolder(YearlyReportBannerBinding.inflate(inflater, parent, false), clickListener);
        } else if (CARD_TYPE_GOALS == viewType) { // Goals
            holder = new GoalsHolder(ListItemEntriesGoalsBinding.inflate(inflater, parent, false), clickListener);
        } else if (CARD_TYPE_TAG == viewType) { // Entry reminder
            holder = new TagHolder(ListItemEntriesEntryReminderBinding.inflate(inflater, parent, false));
        } else if (CARD_TYPE_AD_PLACEHOLDER == viewType) { // Empty area for ad
            holder = new EmptyHolder(new View(inflater.getContext()));
        } else if (CARD_TYPE_NATIVE_APP_INSTALL_AD == viewType) {
            holder = new NativeAppInstallAdHolder(NativeAdCardBinding.inflate(inflater, parent, false));
        } else if (CARD_TYPE_NATIVE_CONTENT_AD == viewType) {
            holder = new NativeContentAdHolder(EntriesAdCardBinding.inflate(inflater, parent, false));
        } else if (CARD_TYPE_PREMIUM_TEXT == viewType) {
            holder = new PremiumTextHolder(ListItemEntriesPremiumBannerGrayBinding.inflate(inflater, parent, false), clickListener);
        } else if (CARD_TYPE_PREMIUM_BANNER == viewType) {
            holder = new PremiumBannerHolder(ListItemEntriesPremiumBannerColorfulBinding.inflate(inflater, parent, false), clickListener);
        } else if (CARD_TYPE_SEARCH_HEADER == viewType) {
            holder = new SearchHeaderHolder(SearchHeaderBinding.inflate(inflater, parent, false), searchFilterListener);
        } else {
            View v = new View(inflater.getContext());
            holder = new EmptyHolder(v);
            AppLogger.logRuntimeError(new RuntimeException("Non-existing type detected!"));
        }
        return holder;
    }

    /**
     * Removes only the first action item, with a single remove notification and no diff; does
     * nothing when none is present.
     */
    public void removeActionItem() {
        int index = CollectionUtils2.findIndex(items, o -> isActionItem(o));
        if (index != -1) {
            items.remove(index);
            notifyItemRemoved(index);
        }
    }

    private boolean isActionItem(Object item) {
        return CARD_TYPE_ACTION == getViewType(item);
    }

    /**
     * Replaces the first ad placeholder for yearMonth with the loaded ad, which getViewType then
     * maps to the install or content ad card by its class. When no placeholder for that month
     * exists nothing changes.
     */
    public void replaceAdPlaceholder(YearMonth yearMonth, NativeAd adData) {
        int position = -1;
        for (int i = 0; i < items.size(); i++) {
            Object o = items.get(i);
            if (o instanceof AdPlaceholderItem) {
                AdPlaceholderItem placeholder = (AdPlaceholderItem) o;
                if (placeholder.month.equals(yearMonth)) {
                    position = i;
                    break;
                }
            }
        }

        if (position != -1) {
            List<Object> prevItems = new ArrayList<>(items);
            items.set(position, adData);

            DiffUtil.Callback callback = new ItemDiffCallback(items, prevItems);
            DiffUtil.DiffResult res = DiffUtil.calculateDiff(callback);
            res.dispatchUpdatesTo(this);
        }
    }

    /**
     * The adapter keeps newItems itself and later changes it in place through updateEntries,
     * removeActionItem and replaceAdPlaceholder, so the caller should not alter it afterwards. The
     * old list is copied first so DiffUtil can compare and animate the change.
     */
    public void setItems(List<Object> newItems) {
        List<Object> prevItems = new ArrayList<>(items);
        items = newItems;

        DiffUtil.Callback callback = new ItemDiffCallback(items, prevItems);
        DiffUtil.DiffResult res = DiffUtil.calculateDiff(callback);
        res.dispatchUpdatesTo(EntryListAdapter.this);
    }

    /**
     * Replaces the cards of each month in cardsByMonth. Per month it walks the list: earlier items
     * and labels of newer months move the insertion point forward, the month's own label and every
     * non-label item after it are removed, and a label of an older month ends the walk. The cards
     * are inserted after that point, so each card list should begin with its own MonthLabelItem
     * for later updates to find it.
     */
    public void updateEntries(Map<YearMonth, List<Object>> cardsByMonth, boolean isLastUpdate) {
        DiffUtil.DiffResult res;

        List<Object> prevItems = new ArrayList<>(items);

        // Clearing after the copy rebuilds the list from cardsByMonth alone while DiffUtil still
        // compares against the old contents. Labels already inserted place each further month, so
        // months come out newest first whatever the map's order: Feb then Mar gives [Label(Mar),
        // G1, Label(Feb), G2].
        if (isLastUpdate) {
            items.clear();
        }

        // Replace the cards of each given month
        for (Map.Entry<YearMonth, List<Object>> e : cardsByMonth.entrySet()) {
            YearMonth currYearMonth = e.getKey();

            int pos = -1;
            boolean remove = false;

            // Find new position and remove old cards
            ListIterator<Object> li = items.listIterator();
            while (li.hasNext()) {
                int index = li.nextIndex();
                Object o = li.next();
                if (o instanceof MonthLabelItem) {
                    YearMonth yearMonth = ((MonthLabelItem) o).month;
                    if (yearMonth.equals(currYearMonth)) {
                        // The label itself is removed, so the insertion point becomes the item
                        // before it; there is no continue, so pos takes this lowered index below.
                        index--;
                        li.remove();
                        remove = true;
                    } else if (yearMonth.isBefore(currYearMonth)) {
                        break;
                    }
                } else if (remove) {
                    li.remove();
                    continue;
                }

                pos = index;
            }

            items.addAll(pos + 1, e.getValue());
        }

        // Predict anim accordingly
        DiffUtil.Callback callback = new ItemDiffCallback(items, prevItems);
        res = DiffUtil.calculateDiff(callback);
        res.dispatchUpdatesTo(EntryListAdapter.this);
    }

    /**
     * Takes effect only when onBindViewHolder next binds a day group with the same date as this
     * entry.
     */
    public void setPendingHighlight(DayEntry dayEntry) {
        pendingHighlight = dayEntry;
    }

    /**
     * Resolves the file behind an entry's first asset for the photo area of a card.
     */
    public interface PhotoFileProvider {
        File getPhotoFile(Asset asset);
    }

    /**
     * Receives each search switch's new state after the adapter has recorded it in the header
     * item.
     */
    public interface SearchFilterListener {
        void onSecondFlagChanged(boolean newValue);

        void onThirdFlagChanged(boolean newValue);

        void onFirstFlagChanged(boolean newValue);
    }

    /**
     * Called with the month of every month label or spacer as it is bound.
     */
    public interface MonthListener {
        void onMonthClicked(YearMonth yearMonth);
    }

    /**
     * Both entry callbacks receive the card menu button's location relative to the list from
     * ViewUtils.getRelativeLocation, whether the menu button or the whole card was clicked.
     */
    public interface EntryActionListener {
        void onPhotoSelected(File photo, LocalDate date);
        void onShareEntry(DayEntry dayEntry, int[] location);
        void onEditEntry(DayEntry dayEntry, int[] location);
    }

    /**
     * Clicks from the non-entry cards; may be null, in which case holders that need it log an
     * error and set no click handler.
     */
    public interface EntryClickListener {
        void onPremiumBannerClick();
        void onActionClick();
        void onActionDismiss();
        void onGoalsClick();
        void onTagClick(String id);
        void onPremiumTextClick();
    }

    /**
     * One flag update applied to the search header before the diff runs.
     */
    private interface SearchHeaderConsumer {
        void applyTo(SearchHeaderItem item);
    }

    /**
     * Holds one day group: a header shown for days with several entries and a container of entry
     * cards taken from the shared pool. cards records the pooled cards this holder currently shows
     * so they can go back to the pool on the next bind.
     */
    private static class EntryGroupHolder extends RecyclerView.ViewHolder {
        private ListItemEntriesMultiDayEntryBinding binding;
        private List<SimpleCallback> cards;
        private EntryActionListener entryListener;
        private ViewPool viewPool;
        private PhotoFileProvider fileProvider;
        private boolean compactDates;
        private Context context;
        private RecyclerView recyclerView;

        public EntryGroupHolder(ListItemEntriesMultiDayEntryBinding binding, ViewPool viewPool, boolean compactDates, PhotoFileProvider fileProvider, EntryActionListener entryListener, RecyclerView recyclerView) {
            super(binding.getRoot());
            this.binding = binding;
            this.viewPool = viewPool;
            this.compactDates = compactDates;
            this.fileProvider = fileProvider;
            this.entryListener = entryListener;
            this.recyclerView = recyclerView;
            cards = new ArrayList<>();
            context = binding.getRoot().getContext();
        }

        /**
         * New cards are inflated against this group's container but not attached; bindEntryCards
         * adds them.
         */
        private EntryListAdapter.EntryCardHolder createEntryCard(LayoutInflater li) {
            return new EntryListAdapter.EntryCardHolder(EntryListItemBinding.inflate(li, binding.containerEntries, false), viewPool, compactDates, fileProvider, entryListener, recyclerView);
        }

        /**
         * Each card first releases its own tag rows through onTriggered, then goes back to the
         * pool, and finally all card views are detached from the container so pooled cards can be
         * added to another group.
         */
        private void clearCards() {
            for (Iterator<SimpleCallback> i = cards.iterator(); i.hasNext(); ) {
                SimpleCallback callback = i.next();
                callback.onTriggered();
                i.remove();
                viewPool.recycle(callback);
            }

            binding.containerEntries.removeAllViews();
        }

        /**
         * Returns the previous day's cards to the pool before drawing this group, since the holder
         * may be reused for another day.
         */
        private void bind(DayEntryGroup group, DayEntry highlightEntry) {
            clearCards();
            bindMultiDayHeader(group);
            bindEntryCards(group.getEntries(), highlightEntry);
        }

        /**
         * Per-card flags: a lone entry shows its own date because only groups of two or more get a
         * header. Connecting lines join cards: the top line on all but the first, the bottom line
         * on all but the last. Example with three entries: first bottom only, second both, third
         * top only.
         */
        private void bindEntryCards(List<DayEntry> entries, DayEntry highlightEntry) {
            for (int i = 0; i < entries.size(); i++) {
                boolean noMatch = entries.size() == 1;
                boolean topStrike = entries.size() > 1 && i != 0;
                boolean bottomStrike = entries.size() > 1 && i != entries.size() - 1;
                DayEntry entry = entries.get(i);

                // Takes a card from the pool, which is given createEntryCard to inflate a new one
                // with this group's settings.
                EntryListAdapter.EntryCardHolder holder = viewPool.obtain(EntryListAdapter.EntryCardHolder.class, this::createEntryCard);
                // highlightEntry is null for all groups but one, and equals with null is false
                // under the equals contract, so only the pending entry is highlighted.
                holder.bindEntry(entry, noMatch, topStrike, bottomStrike, entry.equals(highlightEntry));
                cards.add(holder);

                binding.containerEntries.addView(holder.binding.getRoot());
            }
        }

        /**
         * The header and coloured circle appear only for two or more entries; a single entry hides
         * the header and shows its date on the card instead.
         */
        private void bindMultiDayHeader(DayEntryGroup group) {
            if (group.getEntries().size() > 1) {

                // Circle
                int color = ResourceUtils.getColor(context, group.getMood().getColorIndex());
                // mutate() gives this view its own drawable state, so the stroke colour set here
                // does not change other views loaded from the same resource.
                GradientDrawable drawable = (GradientDrawable) binding.circle.getDrawable().mutate();
                int stroke = ResourceUtils.getDimensionPixelSize2(context, R.dimen.list_item_multi_day_entry_circle_stroke_width);
                drawable.setStroke(stroke, color);

                // Text
                binding.textDate.setTextColor(color);
                binding.textDate.setText(DateFormatHelper.formatRelativeDate(context, group.getDate(), compactDates));

                // Header
                @ColorInt int headerColor = group.getMood().getColor(context);
                @ColorInt int boostedColor = ColorCompat.adjust(headerColor, 50);
                binding.header.setBackgroundColor(boostedColor);
                binding.header.setVisibility(View.VISIBLE);
            } else {
                binding.header.setVisibility(View.GONE);
            }
        }

    }


    /**
     * One entry card drawn into a day group's container. It is pooled, so every bind resets what
     * an earlier entry set, and onTriggered returns the tag rows it borrowed from the same pool.
     */
    private static class EntryCardHolder implements SimpleCallback {
        private EntryListItemBinding binding;
        private Context context;
        private List<SimpleCallback> activityHolders;
        /**
         * Wraps the card's photo layout, shown or hidden per entry in bindWeather.
         */
        private PhotoHolder weatherView;
        private PhotoFileProvider fileProvider;
        private EntryActionListener entryListener;
        private ViewPool viewPool;
        private boolean compactDates;
        private RecyclerView recyclerView;

        public EntryCardHolder(EntryListItemBinding binding, ViewPool viewPool, boolean compactDates, PhotoFileProvider fileProvider, EntryActionListener entryListener, RecyclerView recyclerView) {
            this.binding = binding;
            this.viewPool = viewPool;
            this.compactDates = compactDates;
            this.fileProvider = fileProvider;
            this.entryListener = entryListener;
            this.recyclerView = recyclerView;
            activityHolders = new ArrayList<>();
            context = binding.getRoot().getContext();
            weatherView = new PhotoHolder(binding.photoLayout.getRoot());
        }

        /**
         * Tag rows are inflated against this card's tag container but attached only in
         * bindActivities.
         */
        private EntryListAdapter.ActivityHolder createActivityHolder(LayoutInflater inflater) {
            return new EntryListAdapter.ActivityHolder(ListItemEntriesTagsBinding.inflate(inflater, binding.tagsContainer, false));
        }

        /**
         * matchDay is true for a lone entry and decides whether the date line shows. onTriggered
         * runs first so tag rows from a previous entry are released before new ones are added.
         */
        private void bindEntry(DayEntry entry, boolean matchDay, boolean topStrike, boolean bottomStrike, boolean pendingHighlight) {
            onTriggered();
            bindTime(entry.getLocalDateTime(), matchDay);
            bindMood(entry.getMood());
            bindActivities(entry.getTags(), entry.getMood().getMoodGroup().getColorIndex());
            bindLabels(entry.getNoteTitle(), entry.getNote());
            bindIcons(matchDay, topStrike, bottomStrike);
            bindWeather(entry.getFirstAsset(), entry.getDate());
            bindClickListeners(entry);
            // Two paths hide the overlay: the fade-out's end callback and a delayed hide after
            // 2000 ms, whichever runs first.
            if (pendingHighlight) {
                binding.highlightOverlay.setVisibility(View.VISIBLE);
                Animation overlayAnim = AnimationUtils.loadAnimation(context, R.anim.fade_out_long);
                overlayAnim.setAnimationListener(new SimpleAnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        binding.highlightOverlay.setVisibility(View.GONE);
                    }
                });
                binding.highlightOverlay.startAnimation(overlayAnim);
                binding.highlightOverlay.postDelayed(() -> hideProgress(), 2000);
            } else {
                // A reused card must hide any overlay still visible from an earlier highlight.
                binding.highlightOverlay.setVisibility(View.GONE);
            }
        }

        private void hideProgress() {
            binding.highlightOverlay.setVisibility(View.GONE);
        }

        /**
         * The time always shows; the relative date only for a lone entry, formatted with
         * compactDates.
         */
        private void bindTime(LocalDateTime dateTime, boolean matchDay) {
            LocalDate day = dateTime.toLocalDate();
            if (matchDay) {
                binding.dateText.setVisibility(View.VISIBLE);
                binding.dateText.setText(DateFormatHelper.formatRelativeDate(context, day, compactDates));
            } else {
                binding.dateText.setVisibility(View.GONE);
            }

            binding.timeText.setText(DateFormatHelper.formatTime(context, dateTime.toLocalTime()));
        }

        /**
         * matchDay does not affect this method; only the line flags set the visibility of the two
         * lines.
         */
        private void bindIcons(boolean matchDay, boolean topStrike, boolean bottomStrike) {
            binding.lineTop.setVisibility(topStrike ? View.VISIBLE : View.INVISIBLE);
            binding.lineBottom.setVisibility(bottomStrike ? View.VISIBLE : View.INVISIBLE);
        }

        /**
         * Listeners are set again on every bind so a reused card reports its current entry.
         */
        private void bindClickListeners(DayEntry entry) {
            binding.contextMenuButton.setOnClickListener(v -> onShareEntry(entry, v));
            binding.getRoot().setOnClickListener(v -> onEditEntry(entry, v));
        }

        /**
         * The icon comes from the mood itself, the label colour from the mood's group.
         */
        private void bindMood(Mood mood) {
            binding.moodIcon.setImageDrawable(mood.getDrawable(context));
            binding.moodText.setText(mood.getLabel(context));
            binding.moodText.setTextColor(mood.getMoodGroup().getColor(context));
        }

        /**
         * The notes block hides when title and note are both empty; otherwise each part shows only
         * when it is non-empty.
         */
        private void bindLabels(String noteTitle, String note) {
            boolean noTitle = TextUtils.isEmpty(noteTitle);
            boolean noLabel = TextUtils.isEmpty(note);

            if (noTitle && noLabel) {
                binding.notesLayout.setVisibility(View.GONE);
            } else {
                binding.notesLayout.setVisibility(View.VISIBLE);

                if (noTitle) {
                    binding.noteTitleText.setVisibility(View.GONE);
                } else {
                    binding.noteTitleText.setText(noteTitle);
                    binding.noteTitleText.setVisibility(View.VISIBLE);
                }

                if (noLabel) {
                    binding.noteText.setVisibility(View.GONE);
                } else {
                    binding.noteText.setText(note);
                    binding.noteText.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * With no asset, or a photo info in state 2, the photo area hides; any other state
         * displays it and reports a chosen file, with the entry's date, to the entry listener.
         */
        private void bindWeather(Asset asset, LocalDate day) {
            if (asset != null) {
                PhotoInfo photoInfo = new PhotoInfo(asset, fileProvider.getPhotoFile(asset));
                if (2 == photoInfo.getState()) {
                    weatherView.hide();
                } else {
                    weatherView.display(photoInfo, f -> onFileChosen(day, f));
                }
            } else {
                weatherView.hide();
            }
        }

        private void onFileChosen(LocalDate day, File file) {
            entryListener.onPhotoSelected(file, day);
        }

        /**
         * Tag rows come from the pool and are remembered so onTriggered can return them. Every row
         * but the last shows a separating dot: three tags give dots after the first two. The
         * colour argument is the mood group's colour index.
         */
        private void bindActivities(List<Tag> tags, int textColor) {
            if (!tags.isEmpty()) {
                binding.tagsContainer.setVisibility(View.VISIBLE);
                for (int i = 0; i < tags.size(); i++) {
                    EntryListAdapter.ActivityHolder view = viewPool.obtain(EntryListAdapter.ActivityHolder.class, this::createActivityHolder);
                    Tag tag = tags.get(i);
                    view.bind(tag, textColor, i < tags.size() - 1);
                    activityHolders.add(view);
                    binding.tagsContainer.addView(view.binding.getRoot());
                }
            } else {
                binding.tagsContainer.setVisibility(View.GONE);
            }
        }

        /**
         * Both share and edit report the menu button's position, not the clicked view's.
         */
        private void onShareEntry(DayEntry entry, View v) {
            entryListener.onShareEntry(entry, ViewUtils.getRelativeLocation(binding.contextMenuButton, recyclerView));
        }

        private void onEditEntry(DayEntry dayEntry, View v) {
            entryListener.onEditEntry(dayEntry, ViewUtils.getRelativeLocation(binding.contextMenuButton, recyclerView));
        }

        /**
         * Returns every borrowed tag row to the pool and empties the container; runs before each
         * bind and when the owning group clears its cards.
         */
        @Override
        public void onTriggered() {
            for (Iterator<SimpleCallback> iterator = activityHolders.iterator(); iterator.hasNext(); ) {
                SimpleCallback holder = iterator.next();
                holder.onTriggered();
                iterator.remove();
                viewPool.recycle(holder);
            }

            binding.tagsContainer.removeAllViews();
        }
    }

    /**
     * One tag row inside an entry card, pooled like the cards themselves.
     */
    private static class ActivityHolder implements SimpleCallback {
        private ListItemEntriesTagsBinding binding;
        private Context context;

        private ActivityHolder(ListItemEntriesTagsBinding binding) {
            this.binding = binding;
            this.context = binding.getRoot().getContext();
        }

        /**
         * showDot controls the separator after this tag.
         */
        public void bind(Tag tag, int textColor, boolean showDot) {
            binding.icon.setImageDrawable(tag.getIcon(context, textColor));
            binding.textName.setText(tag.getName());
            binding.tagDot.setVisibility(showDot ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onTriggered() {
            CallbackUtils.notifyCallback(this);
        }
    }

    /**
     * Shows how many days lie in a gap; the count both selects the plural form and fills the text.
     */
    private static class DaysMissingHolder extends RecyclerView.ViewHolder {

        private DaysMissingBinding binding;

        public DaysMissingHolder(DaysMissingBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(DaysMissingItem dmi) {
            int days = dmi.count;
            String text = binding.getRoot().getContext().getResources().getQuantityString(R.plurals.days_missing, days, days);
            binding.text.setText(text);
        }
    }

    private static class MonthLabelHolder extends RecyclerView.ViewHolder {

        private ListItemEntriesYearMonthBinding binding;

        public MonthLabelHolder(ListItemEntriesYearMonthBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Only the month text is bound; unchecked labels use the spacer type and never reach this
         * holder.
         */
        public void bind(MonthLabelItem monthLabelItem) {
            binding.text.setText(DateFormatHelper.formatMonthYear(monthLabelItem.month));
        }
    }

    private static class LoadingHolder extends RecyclerView.ViewHolder {
        public LoadingHolder(ListItemEntriesNoEntriesBinding binding) {
            super(binding.getRoot());
        }
    }

    /**
     * Month spacer: a 0-wide, 1-pixel-high view, so an unchecked label takes almost no room while
     * still marking where its month starts for the lookups.
     */
    private static class SpacerHolder extends RecyclerView.ViewHolder {
        public SpacerHolder(View spaceView) {
            super(spaceView);
            spaceView.setLayoutParams(new LinearLayout.LayoutParams(0, 1));
        }
    }

    /**
     * Toggle card whose spacer height comes from measureHeaderOffset so it fills the rest of the
     * screen; the extra text shows only when the item is expanded.
     */
    private static class ToggleHolder extends RecyclerView.ViewHolder {
        private ListItemEntriesOldestEntryBinding binding;

        public ToggleHolder(ListItemEntriesOldestEntryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // Tapping the emoji plays a pulse and reports nothing to any listener.
            binding.emoji.setOnClickListener(v -> ViewUtils.pulse(binding.emoji));
        }

        public void bind(ToggleItem item, int offset) {
            binding.textLetsMakeHistory.setVisibility(item.expanded ? View.VISIBLE : View.GONE);
            binding.space.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, offset));
        }
    }

    /**
     * Banner whose listener is bound once at creation; there is no bind step for it.
     */
    private static class ActionHolder extends RecyclerView.ViewHolder {
        public ActionHolder(YearlyReportBannerBinding binding, final EntryClickListener listener) {
            super(binding.getRoot());
            if (listener != null) {
                BannerBinder.bindYearlyReportBanner(binding.banner, listener::onActionClick, listener::onActionDismiss);
            } else {
                AppLogger.logRuntimeError(new RuntimeException("Non-entry click listener is null. Should not happen!"));
            }
        }
    }

    /**
     * Goals card: the header is singular for one goal and plural for more, at most two goals are
     * listed, and a label shows when more exist. Example: three goals give two rows and the label;
     * one goal gives the singular header and one row.
     */
    private static class GoalsHolder extends RecyclerView.ViewHolder {
        private ListItemEntriesGoalsBinding binding;
        private LayoutInflater inflater;

        public GoalsHolder(ListItemEntriesGoalsBinding binding, final EntryClickListener listener) {
            super(binding.getRoot());
            inflater = LayoutInflater.from(binding.getRoot().getContext());
            this.binding = binding;
            if (listener != null) {
                binding.goalsCard.setOnClickListener(v -> listener.onGoalsClick());
            } else {
                AppLogger.logRuntimeError(new RuntimeException("Non-entry click listener is null. Should not happen!"));
            }
        }

        public void bind(GoalsItem item) {
            ColorHelper.tintViewForTheme(binding.iconGoal);

            int header = item.goals.size() > 1 ? R.string.goals_get_goals_done_with_colon : R.string.goals_get_goal_done_with_colon;
            int maxGoals = 2;

            binding.header.setText(header);
            binding.labelMoreWaiting.setVisibility(View.GONE);
            // Rows are rebuilt on every bind because the holder may be reused for a different
            // item.
            binding.goalsList.removeAllViews();

            for (int i = 0; i < item.goals.size(); i++) {
                // Show at most 2 goals
                if (i >= maxGoals) {
                    binding.labelMoreWaiting.setVisibility(View.VISIBLE);
                    break;
                } else {
                    View goalView = createGoalView(item.goals.get(i));
                    binding.goalsList.addView(goalView);
                }
            }
        }

        /**
         * Each row shows the goal's capitalised tag name with its count progress appended.
         */
        private View createGoalView(Goal goal) {
            View view = inflater.inflate(R.layout.list_item_entries_goal_item, binding.getRoot(), false);

            TextView labelGoal = view.findViewById(R.id.goal_name);
            labelGoal.setText(GoalHelper.appendCountProgress(goal.getCapitalizedTagName(), goal));

            return view;
        }
    }

    /**
     * Reminder-style card for a TagItem; a click reports the item's name to onTagClick.
     */
    private static class TagHolder extends RecyclerView.ViewHolder {
        private ListItemEntriesEntryReminderBinding binding;

        public TagHolder(ListItemEntriesEntryReminderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(TagItem tag, final EntryClickListener listener) {
            binding.headerText.setText(tag.getId());
            binding.reminderCard.setBackground(ViewUtils.createRippleDrawableFromRes(binding.getRoot().getContext(), ColorPalette.getCurrent().getPrimaryColor(), R.color.ripple));

            if (listener != null) {
                binding.reminderCard.setOnClickListener(v -> listener.onTagClick(tag.getName()));
            } else {
                AppLogger.logRuntimeError(new RuntimeException("Non-entry click listener is null. Should not happen!"));
            }

        }
    }

    private static class EmptyHolder extends RecyclerView.ViewHolder {
        public EmptyHolder(View v) {
            super(v);
        }
    }

    /**
     * Native app-install ad card. boundHash holds the hash of the last ad bound, starting at 0, so
     * binding the same ad again skips re-registering views and setting it again.
     */
    public static class NativeAppInstallAdHolder extends RecyclerView.ViewHolder {
        public int boundHash;
        private NativeAdCardBinding binding;

        public NativeAppInstallAdHolder(NativeAdCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(NativeAppInstallAd nativeAppInstallAd) {
            int viewHash = nativeAppInstallAd.hashCode();
            if (viewHash != boundHash) {
                NativeAppInstallAdView nativeAppInstallAdView = binding.nativeAdView;

                // Each asset view is registered with the ad view here, before setNativeAd is
                // called at the end of bindAdViews.
                nativeAppInstallAdView.setHeadlineView(binding.headline);
                nativeAppInstallAdView.setBodyView(binding.body);
                nativeAppInstallAdView.setCallToActionView(binding.callToAction);
                nativeAppInstallAdView.setIconView(binding.appIcon);
                nativeAppInstallAdView.setStarRatingView(binding.stars);

                bindAdViews(nativeAppInstallAd, nativeAppInstallAdView);
                boundHash = nativeAppInstallAd.hashCode();
            }
        }

        private static void bindAdViews(NativeAppInstallAd ad, NativeAppInstallAdView adView) {
            if (adView.getIconView() != null && ad.getIcon() != null) {
                ((ImageView)adView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
            }

            ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
            ((TextView) adView.getBodyView()).setText(ad.getBody());
            ((Button) adView.getCallToActionView()).setText(ad.getCallToAction());

            // Stars show only for a rating of at least 3.0; a null or lower rating hides the bar,
            // so 4.5 shows and 2.9 hides.
            if (ad.getStarRating() != null && ad.getStarRating().floatValue() >= 3.0F) {
                ((RatingBar) adView.getStarRatingView()).setRating(ad.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            } else {
                adView.getStarRatingView().setVisibility(View.GONE);
            }

            adView.setNativeAd(ad);
        }
    }

    /**
     * Native content ad card with the same boundHash guard as the install ad card.
     */
    private static class NativeContentAdHolder extends RecyclerView.ViewHolder {
        public int boundHash;
        private EntriesAdCardBinding binding;

        public NativeContentAdHolder(EntriesAdCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(NativeContentAd nativeContentAd) {
            int viewHash = nativeContentAd.hashCode();
            if (viewHash != boundHash) {
                NativeContentAdView nativeAppInstallAdView = binding.nativeAdView;

                nativeAppInstallAdView.setHeadlineView(binding.contentadHeadline);
                nativeAppInstallAdView.setBodyView(binding.contentadBody);
                nativeAppInstallAdView.setCallToActionView(binding.contentadCallToAction);
                nativeAppInstallAdView.setLogoView(binding.contentadLogo);
                nativeAppInstallAdView.setAdvertiserView(binding.contentadAdvertiser);

                bindAdViews(nativeContentAd, nativeAppInstallAdView);
                boundHash = nativeContentAd.hashCode();
            }
        }

        /**
         * Text assets are set as given; only the logo has an absent case.
         */
        private static void bindAdViews(NativeContentAd ad, NativeContentAdView adView) {
            ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
            ((TextView) adView.getBodyView()).setText(ad.getBody());
            ((TextView) adView.getCallToActionView()).setText(ad.getCallToAction());
            ((TextView) adView.getAdvertiserView()).setText(ad.getAdvertiser());

            // A null logo hides the logo view, so a reused card does not keep showing an earlier
            // ad's logo.
            NativeAd.Image logo = ad.getLogo();
            if (logo == null) {
                adView.getLogoView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getLogoView()).setImageDrawable(logo.getDrawable());
                adView.getLogoView().setVisibility(View.VISIBLE);
            }

            adView.setNativeAd(ad);
        }
    }

    /**
     * Gray premium card; its text and click handler are set once at creation and it has no bind
     * step.
     */
    private static class PremiumTextHolder extends RecyclerView.ViewHolder {

        public PremiumTextHolder(ListItemEntriesPremiumBannerGrayBinding binding, final EntryClickListener listener) {
            super(binding.getRoot());

            if (listener != null) {
                binding.getRoot().setOnClickListener(v -> listener.onPremiumTextClick());
            } else {
                AppLogger.logRuntimeError(new RuntimeException("Non-entry click listener is null. Should not happen!"));
            }

            Context context = binding.getRoot().getContext();
            binding.description.setText(context.getString(R.string.text_with_exclamation_mark, context.getString(R.string.unlock_all_premium_features)));
        }

    }

    /**
     * Colourful premium card; the left-to-right gradient with small rounded corners is built once
     * per holder.
     */
    private static class PremiumBannerHolder extends RecyclerView.ViewHolder {

        public PremiumBannerHolder(ListItemEntriesPremiumBannerColorfulBinding binding, final EntryClickListener listener) {
            super(binding.getRoot());
            Context context = binding.getRoot().getContext();

            if (listener != null) {
                binding.card.setOnClickListener(v -> listener.onPremiumBannerClick());
            } else {
                AppLogger.logRuntimeError(new RuntimeException("Non-entry click listener is null. Should not happen!"));
            }

            GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[] {
                    ResourceUtils.getColor(context, R.color.list_item_entries_premium_banner_gradient_left),
                    ResourceUtils.getColor(context, R.color.list_item_entries_premium_banner_gradient_right)
            });
            gradient.setCornerRadius(ResourceUtils.getDimensionPixelSize2(context, R.dimen.corner_radius_small));
            binding.banner.setBackground(gradient);

            binding.description.setText(context.getString(R.string.text_with_exclamation_mark, context.getString(R.string.unlock_all_premium_features)));
        }

    }

    /**
     * Three switches for the search filters. A user change goes straight to the listener; bind
     * brings the switches in line with the SearchHeaderItem.
     */
    private static class SearchHeaderHolder extends RecyclerView.ViewHolder {

        private SearchHeaderBinding binding;
        private SearchFilterListener listener;

        public SearchHeaderHolder(SearchHeaderBinding binding, final SearchFilterListener listener) {
            super(binding.getRoot());
            this.binding = binding;
            this.listener = listener;

            binding.switchAllTags.setOnCheckedChangeListener((buttonView, isChecked) -> onFirstSwitchChanged(buttonView, isChecked));
            binding.switchWholeDay.setOnCheckedChangeListener((buttonView, isChecked) -> onSecondSwitchChanged(buttonView, isChecked));
            binding.switchPhotosOnly.setOnCheckedChangeListener((buttonView, isChecked) -> onThirdSwitchChanged(buttonView, isChecked));
        }

        public void bind(SearchHeaderItem item) {
            // visible toggles only the first switch's row; the other two stay shown.
            binding.layoutSwitchAllTags.setVisibility(item.visible ? View.VISIBLE : View.GONE);

            // The listener is detached while setChecked runs so a sync from the item is not
            // reported back as a user change; a handler that forwards the same way is set again
            // afterwards.
            if (item.firstFlag != binding.switchAllTags.isChecked()) {
                binding.switchAllTags.setOnCheckedChangeListener(null);
                binding.switchAllTags.setChecked(item.firstFlag);
                binding.switchAllTags.setOnCheckedChangeListener((buttonView, isChecked) -> onFirstSwitchRebound(buttonView, isChecked));
            }

            if (item.secondFlag != binding.switchWholeDay.isChecked()) {
                binding.switchWholeDay.setOnCheckedChangeListener(null);
                binding.switchWholeDay.setChecked(item.secondFlag);
                binding.switchWholeDay.setOnCheckedChangeListener((buttonView, isChecked) -> onSecondSwitchRebound(buttonView, isChecked));
            }

            if (item.thirdFlag != binding.switchPhotosOnly.isChecked()) {
                binding.switchPhotosOnly.setOnCheckedChangeListener(null);
                binding.switchPhotosOnly.setChecked(item.thirdFlag);
                binding.switchPhotosOnly.setOnCheckedChangeListener((buttonView, isChecked) -> onThirdSwitchRebound(buttonView, isChecked));
            }
        }

        private void onFirstSwitchChanged(CompoundButton buttonView, boolean isChecked) {
            listener.onFirstFlagChanged(isChecked);
        }

        private void onSecondSwitchChanged(CompoundButton buttonView, boolean isChecked) {
            listener.onSecondFlagChanged(isChecked);
        }

        private void onThirdSwitchChanged(CompoundButton buttonView, boolean isChecked) {
            listener.onThirdFlagChanged(isChecked);
        }

        /**
         * The handlers set after a sync forward exactly like the ones set in the constructor.
         */
        private void onFirstSwitchRebound(CompoundButton buttonView, boolean isChecked) {
            listener.onFirstFlagChanged(isChecked);
        }

        private void onSecondSwitchRebound(CompoundButton buttonView, boolean isChecked) {
            listener.onSecondFlagChanged(isChecked);
        }

        private void onThirdSwitchRebound(CompoundButton buttonView, boolean isChecked) {
            listener.onThirdFlagChanged(isChecked);
        }

    }

    /**
     * Gap card item; two instances are equal whenever their counts match, and the count is the
     * hash.
     */
    public static class DaysMissingItem {
        private int count;

        public DaysMissingItem(int count) {
            this.count = count;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof DaysMissingItem)) return false;

            DaysMissingItem that = (DaysMissingItem) o;

            if (count != that.count) return false;

            return true;
        }

        @Override
        public int hashCode() {
            return count;
        }
    }

    /**
     * Month label or spacer item; equality covers month and checked, so flipping checked gives an
     * unequal item with a different view type.
     */
    public static class MonthLabelItem {
        private YearMonth month;

        /**
         * If true then this year-month label is shown
         * If false then this is just a spacer to separate from other month
         */
        private boolean checked;

        public MonthLabelItem(YearMonth yearMonth, boolean checked) {
            this.month = yearMonth;
            this.checked = checked;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof MonthLabelItem)) return false;

            MonthLabelItem that = (MonthLabelItem) o;

            if (checked != that.checked) return false;
            return month.equals(that.month);
        }

        @Override
        public int hashCode() {
            // 31-multiplier hash over month and checked, the same fields equals compares.
            int result = month.hashCode();
            result = 31 * result + (checked ? 1 : 0);
            return result;
        }

        @Override
        public String toString() {
            return "YearMonthLabel{" +
                    "m_yearMonth=" + month +
                    '}';
        }
    }

    /**
     * Marker items with no fields do not override equals, so only the same instance compares
     * equal.
     */
    public static class PremiumBannerItem {

    }

    public static class PremiumTextItem {

    }

    /**
     * Toggle card item; equal when month and expanded both match.
     */
    public static class ToggleItem {
        private YearMonth month;
        private boolean expanded;

        public ToggleItem(YearMonth yearMonth, boolean expanded) {
            this.month = yearMonth;
            this.expanded = expanded;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ToggleItem)) return false;

            ToggleItem that = (ToggleItem) o;

            if (expanded != that.expanded) return false;
            return month.equals(that.month);
        }

        @Override
        public int hashCode() {
            int result = month.hashCode();
            result = 31 * result + (expanded ? 1 : 0);
            return result;
        }
    }

    public static class ActionItem {

    }

    /**
     * Goals card item; equality and hash delegate to the goal list.
     */
    public static class GoalsItem {
        private List<Goal> goals;

        public GoalsItem(List<Goal> goals) {
            this.goals = goals;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof GoalsItem)) return false;

            GoalsItem goalsItem = (GoalsItem) o;

            return goals.equals(goalsItem.goals);

        }

        @Override
        public int hashCode() {
            return goals.hashCode();
        }
    }

    /**
     * Tag card item; equal when id and name both match.
     */
    public static class TagItem {
        private String name;
        private int id;

        public TagItem(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public int getId() {
            return id;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof TagItem)) return false;

            TagItem tagItem = (TagItem) o;

            if (id != tagItem.id) return false;
            return name.equals(tagItem.name);

        }

        @Override
        public int hashCode() {
            int result = id;
            result = 31 * result + name.hashCode();
            return result;
        }
    }

    /**
     * Ad placeholder for one month; replaceAdPlaceholder finds it by month and puts the loaded ad
     * in its place.
     */
    public static class AdPlaceholderItem {
        private YearMonth month;

        public AdPlaceholderItem(YearMonth yearMonth) {
            this.month = yearMonth;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof AdPlaceholderItem)) return false;

            AdPlaceholderItem that = (AdPlaceholderItem) o;

            return month.equals(that.month);
        }

        @Override
        public int hashCode() {
            return month.hashCode();
        }
    }

    /**
     * Search header item with the visible flag and three switch states, all four compared in
     * equals; updateSearchHeader changes the flags in place.
     */
    public static class SearchHeaderItem {
        private boolean visible;
        private boolean firstFlag;
        private boolean secondFlag;
        private boolean thirdFlag;

        public SearchHeaderItem(boolean visible, boolean firstFlag, boolean secondFlag, boolean thirdFlag) {
            this.visible = visible;
            this.firstFlag = firstFlag;
            this.secondFlag = secondFlag;
            this.thirdFlag = thirdFlag;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof SearchHeaderItem)) return false;

            SearchHeaderItem that = (SearchHeaderItem) o;

            if (visible != that.visible) return false;
            if (firstFlag != that.firstFlag) return false;
            if (secondFlag != that.secondFlag) return false;
            return thirdFlag == that.thirdFlag;
        }

        @Override
        public int hashCode() {
            int result = (visible ? 1 : 0);
            result = 31 * result + (firstFlag ? 1 : 0);
            result = 31 * result + (secondFlag ? 1 : 0);
            result = 31 * result + (thirdFlag ? 1 : 0);
            return result;
        }
    }
}
