/*
 * Drives the main screen's top bar. On stats tabs it shows the month title with left and right
 * arrows; elsewhere it shows the tab name, along with the search, premium and debug icons. It also
 * changes the title size and shadow whenever updateTopBarForTab switches the bar on or off. The
 * month range is loaded asynchronously from the date of the first entry; while it is null the
 * arrows are disabled and selectedMonth holds the month to restore. Arrow clicks, the month picker
 * and selectMonth all go through changeMonth, which stores the new month in monthRange, picks a
 * slide direction for the title and may notify the TopBarListener. pause clears the range, and
 * resume or execute reloads it.
 */
package net.syravo.ui.main;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.time.LocalDate;
import java.time.YearMonth;

import net.syravo.R;
import net.syravo.binding.ScrollHeaderBinding;
import net.syravo.callback.ValueCallback;
import net.syravo.presenter.BackupManager;
import net.syravo.presenter.Modules;
import net.syravo.presenter.OnboardingStep;
import net.syravo.presenter.StreakCounter;
import net.syravo.presenter.YearlyReportDataContract;
import net.syravo.n.billing.AchievementManager;
import net.syravo.theme.ColorPalette;
import net.syravo.stats.base.MainTab;
import net.syravo.stats.model.MonthPeriod;
import net.syravo.util.DateFormatHelper;
import net.syravo.util.DialogFactory;
import net.syravo.util.AppLogger;
import net.syravo.util.ResourceUtils;
import net.syravo.util.ViewUtils;

public class TopBarMonthNavigator implements OnboardingStep {

    // Animation types
    private static final int NOT_SET = 0;
    /**
     * NOT_SET replaces the title without animation. ARROW_CLICK and SEARCH are requests that
     * changeMonth turns into a direction: RIGHT or LEFT for arrows and BOTTOM or TOP for search,
     * depending on whether the new month is later. updateTitle only animates for those four
     * directions.
     */
    private static final int MONTH_MOVED_BY_ARROW_CLICK = 1;
    private static final int MONTH_MOVED_RIGHT = 2;
    private static final int MONTH_MOVED_LEFT = 3;
    private static final int MONTH_MOVED_BY_SEARCH = 4;
    private static final int MONTH_MOVED_BOTTOM = 5;
    private static final int MONTH_MOVED_TOP = 6;

    private Activity activity;
    private ScrollHeaderBinding binding;

    private AchievementManager premiumManager;
    private BackupManager specialOfferManager;
    private YearlyReportDataContract entriesRepository;
    private StreakCounter entryCounter;

    // Data
    private Boolean topBarVisible;
    private MainTab currentTab;
    /**
     * Month to restore when monthRange is rebuilt. It is only brought up to date when the range is
     * cleared, so while a range exists the current month must be read from monthRange.
     */
    private YearMonth selectedMonth;
    /**
     * Null until a load finishes and again after pause; while null, the arrows are disabled, and
     * changeMonth and selectMonth only log an error.
     */
    private MonthPeriod monthRange;
    /**
     * Stops loadMonthRange from starting a second load before the first callback has arrived.
     */
    private boolean isLoadingMonths;

    private TopBarListener listener;

    // Animations
    private Animation slideInLeft;
    private Animation slideInRight;
    private Animation slideOutLeft;
    private Animation slideOutRight;
    private Animation slideInTop;
    private Animation slideInBottom;
    private Animation slideOutTop;
    private Animation slideOutBottom;

    /**
     * Animate the title text size in pixels; their start and end values are fixed from the font
     * sizes when initAnimations runs.
     */
    private ValueAnimator growAnimator;
    private ValueAnimator shrinkAnimator;

    private int bigFontSize;
    private int smallFontSize;

    public TopBarMonthNavigator(ScrollHeaderBinding binding,
                                YearMonth defaultMonth,
                                TopBarListener listener,
                                Activity activity) {
        // The init calls below depend on order: initTextSizes must run before initAnimations,
        // which copies the font sizes into the animators, and the view refresh comes last because
        // it uses the managers and bindings.
        this.binding = binding;
        this.selectedMonth = defaultMonth;
        this.listener = listener;
        this.activity = activity;

        // Init default tab
        this.currentTab = MainTab.getDefault();

        // Init other
        this.isLoadingMonths = false;

        // Init managers
        initManagers();

        // Init listeners
        initButtonListeners();
        initArrowListeners();

        // Init text sizes
        initTextSizes();

        // Init animations
        initAnimations();

        // Init view
        updateTopBarVisibility();
        // monthRange is still null here, so the title shows defaultMonth (or the current month if
        // that is null) and both arrows are disabled until a load completes.
        refreshView(NOT_SET);
    }

