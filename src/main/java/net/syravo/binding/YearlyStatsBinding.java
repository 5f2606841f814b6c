/*
 * Binds the yearly stats screen: a RelativeLayout root with a year picker bar, a banner, a bottom
 * banner box and eight StatsCardView cards. inflate builds the layout and hands the root to bind.
 * bind checks eleven IDs in order, casts the root partway through, and binds the year bar through
 * DatePickerBinding. The cards and the bottom banner box are exposed; the banner and year bar are
 * required but not exposed.
 */
package net.syravo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;
import net.syravo.views.common.SyravoBanner;
import net.syravo.views.custom.StatsCardView;

public final class YearlyStatsBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final FrameLayout bottomBannerBox;

  public final StatsCardView cardActivityCount;

  public final StatsCardView cardAverageDailyMood;

  public final StatsCardView cardLongestBestDayStreak;

  public final StatsCardView cardMonthlyActivityCount;

  public final StatsCardView cardMonthlyMoodBars;

  public final StatsCardView cardMoodCount;

  public final StatsCardView cardOftenTogether;

  public final StatsCardView cardYearInPixels;

  /**
   * bannerYearlyReport, rootLayout and yearBar must be present for bind to succeed but have no
   * public field, so the binding guarantees only that they exist.
   */
  private YearlyStatsBinding(RelativeLayout rootView, SyravoBanner bannerYearlyReport,
      FrameLayout bottomBannerBox, StatsCardView cardActivityCount,
      StatsCardView cardAverageDailyMood, StatsCardView cardLongestBestDayStreak,
      StatsCardView cardMonthlyActivityCount, StatsCardView cardMonthlyMoodBars,
      StatsCardView cardMoodCount, StatsCardView cardOftenTogether,
      StatsCardView cardYearInPixels, RelativeLayout rootLayout,
      DatePickerBinding yearBar) {
    this.rootView = rootView;
    this.bottomBannerBox = bottomBannerBox;
    this.cardActivityCount = cardActivityCount;
    this.cardAverageDailyMood = cardAverageDailyMood;
    this.cardLongestBestDayStreak = cardLongestBestDayStreak;
    this.cardMonthlyActivityCount = cardMonthlyActivityCount;
    this.cardMonthlyMoodBars = cardMonthlyMoodBars;
    this.cardMoodCount = cardMoodCount;
    this.cardOftenTogether = cardOftenTogether;
    this.cardYearInPixels = cardYearInPixels;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YearlyStatsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root is returned without layout params built from its
    // own layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YearlyStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the new root instead of parent; attaching, when
    // asked for, is done right after.
    View root = inflater.inflate(R.layout.activity_yearly_stats, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent makes addView throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YearlyStatsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner_yearly_report;
      SyravoBanner bannerYearlyReport = rootView.findViewById(id);
      if (bannerYearlyReport == null) {
        break missingId;
      }

      id = R.id.bottom_banner_box;
      FrameLayout bottomBannerBox = rootView.findViewById(id);
      if (bottomBannerBox == null) {
        break missingId;
      }

      id = R.id.card_activity_count;
      StatsCardView cardActivityCount = rootView.findViewById(id);
      if (cardActivityCount == null) {
        break missingId;
      }

      id = R.id.card_average_daily_mood;
      StatsCardView cardAverageDailyMood = rootView.findViewById(id);
      if (cardAverageDailyMood == null) {
        break missingId;
      }

      id = R.id.card_longest_best_day_streak;
      StatsCardView cardLongestBestDayStreak = rootView.findViewById(id);
      if (cardLongestBestDayStreak == null) {
        break missingId;
      }

      id = R.id.card_monthly_activity_count;
      StatsCardView cardMonthlyActivityCount = rootView.findViewById(id);
      if (cardMonthlyActivityCount == null) {
        break missingId;
      }

      id = R.id.card_monthly_mood_bars;
      StatsCardView cardMonthlyMoodBars = rootView.findViewById(id);
      if (cardMonthlyMoodBars == null) {
        break missingId;
      }

      id = R.id.card_mood_count;
      StatsCardView cardMoodCount = rootView.findViewById(id);
      if (cardMoodCount == null) {
        break missingId;
      }

      id = R.id.card_often_together;
      StatsCardView cardOftenTogether = rootView.findViewById(id);
      if (cardOftenTogether == null) {
        break missingId;
      }

      id = R.id.card_year_in_pixels;
      StatsCardView cardYearInPixels = rootView.findViewById(id);
      if (cardYearInPixels == null) {
        break missingId;
      }

      // The root is cast here, before year_bar is looked up. A root that is not a RelativeLayout
      // therefore throws ClassCastException even when year_bar is missing, and the same object
      // later fills both the root and the rootLayout argument.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.year_bar;
      View yearBar = rootView.findViewById(id);
      if (yearBar == null) {
        break missingId;
      }
      // DatePickerBinding.bind requires arrow_next, arrow_previous and date_text inside the
      // year_bar subtree and casts that subtree to LinearLayout, so a year bar with another root
      // type fails here.
      DatePickerBinding binding_yearBar = DatePickerBinding.bind(yearBar);

      return new YearlyStatsBinding(rootLayout, bannerYearlyReport, bottomBannerBox, cardActivityCount, cardAverageDailyMood, cardLongestBestDayStreak, cardMonthlyActivityCount, cardMonthlyMoodBars, cardMoodCount, cardOftenTogether, cardYearInPixels, rootLayout, binding_yearBar);
    }
    // Example: a layout missing card_mood_count fails after seven successful lookups with id still
    // R.id.card_mood_count. The message ends in id/card_mood_count, and neither the root cast nor
    // year_bar is reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
