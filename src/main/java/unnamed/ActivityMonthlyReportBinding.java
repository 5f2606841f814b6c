/*
 * Holds every view of the monthly report layout in a final field. These include the app bar header
 * with its image and year-month text, a date overlay with its own navigation, and four basic stat
 * blocks. They also include the report cards with insight blocks, a PDF export area, a
 * notification switch and the scroll view. The constructor only assigns its forty arguments to the
 * fields of the same name. getRoot returns rootLayout, so the report has a CoordinatorLayout as
 * its outermost view.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import net.syravo.views.common.CardsColumnsLayout;
import net.syravo.views.custom.CircleButton2;
import net.syravo.views.custom.MonthlyReportCardView;
import net.syravo.views.insets.InsetAwareNestedScrollView;

/**
 * Binding of activity_monthly_report (built by MonthlyReportActivity.createViewBinding).
 */
public final class ActivityMonthlyReportBinding implements ViewBinding {

    public final CoordinatorLayout rootLayout;
    public final AppBarLayout appBar;
    public final RelativeLayout backgroundHeader;
    /**
     * basicStats1 to basicStats4 share the PinLockOptionBinding type and differ only by their
     * number suffix.
     */
    public final PinLockOptionBinding basicStats1;
    public final PinLockOptionBinding basicStats2;
    public final PinLockOptionBinding basicStats3;
    public final PinLockOptionBinding basicStats4;
    /**
     * There are nine MonthlyReportCardView fields. Field order here is alphabetical and says
     * nothing about where the views sit.
     */
    public final MonthlyReportCardView cardAchievements;
    /**
     * cardAdvancedStatsLink is a nested binding, not a MonthlyReportCardView like the other card
     * fields.
     */
    public final CardAdvancedStatsLinkBinding cardAdvancedStatsLink;
    public final MonthlyReportCardView cardAverageDailyMood;
    /**
     * Each cardInsightBelow field is named after the part it sits under. Eight match a
     * MonthlyReportCardView by name. cardInsightBelowBasic has no card of that name, and
     * cardAchievements has no insight field.
     */
    public final CardInsightBinding cardInsightBelowAverageDailyMood;
    public final CardInsightBinding cardInsightBelowBasic;
    public final CardInsightBinding cardInsightBelowMemories;
    public final CardInsightBinding cardInsightBelowMoodChart;
    public final CardInsightBinding cardInsightBelowMoodCount;
    public final CardInsightBinding cardInsightBelowMoodStability;
    public final CardInsightBinding cardInsightBelowMostInfluentialTags;
    public final CardInsightBinding cardInsightBelowTopGoals;
    public final CardInsightBinding cardInsightBelowTopTrendingTags;
    public final MonthlyReportCardView cardMemories;
    public final MonthlyReportCardView cardMoodChart;
    public final MonthlyReportCardView cardMoodCount;
    public final MonthlyReportCardView cardMoodStability;
    public final MonthlyReportCardView cardMostInfluentialTags;
    public final MonthlyReportCardView cardTopGoals;
    public final MonthlyReportCardView cardTopTrendingTags;
    public final CardsColumnsLayout cardsContainer;
    /**
     * The header and the overlay each have their own previous and next buttons and year-month
     * text. The binding keeps the two sets as separate fields and does not keep them in step.
     */
    public final CircleButton2 iconHeaderNext;
    public final CircleButton2 iconHeaderPrevious;
    public final CircleButton2 iconOverlayNext;
    public final CircleButton2 iconOverlayPrevious;
    public final ImageView imageHeader;
    public final LinearLayout layoutDateOverlay;
    public final RelativeLayout layoutPdfExport;
    /**
     * scaleCardsAnchor is an android.widget.Space, which takes room but draws nothing.
     */
    public final Space scaleCardsAnchor;
    /**
     * The binding adds no scroll listener to this view.
     */
    public final InsetAwareNestedScrollView scrollView;
    /**
     * The binding attaches no listener to this switch.
     */
    public final SwitchCompat switchNotification;
    public final TextView textHeaderYearMonth;
    public final TextView textOverlayYearMonth;
    public final TextView textTitle;

