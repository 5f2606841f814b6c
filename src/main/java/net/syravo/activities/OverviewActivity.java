/*
 * Runs the main screen: a ViewPager2 of tab pages switched by a bottom tab bar, a top bar that
 * moves between months, a bottom banner and an add-entry overlay, all built in onCreate once
 * onboarding is finished. Fragments reach the activity through the MonthFragmentHost and
 * Refreshable callbacks, and the activity passes month range changes and back presses to whichever
 * fragment is on the current page. A DelayedActionQueue holds the startup prompts: onResume adds
 * one more and runs the next entry, onPause cancels the queue and onDestroy calls runAll. Premium
 * changes from AchievementManager recreate the activity, and an expired subscription seen while
 * online sends the user to the subscription screen.
 */
package net.syravo.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.time.YearMonth;
import java.util.Calendar;

import net.syravo.R;
import net.syravo.activities.base.PinBindingActivity;
import net.syravo.activities.base.SessionTrackable;
import net.syravo.adapters.TabsPagerAdapter;
import net.syravo.AppPreferences;
import net.syravo.DebugActivity;
import net.syravo.binding.OverviewBinding;
import net.syravo.callback.ValueCallback;
import net.syravo.model.ConditionalAction;
import net.syravo.model.DayEntry;
import net.syravo.model2.BackupPrompt;
import net.syravo.model2.RatingPrompt;
import net.syravo.month.fragments.BackPressHandler;
import net.syravo.month.fragments.BaseMonthFragment;
import net.syravo.month.fragments.BaseMonthListFragment;
import net.syravo.month.fragments.MonthFragmentHost;
import net.syravo.month.fragments.Refreshable;
import net.syravo.presenter.DelayedActionQueue;
import net.syravo.presenter.Modules;
import net.syravo.presenter.OnboardingContract;
import net.syravo.n.billing.AchievementManager;
import net.syravo.n.billing.EntryAnalytics;
import net.syravo.n.billing.AutoRestorerContract;
import net.syravo.stats.base.MainTab;
import net.syravo.stats.model.MonthPeriod;
import net.syravo.ui.toast.ToastRecyclerSetup;
import net.syravo.ui.main.BottomBannerController;
import net.syravo.ui.main.BottomTabsPresenter;
import net.syravo.ui.main.TopBarMonthNavigator;
import net.syravo.addentry.AddEntryController;
import net.syravo.util.AchievementDialogs;
import net.syravo.util.AppLogger;
import net.syravo.util.ConsentDialog;
import net.syravo.util.NetworkHelper;
import net.syravo.util.PremiumScreenLauncher;
import net.syravo.util.SelectionRestorer;
import net.syravo.util.WhatsNewDialog;

public class OverviewActivity extends PinBindingActivity<OverviewBinding> implements AchievementManager.BillingUiListener, WhatsNewDialog.WhatsNewListener, SessionTrackable, BottomTabsPresenter.TabListener, MonthFragmentHost, TopBarMonthNavigator.TopBarListener, Refreshable {

    /**
     * Month the top bar starts on. It is set only in onReadState, from the "YEAR_MONTH" value that
     * onSaveInstanceState stores, and is otherwise null when initControllers hands it to
     * TopBarMonthNavigator.
     */
    private YearMonth currentMonth;

    private TopBarMonthNavigator monthController;
    private BottomTabsPresenter tabController;
    private BottomBannerController bottomBarController;
    /**
     * Add-entry overlay: it reports a picked date to openMoodSelect, is collapsed first on back
     * press and is expanded by refresh.
     */
    private AddEntryController tutorialOverlay;

    /**
     * Both prompts are created inside their queued startup checks, so they stay null until those
     * checks run; onStop dismisses whatever they opened.
     */
    private RatingPrompt backupHelper;
    private BackupPrompt importHelper;

    /**
     * Built in setupStartupChecks. onResume adds to it and runs the next entry, onPause cancels it
     * and onDestroy calls runAll.
     */
    private DelayedActionQueue taskQueue;

    private OnboardingContract onboardingState;
    private AutoRestorerContract sessionTracker;
    private AchievementManager premiumManager;

