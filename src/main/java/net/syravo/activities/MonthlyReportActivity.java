/*
 * Shows a report for one calendar month and lets the user step between months with previous and
 * next arrows. createViewBinding builds the screen's view binding. onCreate wires the collapsing
 * header, the arrows, the report card binders, the controllers and the insight cards.
 * showPreviousMonth and showNextMonth move currentYearMonth one month within
 * minYearMonth..maxYearMonth and call refreshData, which updates the arrows and month labels and
 * asks the report loader for that month. Listener registration and time-spent and scroll analytics
 * follow the onResume/onPause pair, and the shown month is saved and restored under the
 * "YEAR_MONTH" key.
 */
package net.syravo.activities;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import net.syravo.R;
import net.syravo.helpers.RedDotHelper$Source;
import net.syravo.modules.DataModule;
import net.syravo.views.common.CardsColumnsLayout;
import net.syravo.views.custom.CircleButton2;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.custom.MonthlyReportCardView;
import net.syravo.views.insets.InsetAwareNestedScrollView;

import unnamed.RedDotSettings;
import unnamed.StatsLinkVariant;
import unnamed.ViewFinder;
import unnamed.MonthlyReportAction;
import unnamed.ThemeProvider;
import unnamed.SettingsModuleImpl;
import unnamed.AdvancedStatsLinkCard;
import unnamed.ReportScrollListener;
import net.syravo.model.reports.ReportLoader;
import unnamed.EventTracker;
import unnamed.BasicStatsCard;
import unnamed.DrawableUtils;
import unnamed.PremiumAction;
import unnamed.MemoriesCardListener;
import unnamed.SwitchState;
import unnamed.HeaderController;
import unnamed.AdvancedStatsAction;
import unnamed.PdfExportView;
import unnamed.CardInsightBinding;
import unnamed.BaseActivity;
import unnamed.PhotoDataModule;
import unnamed.PinLockOptionBinding;
import unnamed.Analytics;
import unnamed.PreferenceToggle;
import unnamed.ReportRangeCallback;
import unnamed.ThemeProviderImpl;
import unnamed.MonthlyReportRequest;
import unnamed.InsetsHelper;
import androidx.viewbinding.ViewBinding;
import unnamed.ReportResultCallback;
import unnamed.ObservableModule;
import unnamed.NavigationUtils;
import unnamed.MoodCountAdapter;
import unnamed.SettingsModule;
import net.syravo.model.reports.ReportLoaderImpl;
import unnamed.ErrorReporter;
import unnamed.PinLockPreferences;
import unnamed.ReportDataManagerImpl;
import unnamed.BackClickListenerPin;
import unnamed.InsightCard;
import unnamed.MoodCountCard;
import unnamed.NotificationSwitchController;
import unnamed.PremiumClickListener;
import net.syravo.photo.PhotoInfo;
import net.syravo.util.AppLogger;
import unnamed.PinDotsView;
import unnamed.CardAdvancedStatsLinkBinding;
import unnamed.ActivityListener;
import unnamed.ReportLoadedCallback;
import unnamed.EventLogger;
import unnamed.ReportCardController;
import unnamed.ActivityMonthlyReportBinding;
import unnamed.ReportDataManager;
import unnamed.PhotoMenu;
import unnamed.DimensionUtils;
import unnamed.ServiceLocator;
import unnamed.SimpleReportCard;

/**
 * The overridden callbacks near the end (onDataChanged, onOpenClicked, onPhotoClicked,
 * closeActivity) are how the report manager, the data module and the cards call back into this
 * screen. The activity adds itself as a listener in onResume and removes itself in onPause, so
 * those callbacks from the manager and the module are only expected while it is resumed.
 */
public class MonthlyReportActivity extends BaseActivity implements ActivityListener, MemoriesCardListener {

    public static final int ZERO_VALUE = 0;

    // UI
    public BasicStatsCard basicStatsBinder;
    /**
     * Binders are paired with card views in onCreate, not by name: this one drives cardMemories,
     * countCardBinder drives cardAchievements, memoriesCardBinder drives cardAverageDailyMood, and
     * so on. Check onCreate before moving a card.
     */
    public ReportCardController achievementsCardBinder;
    public SimpleReportCard countCardBinder;
    public ReportCardController moodStabilityCardBinder;
    public SimpleReportCard premiumCardBinder;
    public ReportCardController averageMoodCardBinder;
    public ReportCardController premiumMoodCardBinder;
    public MoodCountCard comparisonCardBinder;
    public SimpleReportCard memoriesCardBinder;
    public ReportCardController tagsCardBinder;

    // Controller
    public AdvancedStatsLinkCard dataSyncController;
    public PdfExportView pdfExportController;
    /**
     * Holds the notification switch view. refreshData sets its on/off state from a stored
     * preference, and onDestroy calls destroy on it.
     */
    public NotificationSwitchController scrollController;
    /**
     * Maps insight card ids 1 to 9 to the insight views placed below the report cards.
     * LinkedHashMap keeps insertion order, so init runs in id order.
     */
    public LinkedHashMap<Integer, InsightCard> sectionViewsById;