    /**
     * The forty arguments come in the same order as the fields, and many share a type. A call that
     * swaps two insight, card, stat or navigation arguments compiles, yet binds the wrong views.
     */
    public ActivityMonthlyReportBinding(
            CoordinatorLayout rootLayout, AppBarLayout appBar, RelativeLayout backgroundHeader,
            PinLockOptionBinding basicStats1, PinLockOptionBinding basicStats2,
            PinLockOptionBinding basicStats3, PinLockOptionBinding basicStats4,
            MonthlyReportCardView cardAchievements, CardAdvancedStatsLinkBinding cardAdvancedStatsLink,
            MonthlyReportCardView cardAverageDailyMood, CardInsightBinding cardInsightBelowAverageDailyMood,
            CardInsightBinding cardInsightBelowBasic, CardInsightBinding cardInsightBelowMemories,
            CardInsightBinding cardInsightBelowMoodChart, CardInsightBinding cardInsightBelowMoodCount,
            CardInsightBinding cardInsightBelowMoodStability,
            CardInsightBinding cardInsightBelowMostInfluentialTags,
            CardInsightBinding cardInsightBelowTopGoals, CardInsightBinding cardInsightBelowTopTrendingTags,
            MonthlyReportCardView cardMemories, MonthlyReportCardView cardMoodChart,
            MonthlyReportCardView cardMoodCount, MonthlyReportCardView cardMoodStability,
            MonthlyReportCardView cardMostInfluentialTags, MonthlyReportCardView cardTopGoals,
            MonthlyReportCardView cardTopTrendingTags, CardsColumnsLayout cardsContainer,
            CircleButton2 iconHeaderNext, CircleButton2 iconHeaderPrevious, CircleButton2 iconOverlayNext,
            CircleButton2 iconOverlayPrevious, ImageView imageHeader, LinearLayout layoutDateOverlay,
            RelativeLayout layoutPdfExport, Space scaleCardsAnchor, InsetAwareNestedScrollView scrollView,
            SwitchCompat switchNotification, TextView textHeaderYearMonth, TextView textOverlayYearMonth,
            TextView textTitle) {
        this.rootLayout = rootLayout;
        this.appBar = appBar;
        this.backgroundHeader = backgroundHeader;
        this.basicStats1 = basicStats1;
        this.basicStats2 = basicStats2;
        this.basicStats3 = basicStats3;
        this.basicStats4 = basicStats4;
        this.cardAchievements = cardAchievements;
        this.cardAdvancedStatsLink = cardAdvancedStatsLink;
        this.cardAverageDailyMood = cardAverageDailyMood;
        this.cardInsightBelowAverageDailyMood = cardInsightBelowAverageDailyMood;
        this.cardInsightBelowBasic = cardInsightBelowBasic;
        this.cardInsightBelowMemories = cardInsightBelowMemories;
        this.cardInsightBelowMoodChart = cardInsightBelowMoodChart;
        this.cardInsightBelowMoodCount = cardInsightBelowMoodCount;
        this.cardInsightBelowMoodStability = cardInsightBelowMoodStability;
        this.cardInsightBelowMostInfluentialTags = cardInsightBelowMostInfluentialTags;
        this.cardInsightBelowTopGoals = cardInsightBelowTopGoals;
        this.cardInsightBelowTopTrendingTags = cardInsightBelowTopTrendingTags;
        this.cardMemories = cardMemories;
        this.cardMoodChart = cardMoodChart;
        this.cardMoodCount = cardMoodCount;
        this.cardMoodStability = cardMoodStability;
        this.cardMostInfluentialTags = cardMostInfluentialTags;
        this.cardTopGoals = cardTopGoals;
        this.cardTopTrendingTags = cardTopTrendingTags;
        this.cardsContainer = cardsContainer;
        this.iconHeaderNext = iconHeaderNext;
        this.iconHeaderPrevious = iconHeaderPrevious;
        this.iconOverlayNext = iconOverlayNext;
        this.iconOverlayPrevious = iconOverlayPrevious;
        this.imageHeader = imageHeader;
        this.layoutDateOverlay = layoutDateOverlay;
        this.layoutPdfExport = layoutPdfExport;
        this.scaleCardsAnchor = scaleCardsAnchor;
        this.scrollView = scrollView;
        this.switchNotification = switchNotification;
        this.textHeaderYearMonth = textHeaderYearMonth;
        this.textOverlayYearMonth = textOverlayYearMonth;
        this.textTitle = textTitle;
    }

    /**
     * Only rootLayout is returned. Under the ViewBinding contract it is the outermost view of the
     * layout.
     */
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