    /**
     * Finds the current page's fragment by the tag "f" plus the page index, which is the tag
     * FragmentStateAdapter uses by default. It returns null before that page's fragment exists,
     * and every caller here handles that through an instanceof check.
     */
    private Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentByTag("f" + binding.viewPager.getCurrentItem());
    }

    @Override
    protected OverviewBinding createBinding() {
        return OverviewBinding.inflate(getLayoutInflater());
    }

    /**
     * Returns true only when the subscription has expired and the device is online; in that case
     * the expired-subscription screen opens and this activity finishes, so onResume must stop.
     * When offline, the expiry is only logged and false lets the screen carry on.
     */
    private boolean checkPremiumExpiration() {
        if (premiumManager.isPremiumExpired()) {
            if (NetworkHelper.isInternetConnected(this)) {
                PremiumScreenLauncher.openExpiredSubscription(this);
                finish();
                return true;
            } else {
                AppLogger.logInfo("p_err_expiration_not_showed_offline");
            }
        }

        return false;
    }

    @Override
    public void openNewEntry() {
        PremiumScreenLauncher.openSubscriptionScreen(this, "remove_ads_top_bar_button");
    }

    @Override
    public void onPremiumChanged(boolean hasPremium) {
        // Rebuilds the whole activity so every controller and tab is created again for the new
        // premium state.
        recreate();
    }

    @Override
    public void onMonthRangeChanged(MonthPeriod monthRange) {
        // Only a list fragment takes the new range; any other page ignores it.
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof BaseMonthListFragment) {
            ((BaseMonthListFragment) currentFragment).showEntries(monthRange);
        }
    }

    @Override
    public void onMonthRangeSelected(MonthPeriod monthRange) {
        // The selected range makes the current list fragment hide its entries; other pages ignore
        // it.
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof BaseMonthListFragment) {
            ((BaseMonthListFragment) currentFragment).hideEntries(monthRange);
        }
    }

    @Override
    public void openSearch() {
        startActivity(new Intent(this, SearchActivity.class));
    }

    @Override
    public void onPremiumExpired() {
        // The result is ignored: if the expired screen was opened, this activity is already
        // finishing.
        checkPremiumExpiration();
    }

    @Override
    public void onTopBarTapped() {
        startActivity(new Intent(this, DebugActivity.class));
    }

    @Override
    public void onMoodFragmentChanged(Fragment fragment, Boolean moodEnabled) {
        monthController.updateTopBarForTab(MainTab.findByFragment(fragment), moodEnabled);
    }

    @Override
    public void onPremiumLost() {
        recreate();
    }

    @Override
    public Boolean shouldShowTopBar() {
        Fragment fragment = getCurrentFragment();
        // Three-way answer: the fragment's mood-selectable flag for a month fragment, or null for
        // any other page or when no fragment is found.
        return fragment instanceof BaseMonthFragment ? ((BaseMonthFragment) fragment).isMoodSelectable() : null;
    }

    private void initControllers() {
        // The navigator gets currentMonth, which is null unless onReadState restored one, and this
        // activity passed twice.
        monthController = new TopBarMonthNavigator(binding.topBar, currentMonth, this, this);

        tabController = new BottomTabsPresenter(binding.bottomBar, this);

        bottomBarController = new BottomBannerController(
                binding.bannerSpecialOffer,
                binding.bottomBannerBox,
                this
        );

        // The date the overlay reports, in epoch milliseconds, is sent to openMoodSelect.
        tutorialOverlay = new AddEntryController(this, findViewById(R.id.root_view), date -> openMoodSelect(date));
    }

    private void setupStartupChecks() {
        // Each ConditionalAction pairs a number with a boolean check. The numbers here run from 12
        // down to 5 and skip 8, which onResume adds later for the achievement check.
        taskQueue = new DelayedActionQueue();
        taskQueue.add(new ConditionalAction(12, new ConditionalAction.Condition() {
            @Override
            public boolean check() {
                return WhatsNewDialog.showIfNeeded(OverviewActivity.this, true, OverviewActivity.this);
            }
        }));
        taskQueue.add(new ConditionalAction(11, new ConditionalAction.Condition() {
            @Override
            public boolean check() {
                return WhatsNewDialog.showIfNeeded(OverviewActivity.this, false, OverviewActivity.this);
            }
        }));
        taskQueue.add(new ConditionalAction(10, new ConditionalAction.Condition() {
            @Override
            public boolean check() {
                return ConsentDialog.showConsentDialogIfNeeded(OverviewActivity.this);
            }
        }));
        taskQueue.add(new ConditionalAction(9, new ConditionalAction.Condition() {
            @Override
            public boolean check() {
                return SelectionRestorer.restoreLastSelection(OverviewActivity.this);
            }
        }));
        taskQueue.add(new ConditionalAction(7, new ConditionalAction.Condition() {
            @Override
            public boolean check() {
                // The prompt is kept in a field so onStop can dismiss it.
                backupHelper = new RatingPrompt();
                return backupHelper.maybeShow(OverviewActivity.this);
            }
        }));
        taskQueue.add(new ConditionalAction(6, new ConditionalAction.Condition() {
            @Override
            public boolean check() {
                importHelper = new BackupPrompt(OverviewActivity.this);
                return importHelper.maybeShow();
            }
        }));
        taskQueue.add(new ConditionalAction(5, new ConditionalAction.Condition() {
            @Override
            public boolean check() {
                return Modules.getInstance().getTrackingModule().maybeShowBackupSuggestion(OverviewActivity.this);
            }
        }));
    }

    private void initDependencies() {
        // All three modules are fetched before onCreate decides anything: onboardingState chooses
        // whether the screen is built at all. The listener added here is removed in onDestroy.
        onboardingState = Modules.getModule(OnboardingContract.class);
        sessionTracker = Modules.getModule(AutoRestorerContract.class);
        premiumManager = Modules.getModule(AchievementManager.class);
        premiumManager.addListener(this);
    }

    private void setupViewPager() {
        binding.viewPager.setAdapter(new TabsPagerAdapter(this));
        // Swiping is off, so pages change only through setCurrentItem, which is called here and in
        // onTabOpened.
        binding.viewPager.setUserInputEnabled(false);
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {

            }
        });


        binding.viewPager.setCurrentItem(MainTab.getDefault().getPosition());

        // Neighbour pages are kept alive only after a 3000 ms delay, so the first page is built
        // alone at startup. After that, one page on each side stays built.
        binding.viewPager.postDelayed(this::enableOffscreenPages, 3000);
    }

    private void setupViews() {
        setupViewPager();
        setupStartupChecks();
    }

    private void enableOffscreenPages() {
        binding.viewPager.setOffscreenPageLimit(1);
    }

    @Override
    public void onTabOpened(MainTab tab, Runnable action) {
        // Reselecting the current tab does nothing, and the action runs only when the page really
        // changes.
        if (binding.viewPager.getCurrentItem() != tab.getPosition()) {
            binding.viewPager.setCurrentItem(tab.getPosition(), false);
            // The jump has no smooth scroll. The top bar update is posted so that it runs after
            // the page switch has been handled.
            binding.viewPager.post(() -> applyPeriod(tab));
            if (action != null) {
                action.run();
            }
        }
    }

    @Override
    public void onTryNowClicked() {
        getContext();

        Intent intent = new Intent(this, AchievementsActivity.class);
        startActivity(intent);

        // After 1000 ms the bottom bar selects the MORE tab. The null check covers a screen whose
        // controllers were never built.
        binding.getRoot().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tabController != null) {
                    tabController.selectTab(MainTab.MORE);
                }
            }
        }, 1000);
    }

    private void applyPeriod(MainTab period) {
        monthController.setCurrentTab(period);
    }

    private void openMoodSelect(long date) {
        // The new DayEntry takes the given epoch milliseconds, read through Calendar in the
        // device's default time zone. It is passed to SelectMoodActivity under "DAY_ENTRY".
        DayEntry day = new DayEntry();

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        day.setDateTime(calendar);

        Intent intent = new Intent(this, SelectMoodActivity.class);
        intent.putExtra("DAY_ENTRY", day);
        startActivity(intent);
    }

    @Override
    public void showMonthDetail(Fragment source, YearMonth yearMonth) {
        // The source fragment is not used; the month is selected for whichever tab the pager
        // currently shows.
        monthController.selectMonth(yearMonth, MainTab.findByPosition(binding.viewPager.getCurrentItem()));
    }

    @Override
    public YearMonth getSelectedMonth() {
        return monthController.getCurrentMonth();
    }

    @Override
    public void onBackPressed() {
        // Order matters. An open overlay takes the press first, then a BackPressHandler page may
        // consume it. The default back behaviour runs only when that handler returns false or the
        // page has no handler.
        if (tutorialOverlay != null && tutorialOverlay.collapseIfOpen()) {
            return;
        }

        Fragment fragment = getCurrentFragment();
        if (fragment instanceof BackPressHandler) {
            boolean handle = ((BackPressHandler) fragment).handleBackPress();
            if (!handle) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initDependencies();

        // Without finished onboarding the screen leaves at once, and the controllers and views are
        // never built. This is why onDestroy checks them for null.
        if (!onboardingState.isEnabled()) {
            startActivity(new Intent(this, OnboardingActivity.class));
            finish();
        } else {
            initControllers();
            setupViews();
        }
    }

    @Override
    protected int getStatusBarColorRes() {
        return R.color.background_element;
    }

    @Override
    public void onDestroy() {
        // Any queued actions still pending are handed to runAll before teardown.
        if (taskQueue != null) {
            taskQueue.runAll();
        }
        if (premiumManager != null) {
            premiumManager.removeListener(this);
        }
        if (bottomBarController != null) {
            bottomBarController.releaseOffer();
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The NAVIGATE_TO_ENTRIES_TAB extra switches to the entries tab only once the PIN is
        // verified; otherwise the request is dropped.
        if (isPinVerified()) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                boolean navigateToEntries = extras.getBoolean("NAVIGATE_TO_ENTRIES_TAB", false);
                if (navigateToEntries) {
                    if (tabController != null) {
                        tabController.selectTab(MainTab.ENTRIES);
                    } else {
                        AppLogger.logRuntimeError(new RuntimeException("Controller has not been initialized yet. Should not happen!"));
                    }
                }
            }
        }
    }

    @Override
    protected void onPause() {
        if (taskQueue != null) {
            // Pending prompts are stopped while the screen is paused. clearAll undoes the toast
            // adapter that onResume sets on the backup contract module.
            taskQueue.cancel();
        }

        Modules.getInstance().getBackupContractModule().clearAll();

        if (bottomBarController != null) {
            bottomBarController.pauseBanner();
        }

        if (monthController != null) {
            monthController.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // autoRestore runs on every resume, even one where the expiry check then closes the
        // screen.
        sessionTracker.autoRestore();
        if (checkPremiumExpiration()) {
            return;
        }

        // The controllers are used here without null checks and rely on onCreate having built
        // them; this step runs only after PIN verification.
        if (isPinVerified()) {
            MainTab tab = MainTab.findByPosition(binding.viewPager.getCurrentItem());
            monthController.resume(tab);
            bottomBarController.refresh();
            tabController.highlightTab(tab);

            // This entry is added on every resume with the number 8, which sits between the 9 and
            // 7 used in setupStartupChecks. It shows a dialog for the achievement the module
            // returns next.
            taskQueue.add(new ConditionalAction(8, new ConditionalAction.Condition() {
                @Override
                public boolean check() {
                    return AchievementDialogs.showAchievementDialog(OverviewActivity.this, Modules.getInstance().getAchievementModule().getNextAchievementToShow(), true);
                }
            }));

            // The toast container gets its adapter only when runNext reports that nothing ran, so
            // toasts are set up only on a resume where no queued prompt ran.
            taskQueue.runNext(new ValueCallback<Boolean>() {
                @Override
                public void onValue(Boolean executed) {
                    if (!executed) {
                        RecyclerView container = findViewById(R.id.toast_container);
                        Modules.getInstance().getBackupContractModule().setAdapter(ToastRecyclerSetup.setup(container));
                    }
                }
            });
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the current month of the range is saved, under "YEAR_MONTH", and onReadState reads
        // it back into currentMonth.
        if (monthController != null) {
            MonthPeriod monthRange = monthController.getMonthRange();
            if (monthRange != null) {
                outState.putSerializable("YEAR_MONTH", monthRange.getCurrent());
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // One-shot flag. It is reset before recreate; otherwise the new instance would see it in
        // its own onStart and recreate again without end.
        if (AppPreferences.getValue(AppPreferences.recreateOverviewActivity)) {
            AppPreferences.putValue(AppPreferences.recreateOverviewActivity, false);
            recreate();
        } else if (bottomBarController != null) {
            bottomBarController.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // These prompts are null until their queued checks run. releaseOffer is also called in
        // onDestroy.
        if (backupHelper != null) {
            backupHelper.dismiss();
        }
        if (importHelper != null) {
            importHelper.dismissDialogs();
        }
        if (bottomBarController != null) {
            bottomBarController.releaseOffer();
        }
    }

    @Override
    public MonthPeriod getMonthData() {
        return monthController.getMonthRange();
    }

    @Override
    protected void onReadState(Bundle bundle) {
        super.onReadState(bundle);
        // A bundle without "YEAR_MONTH" leaves currentMonth null.
        currentMonth = (YearMonth) bundle.getSerializable("YEAR_MONTH");
    }

    @Override
    public void refresh() {
        // Refresh means expanding the add-entry overlay, which exists only once initControllers
        // has run.
        tutorialOverlay.expandIfClosed();
    }

    @Override
    public void onPremiumStateChanged() {
        EntryAnalytics.trackClose(this);
    }
}
