/*
 * Shows saved day entries in a RecyclerView grouped by month and loads months into it on demand.
 * onViewCreated gets the services from Modules, builds the adapter and the MonthScrollListener,
 * and picks a random prompt string. onResume attaches the listener and, when the host has a month
 * period, calls loadEntries. loadEntries checks that any entry exists, loads active goals, chooses
 * a target month and a scroll action, then calls loadMonths. loadMonths asks EntryListBuilder
 * which nearby months in visibleRange still need data, removes them from visibleRange and fetches
 * their groups. It then builds rows per month, passes them to the adapter, runs the scroll action
 * and requests ads. Each async callback returns early once hasBinding is false, since the views
 * may be gone.
 */
package net.syravo.entries;

import com.afollestad.materialdialogs.DialogAction;

import com.afollestad.materialdialogs.MaterialDialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

import java.io.File;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import net.syravo.R;
import net.syravo.activities.FormActivity;
import net.syravo.activities.SelectMoodActivity;
import net.syravo.adapters.EntryListAdapter;
import net.syravo.binding.FragmentEntriesBinding;
import net.syravo.callback.ListCallback;
import net.syravo.callback.SimpleCallback;
import net.syravo.callback.ValueCallback;
import net.syravo.model.DayEntry;
import net.syravo.model.DayEntryGroup;
import net.syravo.asset.Asset;
import net.syravo.g.goals.Goal;
import net.syravo.presenter.AdCache;
import net.syravo.presenter.MainPresenterView;
import net.syravo.presenter.Modules;
import net.syravo.presenter.SettingsView;
import net.syravo.presenter.StreakCounter;
import net.syravo.presenter.YearlyReportDataContract;
import net.syravo.assets.sync.AssetRepository;
import net.syravo.n.billing.AchievementManager;
import net.syravo.ui.main.MonthScrollListener;
import net.syravo.month.fragments.BackPressHandler;
import net.syravo.month.fragments.BaseMonthListFragment;
import net.syravo.stats.model.MonthPeriod;
import net.syravo.stats.base.MonthRange;
import net.syravo.util.AdUtils;
import net.syravo.util.AppLogger;
import net.syravo.util.DialogFactory;
import net.syravo.util.LinkOpener;
import net.syravo.util.PremiumScreenLauncher;
import net.syravo.util.ResourceUtils;
import net.syravo.util.ViewUtils;
import net.syravo.util.YearlyReportLauncher;
import net.syravo.views.common.ContextMenu;

/**
 * This fragment shows the list of all saved entries.
 */
public class EntryListFragment extends BaseMonthListFragment<FragmentEntriesBinding> implements EntryListAdapter.EntryClickListener, BackPressHandler, MonthScrollListener.MonthScrollCallback, EntryListAdapter.MonthListener, EntryListAdapter.EntryActionListener {

    /**
     * Each service field is filled by type from Modules in initManagers, so all of them stay null
     * until onViewCreated runs.
     */
    private SettingsView goalManager;
    private MainPresenterView tagManager;
    private AchievementManager premiumManager;
    private AdCache adManager;

    private AssetRepository photoManager;
    private YearlyReportDataContract entryManager;
    private StreakCounter appearanceManager;

    /**
     * Created in initRecycler. isMoodSelectable null-checks layoutManager so that the host can ask
     * before this has run.
     */
    private EntryListAdapter entriesAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Months of the host period that have not been requested yet. It starts as MonthRange.INSTANCE
     * and is replaced in loadEntries when a new period's bounds contain the target month.
     * loadMonths removes the months it requests and loads nothing once the range is empty.
     */
    private MonthRange visibleRange;

    /**
     * Holds the list from loadActiveGoals. Only the current month's rows receive it; other months
     * get an empty list.
     */
    private List<Goal> dayEntries = Collections.emptyList();

