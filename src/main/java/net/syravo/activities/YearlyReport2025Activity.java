/*
 * Builds the 2025 yearly report screen on top of BaseReportActivity by supplying its binding,
 * theme colours and content controllers. createBinding inflates the layout and gathers every
 * required child view into a YearlyReport2025Binding. The other methods read views back through
 * the shared binding field, cast to that type. setupContent attaches a header controller to the
 * thanks section and a summary controller to the header section, and loadData asks the data source
 * for this year's report. Once the screen is created, scrolling switches from the simple header to
 * a normal header that fades in after the scroll offset passes the top bar height.
 */
package net.syravo.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import net.syravo.R;
import net.syravo.views.common.ScrollViewWithScrollListener;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.custom.YearlyReportCardView;

import unnamed.AchievementData;
import unnamed.BackClickListener;
import unnamed.BaseReportActivity;
import unnamed.ButtonStyle;
import unnamed.CardStyle;
import unnamed.CardsLayoutBinding;
import unnamed.DataCallback;
import unnamed.DataCallbackAction;
import unnamed.DrawableUtils;
import unnamed.ErrorReporter;
import unnamed.HeaderLayoutBinding;
import unnamed.ReportDataLoader;
import unnamed.ReportHeaderController;
import unnamed.ScreenUtils;
import unnamed.ScrollListener;
import unnamed.ScrollToEndRunnable;
import unnamed.ShareListener;
import unnamed.ShareableCard;
import unnamed.SummaryController;
import unnamed.ThanksLayoutBinding;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewFinder;
import unnamed.WhatAYearLayoutBinding;
import unnamed.YearlyReport2025Binding;

/**
 * The final overrides return fixed values drawn from the 2025 palette resources; wherever a colour
 * int of 0 is returned or passed, it is the fully transparent ARGB value.
 */
public class YearlyReport2025Activity extends BaseReportActivity {

    /**
     * Created in setupContent, so it is null until that runs; it is given the header section and
     * the report year.
     */
    public SummaryController summaryController;

    /**
     * Pixel height of the top bar, read in onCreate. It stays 0 until then, and it is the scroll
     * threshold that updateButtonVisibilityOnScroll compares against.
     */
    public int topBarHeight;

    public static final int DEFAULT_SCREEN_TYPE = 0;

    public YearlyReport2025Activity() {
        super(0);
    }

    @Override
    public final boolean hasTransparentStatusBar() {
        return true;
    }

    @Override
    public final void setupContent() {
        // Base setup runs first; every binding cast below assumes binding holds a
        // YearlyReport2025Binding.
        super.setupContent();
        // The header controller drives the thanks section, and its back listener is bound to this
        // activity.
        ReportHeaderController headerController = new ReportHeaderController(new BackClickListener(this));
        headerController.setContentLayout(((YearlyReport2025Binding) binding).layoutThanks);
        // Pairs the report year with the 2025 achievement picture.
        headerController.setData(new AchievementData(year, R.drawable.pic_achievement_2025, 7));

        // Positional button palette built from the 2025 and always-black/white colours; the single
        // 0 entry is transparent.
        ButtonStyle buttonStyle = new ButtonStyle(
                getColor(R.color.yearly_report_2025_button_right),
                getColor(R.color.yearly_report_2025_button_left),
                getColor(R.color.yearly_report_2025_yellow),
                getColor(R.color.always_white),
                getColor(R.color.always_black),
                getColor(R.color.always_black),
                getColor(R.color.yearly_report_2025_yellow),
                0,
                getColor(R.color.always_black),
                true
        );

        // Positional card palette that mixes colours, flags and the first 2025 background
        // drawable.
        CardStyle cardStyle = new CardStyle(
                getColor(R.color.yearly_report_2025_green),
                getColor(R.color.yearly_report_2025_yellow),
                getColor(R.color.yearly_report_2025_yellow),
                0,
                true,
                R.drawable.bg_yearly_report_2025_1,
                getColor(R.color.yearly_report_2025_button_left),
                getColor(R.color.yearly_report_2025_button_right),
                getColor(R.color.always_black),
                true
        );

        // The summary controller takes both styles and a share listener tied to this activity,
        // then is attached to the header section and told the year.
        summaryController = new SummaryController(buttonStyle, cardStyle, new ShareListener(this));
        summaryController.setHeaderLayout(((YearlyReport2025Binding) binding).layoutHeader);
        summaryController.setYear(year);
    }