    /**
     * Gives both title views the same fixed width so the bar does not shift when the text changes.
     * At the big font size, it measures recent month titles padded with three extra characters and
     * every non-stats tab title, then keeps the widest. The text left in title1 is replaced later
     * by refreshView.
     */
    @SuppressLint("SetTextI18n")
    private void initTextSizes() {
        Context context = binding.getRoot().getContext();

        bigFontSize = ResourceUtils.getDimensionPixelSize2(context, R.dimen.top_bar_bigger_font_size);
        smallFontSize = ResourceUtils.getDimensionPixelSize2(context, R.dimen.text_headline_size);

        // Initialize text size to maximum
        binding.title1.setTextSize(TypedValue.COMPLEX_UNIT_PX, bigFontSize);
        binding.title2.setTextSize(TypedValue.COMPLEX_UNIT_PX, bigFontSize);

        // Helper variables
        int maxWidth = 0;

        YearMonth current = YearMonth.now();
        // Starts at the current month and steps back one month per pass, covering the current
        // month and the ten before it.
        for (int i = 0; i < 11; i++) {
            binding.title1.setText(DateFormatHelper.formatMonthYear(current) + "mmm");
            // measure(0, 0) passes UNSPECIFIED specs, so the result is the natural width of the
            // text. Example: if the widest month measures 300 px and the widest tab title 280 px,
            // both titles get a width of 300.
            binding.title1.measure(0, 0);

            maxWidth = Math.max(binding.title1.getMeasuredWidth(), maxWidth);

            current = current.minusMonths(1);
        }

        // Traverse tabs without month navigation, and find the widest tab title
        for (MainTab maintab : MainTab.values()) {
            if (!maintab.isStatsTab()) {
                binding.title1.setText(context.getString(maintab.getTitleRes()));
                binding.title1.measure(0, 0);

                maxWidth = Math.max(binding.title1.getMeasuredWidth(), maxWidth);
            }
        }

        // Set minimum width to titles
        FrameLayout.LayoutParams lpFirstTitle = (FrameLayout.LayoutParams) binding.title1.getLayoutParams();
        lpFirstTitle.width = maxWidth;

        FrameLayout.LayoutParams lpSecondTitle = (FrameLayout.LayoutParams) binding.title2.getLayoutParams();
        lpSecondTitle.width = maxWidth;

        binding.title1.setLayoutParams(lpFirstTitle);
        binding.title2.setLayoutParams(lpSecondTitle);
    }

    private void initAnimations() {
        // Initialize growing animations
        growAnimator = ValueAnimator.ofFloat(smallFontSize, bigFontSize);
        // Growing takes 300 ms and shrinking 150 ms.
        growAnimator.setDuration(300);
        growAnimator.addUpdateListener(this::onGrowAnimationUpdate);
        shrinkAnimator = ValueAnimator.ofFloat(bigFontSize, smallFontSize);
        shrinkAnimator.setDuration(150);
        shrinkAnimator.addUpdateListener(this::onShrinkAnimationUpdate);

        // Initialize slide animations
        Context context = binding.getRoot().getContext();
        slideInLeft = AnimationUtils.loadAnimation(context, R.anim.top_bar_slide_in_left);
        slideInRight = AnimationUtils.loadAnimation(context, R.anim.top_bar_slide_in_right);
        slideOutRight = AnimationUtils.loadAnimation(context, R.anim.top_bar_slide_out_right);
        slideOutLeft = AnimationUtils.loadAnimation(context, R.anim.top_bar_slide_out_left);
        slideInTop = AnimationUtils.loadAnimation(context, R.anim.top_bar_slide_in_top);
        slideInBottom = AnimationUtils.loadAnimation(context, R.anim.top_bar_slide_in_bottom);
        slideOutTop = AnimationUtils.loadAnimation(context, R.anim.top_bar_slide_out_top);
        slideOutBottom = AnimationUtils.loadAnimation(context, R.anim.top_bar_slide_out_bottom);
    }

    private void initArrowListeners() {
        binding.btnArrowLeft.setOnClickListener(this::onLeftArrowClick);
        binding.btnArrowRight.setOnClickListener(this::onRightArrowClick);
    }