    // Data
    public ReportDataManager reportDataManager;
    /**
     * Cast to ObservableModule so that onResume can add this activity as a listener and onPause
     * can remove it again.
     */
    public PhotoDataModule dataModule;
    public SettingsModule settingsModule;
    /**
     * Cast to ReportLoaderImpl in refreshData to start loading one month's report.
     */
    public ReportLoader reportLoader;
    public EventTracker eventTracker;
    /**
     * The month being shown. It comes back from the "YEAR_MONTH" argument or saved state and
     * changes by exactly one month per arrow click.
     */
    public YearMonth currentYearMonth;
    /**
     * minYearMonth and maxYearMonth are inclusive bounds. refreshData turns an arrow off when
     * currentYearMonth equals the matching bound, and the step methods refuse to move past either
     * bound.
     */
    public YearMonth minYearMonth;
    public YearMonth maxYearMonth;
    public final ArrayList<Object> items = new ArrayList<>();

    // Analytics
    public long screenOpenTimeMillis = 0;
    /**
     * Read only in onPause, where it is put into a ten-point bucket. At its start value of 0 it
     * reports as "<10%".
     */
    public int scrollPercentage = 0;
    /**
     * Cast to ThemeProviderImpl in onCreate to read the current palette's header color.
     */
    public ThemeProvider themeProvider;

    public MonthlyReportActivity() {
        super(0);
    }