    /**
     * One of titleResIds, picked once per view creation. Every TagItem the builder makes uses it.
     */
    private int randomTitleRes;
    private MonthScrollListener listPresenter;
    private ContextMenu contextMenu;
    /**
     * The open delete confirmation, if any. onStop dismisses it and clears the field.
     */
    private MaterialDialog dialog;

    private static final int[] titleResIds = {
            R.string.take_a_break_add_todays_entry,
            R.string.notification_reminder_body,
            R.string.another_day_another_story_add_yours,
            R.string.lets_pickup_where_you_left
    };

    @Override
    protected FragmentEntriesBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentEntriesBinding.inflate(inflater, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        initManagers();
        initRecycler();
        // initPresenter needs entriesAdapter and the recycler view, so it must run after
        // initRecycler.
        initPresenter();
        initRandomTitle();
    }

    private void initPresenter() {
        listPresenter = new MonthScrollListener(binding.recyclerView, entriesAdapter, this);
    }

    private void initRandomTitle() {
        // loadEntries compares this starting range's bounds with the host period to decide whether
        // the list scrolls to the top.
        visibleRange = MonthRange.INSTANCE;

        randomTitleRes = titleResIds[new Random().nextInt(titleResIds.length)];
    }

    private void initManagers() {
        entryManager = Modules.getModule(YearlyReportDataContract.class);
        photoManager = Modules.getModule(AssetRepository.class);
        goalManager = Modules.getModule(SettingsView.class);
        tagManager = Modules.getModule(MainPresenterView.class);
        premiumManager = Modules.getModule(AchievementManager.class);
        adManager = Modules.getModule(AdCache.class);
        appearanceManager = Modules.getModule(StreakCounter.class);
    }

    private void initRecycler() {
        // getPhotoFile resolves photo assets through AssetRepository for the adapter. This
        // fragment also serves as the adapter's entry click, month and action listener.
        entriesAdapter = new EntryListAdapter(getContext(), false, this::getPhotoFile, this, this, this);
        layoutManager = new LinearLayoutManager(getContext());

        binding.recyclerView.setAdapter(entriesAdapter);
        binding.recyclerView.setLayoutManager(layoutManager);
        // All four item animations are set to 100 ms.
        binding.recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator() {
            @Override
            public long getAddDuration() {
                return 100;
            }

            @Override
            public long getChangeDuration() {
                return 100;
            }

            @Override
            public long getMoveDuration() {
                return 100;
            }

            @Override
            public long getRemoveDuration() {
                return 100;
            }
        });