    private void initButtonListeners() {
        // The debug icon forwards taps to onTopBarTapped, though updateViewVisibility sets it to
        // GONE on every refresh.
        binding.iconDebug.setOnClickListener(this::onTopBarClick);

        binding.iconSearch.setIconAndColor(
                R.drawable.ic_16_search,
                ColorPalette.getCurrent().getPrimaryColor());
        binding.iconSearch.setOnClickListener(this::onSearchClick);

        binding.iconPremium.icon.setOnClickListener(this::onAddClick);
    }

    private void initManagers() {
        this.premiumManager = Modules.getModule(AchievementManager.class);
        this.entriesRepository = Modules.getModule(YearlyReportDataContract.class);
        this.entryCounter = Modules.getModule(StreakCounter.class);
        this.specialOfferManager = Modules.getModule(BackupManager.class);
    }

    private void onLeftArrowClick(View v) {
        moveToPreviousMonth();
    }

    private void onRightArrowClick(View v) {
        moveToNextMonth();
    }

    private void onTopBarClick(View v) {
        listener.onTopBarTapped();
    }

    private void onSearchClick(View v) {
        listener.openSearch();
    }

    private void onAddClick(View v) {
        listener.openNewEntry();
    }

    private void moveToPreviousMonth() {
        if (monthRange != null) {
            AppLogger.logInfo("main_date_left_arrow_clicked");

            // Steps one month back from the range's current month; changeMonth then slides the
            // title and always notifies the listener.
            changeMonth(monthRange.getCurrent().minusMonths(1), true, MONTH_MOVED_BY_ARROW_CLICK);
        } else {
            AppLogger.logRuntimeError(new RuntimeException("Year-month data  is null. Suspicious!"));
        }
    }

    private void moveToNextMonth() {
        if (monthRange != null) {
            AppLogger.logInfo("main_date_right_arrow_clicked");

            changeMonth(monthRange.getCurrent().plusMonths(1), true, MONTH_MOVED_BY_ARROW_CLICK);
        } else {
            AppLogger.logRuntimeError(new RuntimeException("Year-month data  is null. Suspicious!"));
        }
    }

    /**
     * Each arrow is enabled only if the range allows moving that way; with no range, both are
     * disabled and drawn grey.
     */
    private void updateArrows() {
        if (monthRange == null) {
            updateLeftArrow(false);
            updateRightArrow(false);
        } else {
            updateLeftArrow(monthRange.canMoveBack());
            updateRightArrow(monthRange.canMoveForward());
        }
    }

    private void updateTopBarVisibility() {
        // Dark mode uses the divider and light mode the shadow; both stay hidden unless
        // topBarVisible is TRUE, so the initial null counts as hidden.
        boolean showDivider = ViewUtils.isDarkMode(activity)
                && Boolean.TRUE.equals(topBarVisible);


        boolean showShadow = !ViewUtils.isDarkMode(activity)
                && Boolean.TRUE.equals(topBarVisible);

        // Apply visibility
        binding.divider.setVisibility(showDivider ? View.VISIBLE : View.INVISIBLE);
        binding.shadow.setVisibility(showShadow ? View.VISIBLE : View.INVISIBLE);
    }

    private void updateViewVisibility() {
        // Hide things by default, then show each needed one
        binding.iconDebug.setVisibility(View.GONE);

        // The premium icon is shown only on the entries tab for non-premium users whose counter
        // value is 0; otherwise it is INVISIBLE and keeps its space. Its red dot needs both the
        // offer system enabled and a running offer.
        if (MainTab.ENTRIES.equals(currentTab)) {
            //  If user has current streak of 0, then show premium icon
            if (!premiumManager.isPremium() && entryCounter.getValue() == 0) {
                // Make premium visible
                binding.iconPremium.getRoot().setVisibility(View.VISIBLE);

                // Make label visible if offer is running
                binding.iconPremium.redDot.setVisibility(
                        specialOfferManager.isSystemEnabled() && specialOfferManager.hasRunningOffer() ?
                                View.VISIBLE : View.GONE);
            } else {
                // Make invisible, but take up space
                binding.iconPremium.getRoot().setVisibility(View.INVISIBLE);
            }

            // Show search button
            binding.iconSearch.setVisibility(View.VISIBLE);
        } else if (MainTab.MORE.equals(currentTab)) {
            // Make invisible, but take up space
            binding.iconSearch.setVisibility(View.INVISIBLE);

            binding.iconDebug.setVisibility(View.GONE);
        } else {
            // Show search button
            binding.iconSearch.setVisibility(View.VISIBLE);
        }

        // Update arrow visibility
        binding.btnArrowLeft.setVisibility(currentTab.isStatsTab() ? View.VISIBLE : View.GONE);
        binding.btnArrowRight.setVisibility(currentTab.isStatsTab() ? View.VISIBLE : View.GONE);
    }

