/*
 * Shows a yearly report page themed with the yearly_report_2023 colors: report cards, a thanks
 * section with an achievement, and two headers that swap as the user scrolls. It fits into
 * YearlyReportActivity by overriding its hooks. loadData asks the data manager for the year's
 * data, the color and flag getters supply the theme, getCardsBinding exposes the cards layout, and
 * setupPresenter builds the achievement view and the ReportPresenter. onCreate starts with only
 * the simple header shown; updateTopButtonVisibility fades the normal header in once the scroll
 * passes topBarHeight pixels and out again below that. year, dataProvider and binding are
 * inherited.
 */
package net.syravo.activities;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import net.syravo.R;
import net.syravo.views.common.ScrollViewWithScrollListener;
import net.syravo.views.custom.HeaderView;

import unnamed.CardsBinding;
import unnamed.YearlyReport2023Binding;
import unnamed.ReportPresenter;
import unnamed.ThanksBinding;
import net.syravo.model.reports.ReportDataProvider;
import unnamed.HeaderBinding2;
import unnamed.ReportThanksColors;
import unnamed.ReloadCallback;
import androidx.viewbinding.ViewBinding;
import unnamed.YearlyReportActivity;
import unnamed.ReportRunnable;
import unnamed.AchievementData;
import unnamed.ViewErrorLogger;
import unnamed.ReportDataManager;
import unnamed.ReportCloseListener;
import unnamed.ReportScrollListener;
import unnamed.AchievementsView;
import unnamed.WindowUtils;
import unnamed.ViewFinder;
import unnamed.HeaderLayoutBinding;
import unnamed.DrawableUtils;
import unnamed.ReportCardColors;
import unnamed.ReportActionListener;

public class YearlyReport2023Activity extends YearlyReportActivity {
    public static final int DEFAULT_VALUE;

    /**
     * Created in setupPresenter and null until then.
     */
    public ReportPresenter reportPresenter;

    /**
     * Pixel size of R.dimen.top_bar_height, read in onCreate; it is the scroll threshold for
     * swapping headers and stays 0 until then.
     */
    public int topBarHeight;

    static {
        DEFAULT_VALUE = 0;
    }

    public YearlyReport2023Activity() {
        super(0);
    }

    @Override
    public final boolean hasBottomButton() {
        return false;
    }

    /**
     * Loads data for the inherited year and hands it to a ReloadCallback bound to this activity;
     * if dataProvider is not a ReportDataManager, the cast throws ClassCastException.
     */
    @Override
    public final void loadData() {
        ((ReportDataManager) dataProvider).loadYearlyData(this, year, new ReloadCallback(18, this));
    }

    public final void updateTopButtonVisibility(int scrollY) {
        // The comparison is strict. For example, with topBarHeight 168, scrollY 200 shows the
        // normal header, while scrollY 168 or 40 hides it.
        if (scrollY > topBarHeight) {
            // The current visibility is checked first, so a fade starts only from the opposite
            // state, and repeated scroll events on the same side of the threshold start no new
            // animation.
            if (View.GONE == ((YearlyReport2023Binding) binding).headerNormalLayout.getVisibility()) {
                WindowUtils.fadeIn(150L, ((YearlyReport2023Binding) binding).headerNormalLayout);
            }
        } else {
            if (View.VISIBLE == ((YearlyReport2023Binding) binding).headerNormalLayout.getVisibility()) {
                WindowUtils.fadeOut(150L, ((YearlyReport2023Binding) binding).headerNormalLayout);
            }
        }
    }

    @Override
    public final String getScreenName() {
        return "YearlyReport2023Activity";
    }