    /**
     * Looks up every required child view of the inflated layout. Before each lookup it stores that
     * view's id in id, so a failed lookup can name the view. The first missing view breaks out of
     * the labeled block to the error report. If all views are present, the views are passed to the
     * ActivityMonthlyReportBinding constructor, with the root cast to CoordinatorLayout.
     */
    @Override
    public final ViewBinding createViewBinding() {
        // No parent is passed and attachToRoot is false, so the inflated root stays detached here.
        View rootView = getLayoutInflater().inflate(R.layout.activity_monthly_report, null, false);
        int id;
        // Any break out of this block skips the return and reaches the failure report, using the
        // id stored by the lookup that failed.
        missing:
        {
            id = R.id.app_bar;
            AppBarLayout appBar = (AppBarLayout) ViewFinder.findChildViewById(rootView, id);
            if (appBar == null) break missing;

            id = R.id.background_header;
            RelativeLayout backgroundHeader = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
            if (backgroundHeader == null) break missing;

            id = R.id.basic_stats_1;
            View basicStats1View = ViewFinder.findChildViewById(rootView, id);
            if (basicStats1View == null) break missing;
            PinLockOptionBinding basicStats1 = PinLockOptionBinding.bind(basicStats1View);

            id = R.id.basic_stats_2;
            View basicStats2View = ViewFinder.findChildViewById(rootView, id);
            if (basicStats2View == null) break missing;
            PinLockOptionBinding basicStats2 = PinLockOptionBinding.bind(basicStats2View);

            id = R.id.basic_stats_3;
            View basicStats3View = ViewFinder.findChildViewById(rootView, id);
            if (basicStats3View == null) break missing;
            PinLockOptionBinding basicStats3 = PinLockOptionBinding.bind(basicStats3View);

            id = R.id.basic_stats_4;
            View basicStats4View = ViewFinder.findChildViewById(rootView, id);
            if (basicStats4View == null) break missing;
            PinLockOptionBinding basicStats4 = PinLockOptionBinding.bind(basicStats4View);

            id = R.id.card_achievements;
            MonthlyReportCardView cardAchievements = (MonthlyReportCardView) ViewFinder.findChildViewById(rootView, id);
            if (cardAchievements == null) break missing;

            id = R.id.card_advanced_stats_link;
            View advancedStatsLinkView = ViewFinder.findChildViewById(rootView, id);
            if (advancedStatsLinkView == null) break missing;
            CardAdvancedStatsLinkBinding cardAdvancedStatsLink = CardAdvancedStatsLinkBinding.bind(advancedStatsLinkView);

            id = R.id.card_average_daily_mood;
            MonthlyReportCardView cardAverageDailyMood = (MonthlyReportCardView) ViewFinder.findChildViewById(rootView, id);
            if (cardAverageDailyMood == null) break missing;

            id = R.id.card_insight_below_average_daily_mood;
            View insightAverageDailyMoodView = ViewFinder.findChildViewById(rootView, id);
            if (insightAverageDailyMoodView == null) break missing;
            CardInsightBinding insightAverageDailyMood = CardInsightBinding.bind(insightAverageDailyMoodView);

            id = R.id.card_insight_below_basic;
            View insightBasicView = ViewFinder.findChildViewById(rootView, id);
            if (insightBasicView == null) break missing;
            CardInsightBinding insightBasic = CardInsightBinding.bind(insightBasicView);

            id = R.id.card_insight_below_memories;
            View insightMemoriesView = ViewFinder.findChildViewById(rootView, id);
            if (insightMemoriesView == null) break missing;
            CardInsightBinding insightMemories = CardInsightBinding.bind(insightMemoriesView);

            id = R.id.card_insight_below_mood_chart;
            View insightMoodChartView = ViewFinder.findChildViewById(rootView, id);
            if (insightMoodChartView == null) break missing;
            CardInsightBinding insightMoodChart = CardInsightBinding.bind(insightMoodChartView);

            id = R.id.card_insight_below_mood_count;
            View insightMoodCountView = ViewFinder.findChildViewById(rootView, id);
            if (insightMoodCountView == null) break missing;
            CardInsightBinding insightMoodCount = CardInsightBinding.bind(insightMoodCountView);

            id = R.id.card_insight_below_mood_stability;
            View insightMoodStabilityView = ViewFinder.findChildViewById(rootView, id);
            if (insightMoodStabilityView == null) break missing;
            CardInsightBinding insightMoodStability = CardInsightBinding.bind(insightMoodStabilityView);

            id = R.id.card_insight_below_most_influential_tags;
            View insightInfluentialTagsView = ViewFinder.findChildViewById(rootView, id);
            if (insightInfluentialTagsView == null) break missing;
            CardInsightBinding insightInfluentialTags = CardInsightBinding.bind(insightInfluentialTagsView);

            id = R.id.card_insight_below_top_goals;
            View insightTopGoalsView = ViewFinder.findChildViewById(rootView, id);
            if (insightTopGoalsView == null) break missing;
            CardInsightBinding insightTopGoals = CardInsightBinding.bind(insightTopGoalsView);

            id = R.id.card_insight_below_top_trending_tags;
            View insightTrendingTagsView = ViewFinder.findChildViewById(rootView, id);
            if (insightTrendingTagsView == null) break missing;
            CardInsightBinding insightTrendingTags = CardInsightBinding.bind(insightTrendingTagsView);

            id = R.id.card_memories;
            MonthlyReportCardView cardMemories = (MonthlyReportCardView) ViewFinder.findChildViewById(rootView, id);
            if (cardMemories == null) break missing;

            id = R.id.card_mood_chart;
            MonthlyReportCardView cardMoodChart = (MonthlyReportCardView) ViewFinder.findChildViewById(rootView, id);
            if (cardMoodChart == null) break missing;

            id = R.id.card_mood_count;
            MonthlyReportCardView cardMoodCount = (MonthlyReportCardView) ViewFinder.findChildViewById(rootView, id);
            if (cardMoodCount == null) break missing;

            id = R.id.card_mood_stability;
            MonthlyReportCardView cardMoodStability = (MonthlyReportCardView) ViewFinder.findChildViewById(rootView, id);
            if (cardMoodStability == null) break missing;

            id = R.id.card_most_influential_tags;
            MonthlyReportCardView cardInfluentialTags = (MonthlyReportCardView) ViewFinder.findChildViewById(rootView, id);
            if (cardInfluentialTags == null) break missing;

            id = R.id.card_top_goals;
            MonthlyReportCardView cardTopGoals = (MonthlyReportCardView) ViewFinder.findChildViewById(rootView, id);
            if (cardTopGoals == null) break missing;

            id = R.id.card_top_trending_tags;
            MonthlyReportCardView cardTrendingTags = (MonthlyReportCardView) ViewFinder.findChildViewById(rootView, id);
            if (cardTrendingTags == null) break missing;

            id = R.id.cards_container;
            CardsColumnsLayout cardsContainer = (CardsColumnsLayout) ViewFinder.findChildViewById(rootView, id);
            if (cardsContainer == null) break missing;

            // This and several later lookups (collapsing_toolbar, header_disappearing,
            // icon_arrow_stable, icon_pdf, progress_pdf, toolbar) only check that the view exists.
            // Their results are not passed into the binding.
            id = R.id.center;
            if (ViewFinder.findChildViewById(rootView, id) == null) break missing;

            id = R.id.collapsing_toolbar;
            if ((CollapsingToolbarLayout) ViewFinder.findChildViewById(rootView, id) == null) break missing;

            id = R.id.header_disappearing;
            if ((HeaderView) ViewFinder.findChildViewById(rootView, id) == null) break missing;

            id = R.id.icon_arrow_stable;
            if ((ImageView) ViewFinder.findChildViewById(rootView, id) == null) break missing;

            id = R.id.icon_header_next;
            CircleButton2 iconHeaderNext = (CircleButton2) ViewFinder.findChildViewById(rootView, id);
            if (iconHeaderNext == null) break missing;

            id = R.id.icon_header_previous;
            CircleButton2 iconHeaderPrevious = (CircleButton2) ViewFinder.findChildViewById(rootView, id);
            if (iconHeaderPrevious == null) break missing;

            id = R.id.icon_overlay_next;
            CircleButton2 iconOverlayNext = (CircleButton2) ViewFinder.findChildViewById(rootView, id);
            if (iconOverlayNext == null) break missing;

            id = R.id.icon_overlay_previous;
            CircleButton2 iconOverlayPrevious = (CircleButton2) ViewFinder.findChildViewById(rootView, id);
            if (iconOverlayPrevious == null) break missing;

            id = R.id.icon_pdf;
            if ((CircleButton2) ViewFinder.findChildViewById(rootView, id) == null) break missing;

            id = R.id.image_header;
            ImageView imageHeader = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (imageHeader == null) break missing;

            id = R.id.layout_date_overlay;
            LinearLayout layoutDateOverlay = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (layoutDateOverlay == null) break missing;

            id = R.id.layout_pdf_export;
            RelativeLayout layoutPdfExport = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
            if (layoutPdfExport == null) break missing;

            id = R.id.progress_pdf;
            if ((ProgressWheel) ViewFinder.findChildViewById(rootView, id) == null) break missing;

            id = R.id.scale_cards_anchor;
            Space scaleCardsAnchor = (Space) ViewFinder.findChildViewById(rootView, id);
            if (scaleCardsAnchor == null) break missing;

            id = R.id.scroll_view;
            InsetAwareNestedScrollView scrollView = (InsetAwareNestedScrollView) ViewFinder.findChildViewById(rootView, id);
            if (scrollView == null) break missing;

            id = R.id.switch_notification;
            SwitchCompat switchNotification = (SwitchCompat) ViewFinder.findChildViewById(rootView, id);
            if (switchNotification == null) break missing;

            id = R.id.text_header_year_month;
            TextView textHeaderYearMonth = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (textHeaderYearMonth == null) break missing;

            id = R.id.text_overlay_year_month;
            TextView textOverlayYearMonth = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (textOverlayYearMonth == null) break missing;

            id = R.id.text_title;
            TextView textTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (textTitle == null) break missing;

            id = R.id.toolbar;
            if ((Toolbar) ViewFinder.findChildViewById(rootView, id) == null) break missing;

            return new ActivityMonthlyReportBinding((CoordinatorLayout) rootView, appBar, backgroundHeader,
                    basicStats1, basicStats2, basicStats3, basicStats4, cardAchievements, cardAdvancedStatsLink,
                    cardAverageDailyMood, insightAverageDailyMood, insightBasic, insightMemories, insightMoodChart,
                    insightMoodCount, insightMoodStability, insightInfluentialTags, insightTopGoals,
                    insightTrendingTags, cardMemories, cardMoodChart, cardMoodCount, cardMoodStability,
                    cardInfluentialTags, cardTopGoals, cardTrendingTags, cardsContainer, iconHeaderNext,
                    iconHeaderPrevious, iconOverlayNext, iconOverlayPrevious, imageHeader, layoutDateOverlay,
                    layoutPdfExport, scaleCardsAnchor, scrollView, switchNotification, textHeaderYearMonth,
                    textOverlayYearMonth, textTitle);
        }
        // getResourceName turns the failing id into its resource name for the message. If
        // ErrorReporter.fail returns, the method returns null.
        ErrorReporter.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void restoreArguments(Bundle arguments) {
        // Reads the key that onSaveInstanceState writes. If the key is absent, getSerializable
        // returns null, and refreshData then logs an error instead of loading.
        currentYearMonth = (YearMonth) arguments.getSerializable("YEAR_MONTH");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The cast of binding further down comes after both super.onCreate and initBinding. Keep
        // that order when adding setup code.
        super.onCreate(savedInstanceState);

        initBinding();

        // Data
        reportDataManager = ServiceLocator.get(ReportDataManager.class);
        dataModule = ServiceLocator.get(PhotoDataModule.class);
        settingsModule = ServiceLocator.get(SettingsModule.class);

        reportLoader = ServiceLocator.get(ReportLoader.class);
        themeProvider = ServiceLocator.get(ThemeProvider.class);

        // The cast matches the type that createViewBinding returns.
        ActivityMonthlyReportBinding reportBinding = (ActivityMonthlyReportBinding) binding;

        // Header collapse/expand behaviour
        AppBarLayout appBar = reportBinding.appBar;
        LinearLayout datePanel = reportBinding.layoutDateOverlay;
        // headerColor from DimensionUtils.getColors() goes to the HeaderController and is also
        // used as the PDF export controller's color.
        int statusBarColor = DimensionUtils.getColors().headerColor;
        // The date overlay panel is passed as the only view in the array. One MonthlyReportAction
        // goes in the constructor, and another, built with 7, is set as secondaryAction on the
        // next line.
        HeaderController headerController = new HeaderController(appBar,
                new MonthlyReportAction(this, 0),
                getString(R.string.monthly_reports),
                getResources().getDimensionPixelSize(R.dimen.monthly_report_header_scrim_threshold),
                getResources().getDimensionPixelSize(R.dimen.monthly_report_animation_threshold),
                DrawableUtils.getDrawable(R.drawable.pic_monthly_reports_header, this),
                statusBarColor,
                0,
                new View[]{datePanel});
        headerController.secondaryAction = new MonthlyReportAction(this, 7);

        // This color comes from the current theme's palette, a different source from
        // statusBarColor. It is used for the header background, the controller's background color
        // and the status bar background drawable.
        int headerColor = ((ThemeProviderImpl) themeProvider).getCurrentTheme().getPalette().getHeaderColor(this);
        reportBinding.backgroundHeader.setBackgroundColor(headerColor);
        headerController.coordinatorLayout = reportBinding.rootLayout;
        headerController.backgroundColor = headerColor;
        headerController.backgroundDrawable = new ColorDrawable(headerColor);
        // The same ColorDrawable instance is held by the controller and set as the
        // CoordinatorLayout's status bar background.
        reportBinding.rootLayout.setStatusBarBackground(headerController.backgroundDrawable);

        InsetsHelper.applyInsets(this, reportBinding.textTitle, reportBinding.imageHeader, 0, 136);

        // Arrows for header
        reportBinding.iconOverlayPrevious.setOnClickListener(view -> showPreviousMonth());
        // Both arrow pairs (overlay and header) call the same step methods, so either pair moves
        // the month.
        reportBinding.iconOverlayNext.setOnClickListener(view -> showNextMonth());
        reportBinding.iconHeaderPrevious.setOnClickListener(view -> showPreviousMonth());
        reportBinding.iconHeaderNext.setOnClickListener(view -> showNextMonth());

        // Set up arrows
        reportBinding.iconOverlayPrevious.setIconAndColor(R.drawable.ic_16_left, R.color.arrow_disabled);
        // All four arrows start disabled and drawn in the disabled color. updateArrowState only
        // redraws when isEnabled differs from the wanted state, so the enabled flag and the drawn
        // color must stay paired here.
        reportBinding.iconOverlayPrevious.setEnabled(false);

        reportBinding.iconOverlayNext.setIconAndColor(R.drawable.ic_16_right, R.color.arrow_disabled);
        reportBinding.iconOverlayNext.setEnabled(false);

        reportBinding.iconHeaderPrevious.setIconAndColor(R.drawable.ic_16_left, R.color.arrow_disabled);
        reportBinding.iconHeaderPrevious.setEnabled(false);

        reportBinding.iconHeaderNext.setIconAndColor(R.drawable.ic_16_right, R.color.arrow_disabled);
        reportBinding.iconHeaderNext.setEnabled(false);

        // Placeholder month
        String tempMonthText = ViewFinder.formatYearMonth(YearMonth.now().minusMonths(1));
        // Until refreshData runs, both labels show the month before the current one, taken from
        // YearMonth.now().
        reportBinding.textHeaderYearMonth.setText(tempMonthText);
        reportBinding.textOverlayYearMonth.setText(tempMonthText);

        // Init card views & binders
        basicStatsBinder = new BasicStatsCard(
                reportBinding.basicStats1,
                reportBinding.basicStats2,
                reportBinding.basicStats3,
                reportBinding.basicStats4);
        // The basic stats binder gets its own ServiceLocator lookup of ReportLoader rather than
        // reading the reportLoader field set above.
        basicStatsBinder.reportLoader = ServiceLocator.get(ReportLoader.class);

        // Each card binder takes a card view from the binding, a MonthlyReportAction built with a
        // distinct number, and, for most binders, an extra int. achievementsCardBinder uses this
        // activity itself as secondaryAction.
        achievementsCardBinder = new ReportCardController(reportBinding.cardMemories, new MonthlyReportAction(this, 8), 2);
        achievementsCardBinder.secondaryAction = this;
        countCardBinder = new SimpleReportCard(reportBinding.cardAchievements, new MonthlyReportAction(this, 15), 0);
        moodStabilityCardBinder = new ReportCardController(reportBinding.cardMoodChart, new MonthlyReportAction(this, 2), 3);
        moodStabilityCardBinder.secondaryAction = new MonthlyReportAction(this, 1);
        premiumCardBinder = new SimpleReportCard(reportBinding.cardMoodStability, new MonthlyReportAction(this, 3), 2);
        // Two cards get premium click listeners. Both wrap PremiumAction(4, this) and differ only
        // by the trailing index, 0 here and 1 for cardMostInfluentialTags.
        reportBinding.cardMoodStability.setPremiumClickListener(new PremiumClickListener(new PremiumAction(4, this), 0));
        averageMoodCardBinder = new ReportCardController(reportBinding.cardTopTrendingTags, new MonthlyReportAction(this, 5), 1);
        averageMoodCardBinder.secondaryAction = new MonthlyReportAction(this, 4);
        premiumMoodCardBinder = new ReportCardController(reportBinding.cardMostInfluentialTags, new MonthlyReportAction(this, 9), 0);
        premiumMoodCardBinder.secondaryAction = new MonthlyReportAction(this, 6);
        reportBinding.cardMostInfluentialTags.setPremiumClickListener(new PremiumClickListener(new PremiumAction(4, this), 1));
        // The mood count card needs its adapter assigned before the preference toggle binds to it.
        // The toggle is keyed by MOOD_COUNT_CARD_OPTION and also receives a listener built around
        // comparisonCardBinder.
        comparisonCardBinder = new MoodCountCard(reportBinding.cardMoodCount, new MonthlyReportAction(this, 11));
        MoodCountAdapter moodCountAdapter = new MoodCountAdapter(new MonthlyReportAction(this, 10));
        comparisonCardBinder.adapter = moodCountAdapter;
        comparisonCardBinder.preferenceToggle = new PreferenceToggle(PinLockPreferences.MOOD_COUNT_CARD_OPTION);
        comparisonCardBinder.preferenceToggle.bind(moodCountAdapter, new BackClickListenerPin(0, comparisonCardBinder));
        memoriesCardBinder = new SimpleReportCard(reportBinding.cardAverageDailyMood, new MonthlyReportAction(this, 12), 1);
        tagsCardBinder = new ReportCardController(reportBinding.cardTopGoals, new MonthlyReportAction(this, 14), 4);
        tagsCardBinder.secondaryAction = new MonthlyReportAction(this, 13);

        // Init card views
        basicStatsBinder.setup();
        // setup runs only after every binder has been constructed and had its secondaryAction,
        // adapter or toggle assigned.
        achievementsCardBinder.setup();
        countCardBinder.setup();
        moodStabilityCardBinder.setup();
        premiumCardBinder.setup();
        averageMoodCardBinder.setup();
        premiumMoodCardBinder.setup();
        comparisonCardBinder.setup();
        memoriesCardBinder.setup();
        tagsCardBinder.setup();

        // Controllers
        dataSyncController = new AdvancedStatsLinkCard(new AdvancedStatsAction(8, this));
        // The advanced stats link card is bound to its view before its variant is set to DEFAULT.
        dataSyncController.bind(reportBinding.cardAdvancedStatsLink);
        dataSyncController.setVariant(StatsLinkVariant.DEFAULT);

        // The PDF export controller wraps layoutPdfExport. onResume resumes it and onStop stops
        // it.
        pdfExportController = new PdfExportView(reportBinding.layoutPdfExport);
        pdfExportController.setColor(statusBarColor);

        // switchView is assigned after construction. refreshData later calls setState on this
        // controller.
        scrollController = new NotificationSwitchController(this, new PhotoMenu(13, this));
        scrollController.switchView = reportBinding.switchNotification;

        // Scroll listener
        reportBinding.scrollView.getViewTreeObserver().addOnScrollChangedListener(new ReportScrollListener(this));

        // Insight cards
        sectionViewsById = new LinkedHashMap<>();
        // Nine insight views are keyed 1 through 9 under the card each one sits below.
        sectionViewsById.put(1, InsightCard.of(reportBinding.cardInsightBelowBasic));
        sectionViewsById.put(2, InsightCard.of(reportBinding.cardInsightBelowMemories));
        sectionViewsById.put(3, InsightCard.of(reportBinding.cardInsightBelowMoodChart));
        sectionViewsById.put(4, InsightCard.of(reportBinding.cardInsightBelowMoodStability));
        sectionViewsById.put(5, InsightCard.of(reportBinding.cardInsightBelowTopTrendingTags));
        sectionViewsById.put(6, InsightCard.of(reportBinding.cardInsightBelowMostInfluentialTags));
        sectionViewsById.put(7, InsightCard.of(reportBinding.cardInsightBelowMoodCount));
        sectionViewsById.put(8, InsightCard.of(reportBinding.cardInsightBelowAverageDailyMood));
        sectionViewsById.put(9, InsightCard.of(reportBinding.cardInsightBelowTopGoals));

        // Iterates in insertion order, which is ascending id order.
        for (InsightCard view : sectionViewsById.values()) {
            view.init();
        }

        // Update state
        RedDotSettings.update(RedDotHelper$Source.TAB_BAR_MORE, true);
        // Updates both red-dot sources, the tab bar entry and the monthly reports item, with true.
        RedDotSettings.update(RedDotHelper$Source.FRAGMENT_MORE_ITEM_MONTHLY_REPORTS, true);
    }

    @Override
    public final void onDestroy() {
        // The notification switch controller is destroyed before the base class teardown runs.
        scrollController.destroy();

        super.onDestroy();
    }

    @Override
    public final String getScreenName() {
        return "MonthlyReportActivity";
    }

    /**
     * Undoes onResume: removes the report manager listener, logs time-spent and scroll analytics,
     * then removes the data module listener.
     */
    @Override
    public final void onPause() {
        ((ReportDataManagerImpl) reportDataManager).listeners.remove(this);

        // Time spent analytics
        long timeSpentMillis = System.currentTimeMillis() - screenOpenTimeMillis;
        // Only spans strictly between zero and one day are logged. A span of zero or less, or of
        // one day or more, goes to the error log instead.
        if (timeSpentMillis > 0 && timeSpentMillis < (DateUtils.DAY_IN_MILLIS)) {
            // The span is rounded to whole seconds: 10400 ms is 10.4 s, which rounds to 10 and
            // falls in "0-10s". 10600 ms rounds to 11 and falls in "11-30s".
            int timeSpentSeconds = Math.round((timeSpentMillis / 1000f));
            // Each upper bound is inclusive: 30 s is "11-30s", 31 s is "31-60s", and anything over
            // 300 s is "300s+".
            String timeSpentBucket = (timeSpentSeconds <= 10) ? "0-10s" :
                    (timeSpentSeconds <= 30) ? "11-30s" :
                            (timeSpentSeconds <= 60) ? "31-60s" :
                                    (timeSpentSeconds <= 120) ? "61-120s" :
                                            (timeSpentSeconds <= 300) ? "121-300s" : "300s+";

            // Send analytics
            Bundle bundle = new Bundle();
            // The numeric and bucketed times are sent as two events, each in its own Bundle under
            // the key "time".
            bundle.putInt("time", timeSpentSeconds);
            Analytics.logEvent(bundle, "monthly_report_time_spent_numeric");

            bundle = new Bundle();
            bundle.putString("time", timeSpentBucket);
            Analytics.logEvent(bundle, "monthly_report_time_spent_bucket");
        } else {
            // Reached when the span is zero or negative, or one day or longer.
            AppLogger.logError("Time spent on the screen is wrong. Should not happen!");
        }

        // Scroll % analytics
        String scrollPercentageBucket = (scrollPercentage < 10) ? "<10%" : (scrollPercentage < 20) ? "<20%" :
                (scrollPercentage < 30) ? "<30%" : (scrollPercentage < 40) ? "<40%" :
                        (scrollPercentage < 50) ? "<50%" : (scrollPercentage < 60) ? "<60%" :
                                (scrollPercentage < 70) ? "<70%" : (scrollPercentage < 80) ? "<80%" :
                                        (scrollPercentage < 90) ? "<90%" : "<=100%";
        // The buckets step by ten with strict upper bounds: 45 gives "<50%", 50 gives "<60%", and
        // 90 or more gives "<=100%".
        EventLogger.log("name", scrollPercentageBucket, "monthly_report_scroll_percentage_bucket");

        ((ObservableModule) dataModule).removeListener(this);

        // The base class onPause runs after the analytics have been logged.
        super.onPause();
    }

    /**
     * The report manager and data module listeners added here are removed in onPause, and the open
     * time stamped at the end is read there.
     */
    @Override
    public final void onResume() {
        super.onResume();

        ((ReportDataManagerImpl) reportDataManager).listeners.add(this);

        // Asks the data module for the first day date, passing a ReportRangeCallback built from
        // the report manager and this activity. onDataChanged sends the same request.
        PinDotsView callback = new PinDotsView(6, this);
        ReportDataManagerImpl manager = (ReportDataManagerImpl) reportDataManager;
        PhotoDataModule module = ServiceLocator.get(PhotoDataModule.class);
        ((DataModule) module).getFirstDayDate(new ReportRangeCallback(manager, callback));

        ((ObservableModule) dataModule).addListener(this);

        // Paired with the stop call in onStop.
        pdfExportController.resume();

        // The open time is stamped last, so the time-spent span measured in onPause leaves out the
        // resume work above.
        screenOpenTimeMillis = System.currentTimeMillis();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Same key that restoreArguments reads, so the shown month comes back after the activity
        // is recreated.
        outState.putSerializable("YEAR_MONTH", currentYearMonth);
    }

    @Override
    public final void onStop() {
        super.onStop();

        // Paired with the resume call in onResume.
        pdfExportController.stop();
    }

    /**
     * Moves forward only while maxYearMonth is strictly after currentYearMonth. When the two are
     * equal, isAfter is false and the click is only logged.
     */
    public final void showNextMonth() {
        if (currentYearMonth != null && maxYearMonth != null && maxYearMonth.isAfter(currentYearMonth)) {
            currentYearMonth = currentYearMonth.plusMonths(1);

            refreshData();
        } else {
            AppLogger.logError("Next was clicked, but there is not older year-month. Should not happen!");
        }
    }

    /**
     * Updates the arrows, writes the month into both labels, starts loading currentYearMonth's
     * report, and sets the notification switch from the stored preference.
     */
    public final void refreshData() {
        // Needs currentYearMonth and minYearMonth to be set. maxYearMonth is not checked here.
        if (currentYearMonth != null && minYearMonth != null) {
            ActivityMonthlyReportBinding reportBinding = (ActivityMonthlyReportBinding) binding;

            // Update buttons
            updateArrowState(reportBinding.iconOverlayPrevious, net.syravo.R.drawable.ic_16_left, !currentYearMonth.equals(minYearMonth));
            // A previous arrow is enabled unless the shown month equals minYearMonth. A next arrow
            // is enabled unless it equals maxYearMonth. At a single-month range, all four arrows
            // are disabled.
            updateArrowState(reportBinding.iconHeaderPrevious, net.syravo.R.drawable.ic_16_left, !currentYearMonth.equals(minYearMonth));
            updateArrowState(reportBinding.iconOverlayNext, net.syravo.R.drawable.ic_16_right, currentYearMonth != null && !currentYearMonth.equals(maxYearMonth));
            updateArrowState(reportBinding.iconHeaderNext, net.syravo.R.drawable.ic_16_right, currentYearMonth != null && !currentYearMonth.equals(maxYearMonth));

            // Update texts
            if (currentYearMonth != null) {
                // The header and overlay labels get the same formatted month, replacing the
                // placeholder set in onCreate.
                String tempMonthText = ViewFinder.formatYearMonth(currentYearMonth);
                reportBinding.textHeaderYearMonth.setText(tempMonthText);
                reportBinding.textOverlayYearMonth.setText(tempMonthText);
            } else {
                AppLogger.logError("Current year-month is not defined. Should not happen!");
            }

            // Load report
            YearMonth yearMonthToLoad = currentYearMonth;

            // The request is built from the month current at call time. A later arrow click
            // changes currentYearMonth and starts a new load; this one's result is then dropped.
            ReportLoadedCallback onFinishedLoading = new ReportLoadedCallback(8, this);

            ((ReportLoaderImpl) reportLoader).load(
                    new MonthlyReportRequest(yearMonthToLoad),
                    new ReportResultCallback(15, this, onFinishedLoading, false, yearMonthToLoad));

            // The stored MONTHLY_REPORT_NOTIFICATION value is cast to Boolean and wrapped in a
            // SwitchState.
            scrollController.setState(new SwitchState((Boolean) PinLockPreferences.get(PinLockPreferences.MONTHLY_REPORT_NOTIFICATION)));
        } else {
            AppLogger.logError("Refresh soft invoked, but year-months are null. Should not happen!");
        }
    }

    /**
     * Changes an arrow only when the wanted state differs from its current enabled flag, so
     * repeated calls with the same flag do nothing. A disabled arrow gets arrow_disabled, and an
     * enabled one gets the theme's iconColor.
     */
    public static void updateArrowState(CircleButton2 arrow, int icon, boolean canBeClicked) {
        if (arrow.isEnabled() && !canBeClicked) {
            // Show disabled
            arrow.setIconAndColor(icon, R.color.arrow_disabled);
            arrow.setEnabled(false);
        } else if (!arrow.isEnabled() && canBeClicked) {
            // Show enabled
            arrow.setIconAndColor(icon, DimensionUtils.getColors().iconColor);
            arrow.setEnabled(true);
        }
    }

    // CALLBACKS

    @Override
    public final void onDataChanged() {
        // Called on data changes. It issues the same first-day-date request as onResume, with a
        // new ReportRangeCallback.
        PinDotsView callback = new PinDotsView(6, this);
        ReportDataManagerImpl manager = (ReportDataManagerImpl) reportDataManager;
        PhotoDataModule module = ServiceLocator.get(PhotoDataModule.class);
        ((DataModule) module).getFirstDayDate(new ReportRangeCallback(manager, callback));
    }

    @Override
    public final void onOpenClicked() {
        // Opens whatever openTarget the settings module currently holds.
        NavigationUtils.open(this, ((SettingsModuleImpl) settingsModule).openTarget);
    }

    @Override
    public final void onPhotoClicked(PhotoInfo photo) {
        // Starts the photo gallery with the clicked photo under "PHOTO_TO_SCROLL_TO", then logs
        // the click with source_2 set to "monthly_report".
        Intent intent = new Intent(this, PhotoGalleryActivity.class);
        intent.putExtra("PHOTO_TO_SCROLL_TO", photo);
        startActivity(intent);

        Bundle bundle = new Bundle();
        bundle.putString("source_2", "monthly_report");
        Analytics.logEvent(bundle, "photo_open_gallery_clicked");
    }

    // UI

    public final void showPreviousMonth() {
        // Moves back only while minYearMonth is strictly before currentYearMonth. At the lower
        // bound the click is only logged.
        if (currentYearMonth != null && minYearMonth != null && minYearMonth.isBefore(currentYearMonth)) {
            currentYearMonth = currentYearMonth.minusMonths(1);

            refreshData();
        } else {
            AppLogger.logError("Previous was clicked, but there is not older year-month. Should not happen!");
        }
    }

    @Override
    public final void closeActivity() {
        // When this activity is the task root, finishing alone would leave no screen beneath it,
        // so it finishes, opens OverviewActivity and reports the case as an exception. Otherwise
        // the base class closes it.
        if (isTaskRoot()) {
            finish();

            Intent i = new Intent(this, OverviewActivity.class);
            startActivity(i);

            Analytics.reportException(new RuntimeException("Task is root. Should not happen!"));
        } else {
            super.closeActivity();
        }
    }
}