    /**
     * Only one load runs at a time: a call while isLoadingMonths is true returns at once, and the
     * flag is cleared only inside the callback.
     */
    private void loadMonthRange() {
        if (isLoadingMonths) {
            return;
        }

        isLoadingMonths = true;
        // The current month is saved before the range is cleared, so the callback can restore it;
        // meanwhile refreshView shows that month with both arrows disabled.
        selectedMonth = monthRange == null ? selectedMonth : monthRange.getCurrent();
        monthRange = null;

        refreshView(NOT_SET);

        entriesRepository.getFirstEntryDate(new ValueCallback<LocalDate>() {
            @Override
            public void onValue(LocalDate value) {
                // With no entries, from, to and current are all the current month.
                if (value == null) {
                    monthRange = new MonthPeriod(YearMonth.now(), YearMonth.now(), YearMonth.now());
                } else {
                    YearMonth now = YearMonth.now();
                    YearMonth firstYearMonth = YearMonth.from(value);
                    if (selectedMonth == null) {
                        monthRange = new MonthPeriod(firstYearMonth, now, now);
                    } else {
                        // A selected month outside the span from the first entry's month to now
                        // falls back to now. Example: with entries starting three months ago, a
                        // selected month two months ago is kept, while a month ahead of now
                        // becomes the current month.
                        if (selectedMonth.isAfter(now) || selectedMonth.isBefore(firstYearMonth)) {
                            monthRange = new MonthPeriod(firstYearMonth, now, now);
                        } else {
                            monthRange = new MonthPeriod(firstYearMonth, now, selectedMonth);
                        }
                    }
                }

                refreshView(NOT_SET);

                // The flag is cleared before the listener sees the new range, so a listener that
                // starts another load is not ignored.
                isLoadingMonths= false;
                listener.onMonthRangeChanged(monthRange);
            }
        });
    }