        // Tell the host on every scroll whether mood selection is possible
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // This runs on every scroll delta, so the host gets the isMoodSelectable result
                // over and over while the list moves.
                getHostListener().onMoodFragmentChanged(EntryListFragment.this, isMoodSelectable());
            }
        });

        // Stays hidden until loadEntries finds that no entry exists at all.
        binding.layoutEmpty.setVisibility(View.GONE);
        binding.layoutEmpty.setDescription(getString(R.string.lets_add_the_first_entry) + "\n" + getString(R.string.tap_the_big_plus_button));
    }

    /**
     * Returns one of three states. It gives null when the view, the layout manager or any fully
     * visible row is missing. It gives true when the first fully visible row is below the top. At
     * position 0 it gives true unless the adapter reports the month label there as checked.
     */
    @Override
    public Boolean isMoodSelectable() {
        if (!hasBinding()) {
            return null;
        }

        if (layoutManager == null) {
            return null;
        }

        int firstCompletelyVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (firstCompletelyVisiblePosition > 0) {
            return true;
        } else if (firstCompletelyVisiblePosition == 0) {
            return !entriesAdapter.isMonthLabelChecked(firstCompletelyVisiblePosition);
        } else {
            // No visible item
            return null;
        }
    }

    @Override
    public void onGoalsClick() {
        // The goal card and the tag rows both start a new entry stamped with the current time.
        openNewEntry(System.currentTimeMillis());
        AppLogger.logInfo("entry_list_goal_card_clicked");
    }

    @Override
    public void onPremiumTextClick() {
        // The gray text row and the colorful banner open the same subscription screen, with
        // different source labels.
        PremiumScreenLauncher.openSubscriptionScreen(requireContext(), "banner_entries_list_gray");
    }

    @Override
    public void onPremiumBannerClick() {
        PremiumScreenLauncher.openSubscriptionScreen(requireContext(), "banner_entries_list_colorful");
    }

    @Override
    public void onTagClick(String analyticsId) {
        openNewEntry(System.currentTimeMillis());
        AppLogger.logInfo(analyticsId);
    }

    private File getPhotoFile(Asset photo) {
        return photoManager.getAssetFile(photo);
    }

    @Override
    public void onActionClick() {
        YearlyReportLauncher.openYearlyReport(requireContext(), "yearly_report_opened_from_entries_banner");
    }

    @Override
    public void onActionDismiss() {
        // The dismissal is stored through SettingsView, and the action row is removed from the
        // adapter directly, without rebuilding the month.
        goalManager.dismissEntriesBanner();
        entriesAdapter.removeActionItem();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Clearing the field after dismissing means a later check finds no dialog left over from
        // before the stop.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        binding.recyclerView.removeCallbacks(null);
    }

    @Override
    public void onPhotoSelected(File photo, LocalDate createdAt) {
        LinkOpener.openPhotoFullScreen(requireContext(), photo, createdAt, "photo_full_screen_entry_list_clicked");
    }

    /**
     * The post defers loadMonth to a later message on the main thread, after the current click
     * dispatch has returned.
     */
    @Override
    public void onMonthClicked(YearMonth yearMonth) {
        // Load the month later, not right away
        binding.recyclerView.post(() -> loadMonth(yearMonth));
    }

    @Override
    public void onNextMonth(YearMonth yearMonth) {
        // Next and previous requests take the same path. onPreviousMonth only checks that the
        // month differs from the current one.
        onPreviousMonth(yearMonth);
    }

    @Override
    public void onShareEntry(DayEntry de, int[] center) {
        // Only one context menu is shown at a time: any menu still showing is hidden before a new
        // one is built.
        if (contextMenu != null && contextMenu.isShown()) {
            contextMenu.hide();
        }

        contextMenu = createContextMenu(de);

        // The vertical gap passed to show is the negative top bar height plus 40dp. The menu keeps
        // at least 30dp from the screen edge.
        int gapTop = -getResources().getDimensionPixelSize(R.dimen.top_bar_height) + ViewUtils.dpToPx(40, getContext());
        int minDistanceFromScreenEdge = ViewUtils.dpToPx(30, getContext());
        contextMenu.show(center, gapTop, minDistanceFromScreenEdge);
    }

    @Override
    public void onEditEntry(DayEntry de, int[] center) {
        // Edit and share both open the same edit-and-delete context menu at the touch point.
        onShareEntry(de, center);
    }

    /*
     * Creates a ContextMenu with "Edit" and "Delete" options for the given entry.
     */
    private ContextMenu createContextMenu(DayEntry de) {
        // The menu is built inside contextMenuContainer and carries the entry, which each item's
        // callback gets back as its argument.
        ContextMenu.Builder builder = new ContextMenu.Builder(binding.contextMenuContainer, de);

        // Edit entry item
        ContextMenu.MenuItem<DayEntry> editItem = new ContextMenu.MenuItem<>(
                getString(R.string.edit),
                de1 -> openEditEntry(de1));
        builder.addItem(editItem);

        // Delete entry item
        ContextMenu.MenuItem<DayEntry> deleteItem = new ContextMenu.MenuItem<>(
                getString(R.string.delete),
                new ContextMenu.Callback<DayEntry>() {
                    @Override
                    public void accept(DayEntry de) {
                        // A null entry from the menu is ignored, so no dialog opens.
                        if (de != null) {
                            confirmDelete(de);
                        }
                    }
                });
        builder.addItem(deleteItem);

        return builder.build();
    }

    @Override
    public void onPreviousMonth(YearMonth yearMonth) {
        MonthPeriod monthPeriod = getHostListener().getMonthData();
        // Nothing happens when the host has no month period or the month is already the current
        // one. Otherwise the host shows that month's detail, and the list loads around the current
        // month with no follow-up scroll.
        if (monthPeriod != null && !monthPeriod.getCurrent().equals(yearMonth)) {
            this.getHostListener().showMonthDetail(this, yearMonth);

            loadMonths(monthPeriod.getCurrent(), null, false, false);
        }
    }

    @Override
    public void onPause() {
        // Counterpart of onResume, which attaches listPresenter.
        listPresenter.detach();

        // Any open context menu is hidden when the screen pauses.
        if (contextMenu != null) {
            contextMenu.hide();
        }

        super.onPause();
    }

    /**
     * Starts the add flow with an empty DayEntry whose date and time come from timestamp, opening
     * mood selection first.
     */
    public void openNewEntry(long timestamp) {
        DayEntry emptyDay = new DayEntry();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        emptyDay.setDateTime(calendar);
        openSelectMood(emptyDay);
    }

    @Override
    public boolean handleBackPress() {
        // The back press is consumed only to close an open context menu. Returning false leaves it
        // to the host.
        if ((contextMenu != null && contextMenu.isShown())) {
            contextMenu.hide();
            return true;
        }

        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Attached on every onResume and detached in onPause. Entries reload each time, but only when the
        // host has a month period.
        listPresenter.attach();

        MonthPeriod monthPeriod = getHostListener().getMonthData();
        if (monthPeriod != null) {
            loadEntries(monthPeriod);
        }
    }

    /**
     * Runs two chained async calls. getFirstEntryDate chooses between the empty screen and the
     * list, and loadActiveGoals then supplies the goals before any month is built.
     */
    private void loadEntries(MonthPeriod monthPeriod) {
        entryManager.getFirstEntryDate(new ValueCallback<LocalDate>() {
            @Override
            public void onValue(LocalDate oldestDayDate) {
                if (!hasBinding()) return;

                if (oldestDayDate != null) {
                    // Load goals
                    tagManager.loadActiveGoals(new ListCallback<Goal>() {

                        @Override
                        public void onList(List<Goal> result) {
                            if (!hasBinding()) return;

                            // Stored before loadMonths runs, so the current month's rows include
                            // these goals.
                            dayEntries = result;
                            binding.layoutEmpty.setVisibility(View.GONE);

                            YearMonth currentMonth;
                            Runnable scrollRunnable;
                            // Targets are read in priority order: a queued entry, then a selected
                            // entry's month, then the current month. The first two are cleared
                            // once read, so each is used only once.
                            if (entryManager.getCurrentEntry() != null) {
                                // Case 1: an entry is queued for scrolling
                                DayEntry dayToShow = entryManager.getCurrentEntry();
                                currentMonth = YearMonth.from(dayToShow.getDate());
                                scrollRunnable = () -> { scrollToDayEntry(dayToShow); };

                                // The adapter is told which entry to highlight before that entry's
                                // month is loaded.
                                entriesAdapter.setPendingHighlight(dayToShow);

                                // Queue for scroll consumed
                                entryManager.setCurrentEntry(null);
                            } else if (entryManager.getSelectedEntry() != null) {
                                // Case 2: a month is queued for scrolling
                                currentMonth = YearMonth.from(entryManager.getSelectedEntry().getDate());

                                // Fall back to the last month if the queued one is out of range
                                if (!monthPeriod.isInRange(currentMonth)) {
                                    currentMonth = monthPeriod.getFrom();
                                }

                                YearMonth finalCurrentMonth = currentMonth;
                                scrollRunnable = () -> { scrollToMonthPosition(finalCurrentMonth); };

                                // Queue for scroll consumed
                                entryManager.setSelectedEntry(null);
                            } else if (isMonthVisible(monthPeriod.getCurrent())) {
                                // Case 3: the current month is visible
                                currentMonth = monthPeriod.getCurrent();
                                YearMonth finalCurrentMonth1 = currentMonth;
                                scrollRunnable = () -> { scrollToMonthStart(finalCurrentMonth1); };
                            } else {
                                // Case 4: scroll to the current month if it is in the list, else do nothing
                                currentMonth = monthPeriod.getCurrent();
                                YearMonth finalCurrentMonth2 = currentMonth;
                                scrollRunnable = () -> { scrollToMonthOrIgnore(finalCurrentMonth2); };
                            }

                            // Nothing is loaded when the target month lies outside the host
                            // period. Any queued target read above has already been cleared by
                            // then.
                            MonthRange newRange = new MonthRange(monthPeriod.getFrom(), monthPeriod.getTo());
                            if (newRange.contains(currentMonth)) {
                                // True when the host's from/to bounds differ from the previous
                                // visibleRange. loadMonths receives it as scrollToTop, so a new
                                // period starts at the top of the list.
                                boolean wasPagerPageChanged = !newRange.hasSameBounds(visibleRange);

                                visibleRange = newRange;
                                loadMonths(currentMonth, scrollRunnable, wasPagerPageChanged, false);
                            }
                        }

                        // scrollToMonthPosition and scrollToMonthStart both forward to
                        // scrollToMonth, which skips an already visible month.
                        // scrollToMonthOrIgnore uses scrollToMonthIfPresent, which scrolls even
                        // when the month is visible.
                        private void scrollToDayEntry(DayEntry dayEntry) {
                            EntryListFragment.this.scrollToDay(dayEntry);
                        }

                        private void scrollToMonthPosition(YearMonth yearMonth2) {
                            EntryListFragment.this.scrollToMonth(yearMonth2); 
                        }

                        private void scrollToMonthStart(YearMonth yearMonth) {
                            EntryListFragment.this.scrollToMonth(yearMonth);
                        }

                        private void scrollToMonthOrIgnore(YearMonth yearMonth2) {
                            EntryListFragment.this.scrollToMonthIfPresent(yearMonth2);
                        }
                    });
                } else {
                    // No entries - show empty screen
                    binding.layoutEmpty.setVisibility(View.VISIBLE);
                    // The adapter rows are cleared too, so no month rows remain behind the empty
                    // layout.
                    entriesAdapter.clearItems();
                }
            }
        });
    }

    @Override
    public void showEntries(MonthPeriod monthPeriod) {
        // Takes the same path as onResume, with the period supplied by the caller.
        loadEntries(monthPeriod);
    }

    @Override
    public void hideEntries(MonthPeriod monthPeriod) {
        YearMonth currentMonth = monthPeriod.getCurrent();
        // A pending scroll in the listener is cancelled before this method scrolls on its own.
        listPresenter.cancelPendingScroll();

        // Scroll to the current month if it's already in the list
        if (scrollToMonthIfPresent(currentMonth)) {
            // If the month already has a row, the list scrolls at once and loads its neighbours
            // with the normal window. Otherwise force widens the window to 10 months back, and the
            // scroll runs after the new rows arrive.
            loadMonths(currentMonth, null, false, false);
        } else {
            // Otherwise load more months around it, then scroll to it
            loadMonths(currentMonth, () -> scrollToMonthAfterLoad(currentMonth), false, true);
        }
    }

    /**
     * Runs after the forced load. If the month still has no row, nothing scrolls.
     */
    private void scrollToMonthAfterLoad(YearMonth yearMonth) {
        scrollToMonthIfPresent(yearMonth);
    }

    /**
     * Kept in a field so onStop can dismiss it. The delete result is ignored through NO_OP, and this
     * method does not reload the list.
     */
    private void confirmDelete(DayEntry de) {
        // Ask for confirmation and delete
        dialog = DialogFactory.createDeleteDayEntryDialog(getActivity(), new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                entryManager.deleteEntry(de, SimpleCallback.NO_OP);

                // This is logged right after the delete request is sent, whatever its result.
                AppLogger.logInfo("day_entry_deleted");
            }
        }).show();
    }

    private void openEditEntry(DayEntry de) {
        Intent intent = new Intent(getActivity(), FormActivity.class);
        // Uses the same DAY_ENTRY key as openSelectMood. The flag marks the form as editing an
        // existing entry.
        intent.putExtra("DAY_ENTRY", de);
        intent.putExtra("IS_EDIT_MODE_ENABLED", true);
        startActivity(intent);
    }

    private void openSelectMood(DayEntry de) {
        Intent intent = new Intent(getActivity(), SelectMoodActivity.class);
        intent.putExtra("DAY_ENTRY", de);
        startActivity(intent);
    }

    /**
     * Returns true if an item of the given month is currently visible.
     */
    private boolean isMonthVisible(YearMonth yearMonth) {
        boolean monthVisible = false;
        // Only fully visible rows count, so a month that shows only partly is reported as not
        // visible.
        int firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        int lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
        for (int i = firstPosition; i <= lastPosition;
             i++) {
            if (entriesAdapter.isMonthAt(i, yearMonth)) {
                monthVisible = true;
                break;
            }
        }
        return monthVisible;
    }

    private void scrollToMonth(YearMonth yearMonth) {
        // Does nothing when any row of the month is already fully visible, or when the month has
        // no row.
        if (isMonthVisible(yearMonth)) {
            return;
        }

        int position = entriesAdapter.indexOfMonth(yearMonth);
        if (-1 == position) {
            return;
        }

        int offset = 0;
        // When the month label at that position is checked, the offset is minus the label height.
        // The row's top is then placed that many pixels above the list's top edge.
        if (entriesAdapter.isMonthLabelChecked(position)) {
            offset = -ResourceUtils.getDimensionPixelSize2(requireContext(), R.dimen.list_item_entries_year_month_height);
        }
        layoutManager.scrollToPositionWithOffset(position, offset);
    }

    /**
     * Moves when the entry lies outside the visible span, or when nothing is laid out yet (-1), as
     * in a list just built. No offset is applied.
     */
    private void scrollToDay(DayEntry dayEntry) {
        int position = entriesAdapter.indexOfEntry(dayEntry.getDate());
        // -1 means no row has that date, so nothing scrolls.
        if (-1 == position) {
            return;
        }

        int firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        int lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
        if (-1 == firstPosition || -1 == lastPosition || firstPosition > position || lastPosition < position) {
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    /**
     * Scrolls like scrollToMonth but without the visibility check, and returns whether the month
     * had a row.
     */
    private boolean scrollToMonthIfPresent(YearMonth yearMonth) {
        int position = entriesAdapter.indexOfMonth(yearMonth);
        if (-1 == position) {
            return false;
        }

        int offset = 0;
        if (entriesAdapter.isMonthLabelChecked(position)) {
            offset = -ResourceUtils.getDimensionPixelSize2(requireContext(), R.dimen.list_item_entries_year_month_height);
        }
        layoutManager.scrollToPositionWithOffset(position, offset);
        return true;
    }

    private void loadMonth(YearMonth yearMonth) {
        // Uses the normal window and no follow-up action.
        loadMonths(yearMonth, null, false, false);
    }

    private void loadMonths(YearMonth selectedMonth, Runnable then, boolean scrollToTop, boolean force) {
        // Returns early without the view, since the callbacks below update the adapter.
        if (!hasBinding()) return;

        // Skips when every month has already been requested or the host has no period.
        if (!visibleRange.isEmpty() && getHostListener().getMonthData() != null) {
            Set<YearMonth> toLoadMonths = EntryListBuilder.findLoadedMonths(visibleRange.getMonths(), selectedMonth, force);

            // The chosen months leave visibleRange before the request starts, so a call made while
            // it is pending works on the reduced range.
            visibleRange.removeMonths(toLoadMonths);

            if (!toLoadMonths.isEmpty()) {
                entryManager.getEntriesForMonths(toLoadMonths, new ValueCallback<Map<YearMonth, List<DayEntryGroup>>>() {
                    @Override
                    public void onValue(Map<YearMonth, List<DayEntryGroup>> value) {
                        if (!hasBinding()) return;

                        // The period is read again when data arrives, because the host can drop it
                        // in the meantime.
                        MonthPeriod from = getHostListener().getMonthData();
                        if (from != null) {
                            Map<YearMonth, List<Object>> monthsWithEntries = new HashMap<>();
                            for (Map.Entry<YearMonth, List<DayEntryGroup>> entriesWithMonth : value.entrySet()) {
                                YearMonth currentEntryMonth = entriesWithMonth.getKey();

                                // from is the oldest month of the period and gets the toggle row;
                                // to is the current month.
                                boolean isLastMonth = currentEntryMonth.equals(from.getFrom());
                                boolean isCurrentMonth = currentEntryMonth.equals(from.getTo());
                                boolean showTodayAction = isCurrentMonth && goalManager.isActive();
                                // An appearance value of 1 gives the gray text row, 2 gives the
                                // colorful banner, and any other value gives neither. Premium
                                // users see neither.
                                boolean showPremiumTag = isCurrentMonth && !premiumManager.isPremium() && 1 == appearanceManager.getValue();
                                boolean showPremiumBanner = isCurrentMonth && !premiumManager.isPremium() && 2 == appearanceManager.getValue();
                                // The same change time is used for every month, but only the
                                // current month's tag check reads it.
                                long lastEntryMillis = entryManager.getLastDataChangeTime();

                                monthsWithEntries.put(
                                        currentEntryMonth, EntryListBuilder.buildItems(
                                                currentEntryMonth,
                                                entriesWithMonth.getValue(),
                                                isCurrentMonth ? dayEntries : Collections.emptyList(),
                                                isLastMonth,
                                                isCurrentMonth,
                                                showTodayAction,
                                                showPremiumTag,
                                                showPremiumBanner,
                                                lastEntryMillis,
                                                randomTitleRes));
                            }

                            // The follow-up runs after the adapter update, so scroll targets can
                            // find the new rows.
                            entriesAdapter.updateEntries(monthsWithEntries, scrollToTop);

                            if (then != null) {
                                then.run();
                            }

                            // Ads are requested after the rows exist, so each ad can replace its
                            // month's placeholder.
                            loadAdsForMonths(value);
                        }
                    }
                });
            }
        }
    }

    private void loadAdsForMonths(Map<YearMonth, List<DayEntryGroup>> value) {
        for (Map.Entry<YearMonth, List<DayEntryGroup>> entriesWithMonth : value.entrySet()) {
            maybeLoadAd(entriesWithMonth.getKey(), entriesWithMonth.getValue().size());
        }
    }

    private void maybeLoadAd(YearMonth yearMonth, int dayEntriesCount) {
        Context context = getContext();
        // Loads only with an attached context, when AdUtils.isPreAndroid10 holds, for non-premium
        // users, and for months with two or more groups. Two groups is also the count at which
        // buildItems adds the placeholder.
        if (context != null && AdUtils.isPreAndroid10() && !premiumManager.isPremium() && dayEntriesCount >= 2) {
            loadNativeAd(yearMonth, context.getString(R.string.ad_unit_id_native_entries));
        }
    }

    private void loadNativeAd(YearMonth yearMonth, String adUnitId) {
        adManager.loadAd(adUnitId, new AdCache.AdCacheListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd unifiedNativeAd) {
                if (hasBinding()) {
                    // Each ad type replaces the placeholder of the month it was requested for, and
                    // only while the view still exists.
                    entriesAdapter.replaceAdPlaceholder(yearMonth, unifiedNativeAd);
                }
            }

            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
                if (hasBinding()) {
                    entriesAdapter.replaceAdPlaceholder(yearMonth, nativeAppInstallAd);
                }
            }
        });
    }
}