    @Override
    public final boolean hasShareButton() {
        return false;
    }

    /**
     * dataSource must be a ReportDataLoader or the cast throws ClassCastException; the result
     * comes back through a DataCallbackAction bound to this activity.
     */
    @Override
    public final void loadData() {
        ((ReportDataLoader) dataSource).load(
                this,
                year,
                new DataCallbackAction(20, this)
        );
    }

    /**
     * Shows or hides the normal header depending on whether scrollY is strictly past topBarHeight.
     * The visibility checks start a fade only from the opposite state. With topBarHeight 120, a
     * call with 130 fades the header in only if it is GONE, and a call with 120 takes the hide
     * branch because equal does not count as past.
     */
    public final void updateButtonVisibilityOnScroll(int scrollY) {
        if (scrollY > topBarHeight) {
            if (View.GONE == ((YearlyReport2025Binding) binding).layoutHeaderNormal.getVisibility()) {
                ScreenUtils.fadeIn(150L, ((YearlyReport2025Binding) binding).layoutHeaderNormal);
            }
        } else {
            if (View.VISIBLE == ((YearlyReport2025Binding) binding).layoutHeaderNormal.getVisibility()) {
                ScreenUtils.fadeOut(150L, ((YearlyReport2025Binding) binding).layoutHeaderNormal);
            }
        }
    }

    @Override
    public final String getScreenName() {
        return "YearlyReport2025Activity";
    }