    @Override
    public final ViewBinding createViewBinding() {
        // The root is cast to RelativeLayout when the binding is built.
        View view = getLayoutInflater().inflate(R.layout.activity_yearly_report_2023, null, false);
        // id follows the view being looked up, so a failure reports the first missing one; e.g.
        // with the seven earlier views present and the scroll view absent, scroll_view is
        // reported. Four of the children are sub-layouts wrapped in their own bindings.
        int id = R.id.header_normal;
        HeaderView headerNormal = (HeaderView) ViewFinder.findChildViewById(view, R.id.header_normal);
        if (headerNormal != null) {
            id = R.id.header_simple;
            HeaderView headerSimple = (HeaderView) ViewFinder.findChildViewById(view, R.id.header_simple);
            if (headerSimple != null) {
                id = R.id.layout_cards;
                View cardsView = ViewFinder.findChildViewById(view, R.id.layout_cards);
                if (cardsView != null) {
                    CardsBinding cards = CardsBinding.bind(cardsView);
                    id = R.id.layout_header;
                    View headerLayoutView = ViewFinder.findChildViewById(view, R.id.layout_header);
                    if (headerLayoutView != null) {
                        HeaderLayoutBinding headerLayout = HeaderLayoutBinding.bind(headerLayoutView);
                        id = R.id.layout_header_normal;
                        LinearLayout headerNormalLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.layout_header_normal);
                        if (headerNormalLayout != null) {
                            id = R.id.layout_thanks;
                            View thanksView = ViewFinder.findChildViewById(view, R.id.layout_thanks);
                            if (thanksView != null) {
                                ThanksBinding thanks = ThanksBinding.bind(thanksView);
                                id = R.id.layout_what_a_year;
                                View whatAYearView = ViewFinder.findChildViewById(view, R.id.layout_what_a_year);
                                if (whatAYearView != null) {
                                    HeaderBinding2 whatAYear = HeaderBinding2.bind(whatAYearView);
                                    id = R.id.scroll_view;
                                    ScrollViewWithScrollListener scrollView = (ScrollViewWithScrollListener) ViewFinder.findChildViewById(view,
                                            R.id.scroll_view);
                                    if (scrollView != null) {
                                        // Reached only when all eight child views are found.
                                        return new YearlyReport2023Binding((RelativeLayout) view, headerNormal, headerSimple, cards,
                                                headerLayout, headerNormalLayout, thanks, whatAYear, scrollView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every missing-view case ends here; the caller gets null instead of a binding.
        ViewErrorLogger.reportMissingView("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Both headers close through ReportCloseListener. The normal header's title is the
        // yearly_report string, a space and year, so year 2023 gives the string followed by "
        // 2023". The page starts with the simple header visible and the normal header layout GONE,
        // which is the state updateTopButtonVisibility keeps at scroll 0. topBarHeight is read
        // before the scroll listener is added and before ReportRunnable is posted to run after the
        // current UI pass, so neither uses the default 0.
        super.onCreate(savedInstanceState);

        ((YearlyReport2023Binding) binding).headerSimple.setBackClickListener(new ReportCloseListener(this));
        ((YearlyReport2023Binding) binding).headerNormal.setBackClickListener(new ReportCloseListener(this));
        ((YearlyReport2023Binding) binding).headerNormal.setTitle(getString(R.string.yearly_report) + " " + year);

        // Initially use simple header
        ((YearlyReport2023Binding) binding).headerSimple.setVisibility(View.VISIBLE);
        ((YearlyReport2023Binding) binding).headerNormalLayout.setVisibility(View.GONE);

        // Header switching on scroll
        this.topBarHeight = getResources().getDimensionPixelSize(R.dimen.top_bar_height);
        ((YearlyReport2023Binding) binding).scrollView.addScrollListener(new ReportScrollListener(this, 0));
        ((YearlyReport2023Binding) binding).scrollView.post(new ReportRunnable(17, this));

        // Change header colors
        ((YearlyReport2023Binding) binding).whatAYear.title.setTextColor(getColor(R.color.always_white));

        // Set status bar color
        DisplayMetrics displayMetrics = WindowUtils.DISPLAY_METRICS;
        // Uses the same purple that getStatusBarColor returns, with light status bar styling.
        // After this, the thanks image is set to bg_yearly_report_2023_3.
        WindowUtils.setStatusBarColor(this, getColor(R.color.yearly_report_2023_purple));
        WindowUtils.setLightStatusBar(this);

        // Thank you
        ((YearlyReport2023Binding) binding).thanks.image.setImageDrawable(DrawableUtils.getDrawable(R.drawable.bg_yearly_report_2023_3, this));
    }

    /**
     * Kept equal to the purple applied in onCreate.
     */
    @Override
    public final int getStatusBarColor() {
        return getColor(R.color.yearly_report_2023_purple);
    }

    @Override
    public final int getCornerRadius() {
        return 0;
    }

    /**
     * Gives the inherited report code the cards sub-binding.
     */
    @Override
    public final CardsBinding getCardsBinding() {
        return ((YearlyReport2023Binding) binding).cards;
    }

    @Override
    public final int getAccentColor() {
        return getColor(R.color.yearly_report_2023_purple);
    }

    @Override
    public final int getSecondaryColor() {
        return getColor(R.color.yearly_report_2023_orange);
    }

    @Override
    public final int getSecondaryShadowColor() {
        return getColor(R.color.yearly_report_2023_orange_shadow);
    }

    @Override
    public final int getTextColor() {
        return getColor(R.color.always_white);
    }

    @Override
    public final boolean isHeaderTransparent() {
        return false;
    }

    /**
     * In this theme the header is not transparent, the footer is off, there is no bottom button,
     * and the corner radius is 0.
     */
    @Override
    public final boolean isFooterEnabled() {
        return false;
    }

    /**
     * super.setupPresenter runs first, then the achievement and the presenter are added.
     */
    @Override
    public final void setupPresenter() {
        super.setupPresenter();

        // Achievement
        AchievementsView achievementsView = new AchievementsView(new ReportCloseListener(this));
        // The achievement view is attached to the thanks sub-binding and shows year with
        // pic_achievement_orange_2023; its close action reuses ReportCloseListener.
        achievementsView.attachTo(((YearlyReport2023Binding) binding).thanks);
        achievementsView.setAchievement(new AchievementData(year, R.drawable.pic_achievement_orange_2023, 6));

        // Ten positional arguments: nine colors and a trailing boolean, false here. The
        // ReportCardColors constructor fixes which slot takes which color, so reordering the
        // arguments changes the palette without any error.
        ReportCardColors cardsColors = new ReportCardColors(
                getColor(R.color.yearly_report_2023_yellow),
                getColor(R.color.yearly_report_2023_yellow),
                getColor(R.color.always_black),
                getColor(R.color.always_black),
                getColor(R.color.always_black),
                getColor(R.color.always_black),
                getColor(R.color.yearly_report_2023_purple),
                getColor(R.color.yearly_report_2023_purple_shadow),
                getColor(R.color.always_white),
                false
        );

        // Ten positional arguments: seven colors, two booleans (both false here) and, in the sixth
        // slot, the drawable resource ID bg_yearly_report_2023_1. That slot takes a resource ID,
        // not a color, so it has to stay in that position.
        ReportThanksColors thanksColors = new ReportThanksColors(
                getColor(R.color.yearly_report_2023_purple),
                getColor(R.color.yearly_report_2023_orange),
                getColor(R.color.yearly_report_2023_yellow),
                getColor(R.color.yearly_report_2023_yellow_shadow),
                false,
                R.drawable.bg_yearly_report_2023_1,
                getColor(R.color.yearly_report_2023_orange),
                getColor(R.color.yearly_report_2023_orange),
                getColor(R.color.always_black),
                false
        );

        // The presenter gets both palettes and a ReportActionListener, is attached to the header
        // sub-binding, and is then given year.
        this.reportPresenter = new ReportPresenter(cardsColors, thanksColors, new ReportActionListener(this));
        reportPresenter.attachTo(((YearlyReport2023Binding) binding).headerLayout);
        reportPresenter.setYear(year);
    }
}