    /**
     * On stats tabs the title shows the month and opens a month picker bounded by the range; on
     * other tabs it shows the tab name and taps do nothing.
     */
    private void updateTitle(int animationSource) {
        if (currentTab.isStatsTab()) {
            binding.titleSwitcher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (monthRange != null) {
                        // The picker is offered only once a range exists. Its result goes to
                        // selectMonth with a null tab, which never equals currentTab, so the
                        // listener is always told about the pick.
                        DialogFactory.createMonthPickerDialog(
                                activity,
                                monthRange.getFrom(),
                                monthRange.getTo(),
                                monthRange.getCurrent(),
                                new ValueCallback<YearMonth>() {
                                    @Override
                                    public void onValue(YearMonth newMonth) {
                                        selectMonth(newMonth, null);
                                    }
                                }).show();

                        AppLogger.logInfo("main_date_name_clicked");
                    }
                }
            });

            String newTitle;
            // The title comes from the range's current month, then from selectedMonth while
            // loading, and finally from the current month.
            if (monthRange != null) {
                newTitle = DateFormatHelper.formatMonthYear(monthRange.getCurrent());
            } else if (selectedMonth != null) {
                newTitle = DateFormatHelper.formatMonthYear(selectedMonth);
            } else {
                newTitle = DateFormatHelper.formatMonthYear(YearMonth.now());
            }

            // NOT_SET and unknown types replace the text directly; the four direction types set a
            // matching pair of in and out slides and switch to the other title view.
            if (animationSource == NOT_SET) {
                binding.titleSwitcher.setCurrentText(newTitle);
            } else if (MONTH_MOVED_RIGHT == animationSource) {
                binding.titleSwitcher.setInAnimation(slideInRight);
                binding.titleSwitcher.setOutAnimation(slideOutLeft);

                showNextTitle(newTitle);
            } else if (MONTH_MOVED_LEFT == animationSource) {
                binding.titleSwitcher.setInAnimation(slideInLeft);
                binding.titleSwitcher.setOutAnimation(slideOutRight);

                showNextTitle(newTitle);
            } else if (MONTH_MOVED_BOTTOM == animationSource) {
                binding.titleSwitcher.setInAnimation(slideInBottom);
                binding.titleSwitcher.setOutAnimation(slideOutTop);

                showNextTitle(newTitle);
            } else if (MONTH_MOVED_TOP == animationSource) {
                binding.titleSwitcher.setInAnimation(slideInTop);
                binding.titleSwitcher.setOutAnimation(slideOutBottom);

                showNextTitle(newTitle);
            } else {
                AppLogger.logRuntimeError(new RuntimeException("Non-supported animation type detected!"));
                binding.titleSwitcher.setCurrentText(newTitle);
            }
        } else {
            // Do not allow opening month picker if not in stats tab!
            binding.titleSwitcher.setOnClickListener(null);

            // Just set title without animation
            binding.titleSwitcher.setCurrentText(activity.getString(currentTab.getTitleRes()));
        }
    }

    /**
     * Writes the title into the title view that is not shown, then shows it. The hidden view is
     * found from the shown one, which Robolectric's switcher tracks apart from the child index
     * that TextSwitcher.setText reads.
     */
    private void showNextTitle(String title) {
        TextView next = binding.titleSwitcher.getCurrentView() == binding.title1 ? binding.title2 : binding.title1;
        next.setText(title);
        binding.titleSwitcher.showNext();
    }

    // Refresh view
    private void refreshView(int animationType) {
        // updateTitle is the only step here that uses the animation type.
        updateTitle(animationType);
        updateViewVisibility();
        updateArrows();
    }

    // Manages if movement should be animated or not
    private void changeMonth(YearMonth month, boolean notifyListener, int animationType) {
        // monthBeforeChange is read before withCurrent, so the direction compares the old and new
        // months. Example: an arrow click back one month gives isBefore false, so the title slides
        // in from the left.
        if (monthRange != null) {
            // Save current month before change
            YearMonth monthBeforeChange = monthRange.getCurrent();

            // Change month
            monthRange = monthRange.withCurrent(month);

            if (animationType == NOT_SET) {
                refreshView(NOT_SET);
            } else if (MONTH_MOVED_BY_ARROW_CLICK == animationType) {
                if (monthBeforeChange.isBefore(month)) {
                    refreshView(MONTH_MOVED_RIGHT);
                } else {
                    refreshView(MONTH_MOVED_LEFT);
                }
            } else if (MONTH_MOVED_BY_SEARCH == animationType) {
                if (monthBeforeChange.isBefore(month)) {
                    refreshView(MONTH_MOVED_BOTTOM);
                } else {
                    refreshView(MONTH_MOVED_TOP);
                }
            }

            // Always true for arrows; for selectMonth, true only when the tab passed in differs
            // from currentTab.
            if (notifyListener) {
                listener.onMonthRangeSelected(monthRange);
            }
        } else {
            AppLogger.logRuntimeError(new RuntimeException("Year-month data  is null. Suspicious!"));
        }
    }

    /**
     * A disabled arrow is also drawn in gray_new instead of the palette's primary colour.
     */
    private void updateLeftArrow(boolean arrowEnabled) {
        binding.btnArrowLeft.setEnabled(arrowEnabled);
        binding.btnArrowLeft.setIconAndColor(
                R.drawable.ic_16_left,
                arrowEnabled ? ColorPalette.getCurrent().getPrimaryColor() : R.color.gray_new);
    }

    private void updateRightArrow(boolean arrowEnabled) {
        binding.btnArrowRight.setEnabled(arrowEnabled);
        binding.btnArrowRight.setIconAndColor(
                R.drawable.ic_16_right,
                arrowEnabled ? ColorPalette.getCurrent().getPrimaryColor() : R.color.gray_new);
    }

    /**
     * Ignored unless tab is the current tab. topBarVisible starts as null, so the first call
     * applies whichever state it asks for; later calls act only on a real change. Showing the bar
     * shrinks the title, and hiding it grows the title, each with the matching status bar colour
     * and scrolled background. A null request changes nothing.
     */
    public void updateTopBarForTab(MainTab tab, Boolean topBarVisible) {
        if (currentTab.equals(tab)) {
            // Top bar is not visible, and needs to be shown
            if (!Boolean.TRUE.equals(this.topBarVisible) && Boolean.TRUE.equals(topBarVisible)) {
                shrinkTitle();
                ViewUtils.setStatusBarColor(activity, R.color.foreground_element);
                this.topBarVisible = true;
                binding.backgroundWhenScrolled.setVisibility(View.VISIBLE);
                updateTopBarVisibility();
            } else if (!Boolean.FALSE.equals(this.topBarVisible) && Boolean.FALSE.equals(topBarVisible)) {
                // Top bar is visible, and needs to be hidden
                growTitle();
                binding.backgroundWhenScrolled.setVisibility(View.GONE);
                ViewUtils.setStatusBarColor(activity, R.color.background_element);
                this.topBarVisible = false;
                updateTopBarVisibility();
            }
        }
    }

    public void setCurrentTab(MainTab tab) {
        currentTab = tab;
        // currentTab is set first so that the visibility update for the new tab passes the
        // equality check.
        updateTopBarForTab(tab, listener.shouldShowTopBar());
        refreshView(NOT_SET);
    }

    /**
     * Stores the current month in selectedMonth and clears monthRange, so the next resume loads a
     * fresh range around that month; resume makes the matching onStepFinished call on the
     * repository.
     */
    public void pause() {
        entriesRepository.onStepChanged(this);

        // Save current state
        selectedMonth = monthRange != null ? monthRange.getCurrent() : selectedMonth;
        monthRange = null;
    }

    public void resume(MainTab tab) {
        currentTab = tab;
        entriesRepository.onStepFinished(this);

        // Loads only when the range is missing; if a load is already running, the isLoadingMonths
        // guard lets it finish.
        if (monthRange == null) {
            loadMonthRange();
        }
    }

    /**
     * Months outside the range, or calls before a range exists, are only logged. The current month
     * refreshes without animation, and a different month slides the title up or down as a search
     * move.
     */
    public void selectMonth(YearMonth month, MainTab currentTab) {
        if (monthRange != null) {
            if (monthRange.isInRange(month)) {

                boolean monthChanged = !monthRange.getCurrent().equals(month);
                changeMonth(month,
                        !this.currentTab.equals(currentTab),
                        monthChanged ? MONTH_MOVED_BY_SEARCH : NOT_SET
                );
            } else {
                AppLogger.logRuntimeError(new RuntimeException("Requested year-month is not within range. Suspicious! - " + month));
            }
        } else {
            AppLogger.logRuntimeError(new RuntimeException("Year-month data is null. Suspicious!"));
        }
    }

    public YearMonth getCurrentMonth() {
        // Returns null while a load is pending or after pause.
        return monthRange != null ? monthRange.getCurrent() : null;
    }

    public MonthPeriod getMonthRange() {
        return monthRange;
    }

    private void growTitle() {
        // Skips when title1 is already at the target size; otherwise it cancels both animators so
        // that only one drives the text size.
        if (binding.title1.getTextSize() == bigFontSize) {
            return;
        }

        growAnimator.cancel();
        shrinkAnimator.cancel();
        growAnimator.start();
    }

    private void shrinkTitle() {
        if (binding.title1.getTextSize() == smallFontSize) {
            return;
        }

        growAnimator.cancel();
        shrinkAnimator.cancel();
        shrinkAnimator.start();
    }

    /**
     * Both title views get the same size so the hidden one matches when the switcher shows it.
     */
    private void onGrowAnimationUpdate(ValueAnimator newLayoutParamsValue) {
        float value = (float) newLayoutParamsValue.getAnimatedValue();

        binding.title1.setTextSize(TypedValue.COMPLEX_UNIT_PX, value);
        binding.title2.setTextSize(TypedValue.COMPLEX_UNIT_PX, value);
    }

    private void onShrinkAnimationUpdate(ValueAnimator newLayoutParamsValue) {
        float value = (float) newLayoutParamsValue.getAnimatedValue();

        binding.title1.setTextSize(TypedValue.COMPLEX_UNIT_PX, value);
        binding.title2.setTextSize(TypedValue.COMPLEX_UNIT_PX, value);
    }

    /**
     * As an OnboardingStep, this starts the same month-range load as resume.
     */
    @Override
    public void execute() {
        loadMonthRange();
    }

    /**
     * onMonthRangeChanged follows each finished load, while onMonthRangeSelected follows a
     * notified month change from changeMonth.
     */
    public interface TopBarListener {
        void onMonthRangeChanged(MonthPeriod monthRangeChanged);

        void onMonthRangeSelected(MonthPeriod monthRangeChanged);

        void onTopBarTapped();

        void openSearch();

        void openNewEntry();

        Boolean shouldShowTopBar();
    }
}