    @Override
    public final ViewBinding createBinding() {
        // Inflated without a parent; the root is later cast to RelativeLayout for the binding.
        View view = getLayoutInflater().inflate(R.layout.activity_yearly_report_2025, null, false);
        // id of the view currently being looked up, reported if it is missing
        int id = R.id.header_normal;
        // The eight required views are looked up in a fixed order, and nested layouts are bound as
        // soon as they are found. The binding is built only when all eight are present.
        HeaderView headerNormal = (HeaderView) ViewFinder.findChildViewById(view, R.id.header_normal);
        if (headerNormal != null) {
            // id is advanced before each lookup, so on a miss it names the failing view. For
            // example, if layout_cards is absent, the fall-through reports layout_cards.
            id = R.id.header_simple;
            HeaderView headerSimple = (HeaderView) ViewFinder.findChildViewById(view, R.id.header_simple);
            if (headerSimple != null) {
                id = R.id.layout_cards;
                View cardsView = ViewFinder.findChildViewById(view, R.id.layout_cards);
                if (cardsView != null) {
                    CardsLayoutBinding layoutCards = CardsLayoutBinding.bind(cardsView);
                    id = R.id.layout_header;
                    View headerView = ViewFinder.findChildViewById(view, R.id.layout_header);
                    if (headerView != null) {
                        HeaderLayoutBinding layoutHeader = HeaderLayoutBinding.bind(headerView);
                        id = R.id.layout_header_normal;
                        LinearLayout layoutHeaderNormal = (LinearLayout) ViewFinder.findChildViewById(view, R.id.layout_header_normal);
                        if (layoutHeaderNormal != null) {
                            id = R.id.layout_thanks;
                            View thanksView = ViewFinder.findChildViewById(view, R.id.layout_thanks);
                            if (thanksView != null) {
                                ThanksLayoutBinding layoutThanks = ThanksLayoutBinding.bind(thanksView);
                                id = R.id.layout_what_a_year;
                                View whatAYearView = ViewFinder.findChildViewById(view, R.id.layout_what_a_year);
                                if (whatAYearView != null) {
                                    WhatAYearLayoutBinding layoutWhatAYear = WhatAYearLayoutBinding.bind(whatAYearView);
                                    id = R.id.scroll_view;
                                    ScrollViewWithScrollListener scrollView = (ScrollViewWithScrollListener) ViewFinder.findChildViewById(view,
                                            R.id.scroll_view);
                                    if (scrollView != null) {
                                        return new YearlyReport2025Binding((RelativeLayout) view, headerNormal, headerSimple,
                                                layoutCards, layoutHeader, layoutHeaderNormal, layoutThanks, layoutWhatAYear,
                                                scrollView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; the caller then gets null instead of a binding.
        ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Everything below dereferences binding, so it relies on binding being set once
        // super.onCreate returns.
        super.onCreate(savedInstanceState);

        ((YearlyReport2025Binding) binding).headerSimple.setBackClickListener(new BackClickListener(this));

        ((YearlyReport2025Binding) binding).headerNormal.setBackClickListener(new BackClickListener(this));
        ((YearlyReport2025Binding) binding).headerNormal.setTitle(getString(R.string.yearly_report) + " " + year);

        ((YearlyReport2025Binding) binding).headerSimple.setVisibility(View.VISIBLE);
        ((YearlyReport2025Binding) binding).layoutHeaderNormal.setVisibility(View.GONE); // hidden by default

        // Read before the scroll listener is added, so scroll handling never compares against the
        // initial 0. The normal header starts GONE, which is the state the first fade-in in
        // updateButtonVisibilityOnScroll requires.
        topBarHeight = getResources().getDimensionPixelSize(R.dimen.top_bar_height);

        ((YearlyReport2025Binding) binding).scrollView.addScrollListener(new ScrollListener(this, 2));
        ((YearlyReport2025Binding) binding).scrollView.post(new ScrollToEndRunnable(19, this));

        ((YearlyReport2025Binding) binding).layoutWhatAYear.title.setTextColor(getColor(R.color.always_white));

        // Same green as getStatusBarColor and getTopBarColor; the style is applied after the
        // colour is set.
        ScreenUtils.setStatusBarColor(this, getColor(R.color.yearly_report_2025_green));
        ScreenUtils.applyStatusBarStyle(this);

        // Only YearlyReportCardView children are restyled and any other child is left alone. Each
        // card's bottom share button gets overlap colour 0, the value getBottomOverlapColor
        // returns, and black text.
        ViewGroup container = getCardsLayout().container;
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof YearlyReportCardView) {
                ShareableCard card = (YearlyReportCardView) child;
                card.getBottomShareButton().setBottomOverlapColor(0);
                card.getBottomShareButton().setTextColor(getColor(R.color.always_black));
            }
        }

        ((YearlyReport2025Binding) binding).layoutThanks.image.setImageDrawable(DrawableUtils.getDrawable(R.drawable.bg_yearly_report_2025_2, this));
    }

    @Override
    public final int getStatusBarColor() {
        return getColor(R.color.yearly_report_2025_green);
    }

    @Override
    public final int getCardCornerRadius() {
        return getResources().getDimensionPixelSize(R.dimen.corner_radius_card);
    }

    @Override
    public final CardsLayoutBinding getCardsLayout() {
        // The cards section whose container onCreate walks.
        return ((YearlyReport2025Binding) binding).layoutCards;
    }

    @Override
    public final int getTopBarColor() {
        return getColor(R.color.yearly_report_2025_green);
    }

    @Override
    public final int getCardBackgroundColor() {
        return getColor(R.color.yearly_report_2025_mint);
    }

    @Override
    public final int getBottomOverlapColor() {
        // Transparent overlap, matching what onCreate sets on each card's share button.
        return 0;
    }

    @Override
    public final int getButtonTextColor() {
        return getColor(R.color.always_black);
    }

    @Override
    public final boolean hasCollapsingHeader() {
        return false;
    }
}
