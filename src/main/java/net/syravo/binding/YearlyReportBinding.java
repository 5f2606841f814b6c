/*
 * Binds the yearly report screen, a CoordinatorLayout holding a collapsing app bar header plus a
 * series of stats cards and banners. inflate builds the layout and passes its root to bind. bind
 * looks up twenty-two IDs in a fixed order and turns eight card includes into nested bindings as
 * soon as each is found. The first missing ID stops the walk with a NullPointerException naming
 * it; otherwise the root is cast and the app bar parts, two banners and the card bindings are
 * exposed.
 */
package net.syravo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import net.syravo.R;
import net.syravo.views.common.SyravoBanner;

public final class YearlyReportBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final RelativeLayout achievement;

  public final AppBarLayout appBar;

  /**
   * Card binding for the average_daily_mood include; callers reach that card's views through this
   * object rather than through the report root.
   */
  public final AverageDailyMoodBarsCardBinding averageDailyMood;

  public final SyravoBanner bannerAdvancedStats1;

  public final SyravoBanner bannerAdvancedStats2;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final StatsBoxesCardBinding glance;

  public final TextView headerText;

  public final FrameLayout imageLayout;

  public final MoodChartCardBinding moodChart;

  public final HalfPieChartCardBinding moodCount;

  public final IconCardBinding rating;

  public final CardWithTagsBinding topActivities;

  /**
   * Bound with ShareableCardBinding.bind on the top_goals subtree. That include must itself
   * contain bottom_button, card_header, card_sub_header, content and shareable_view, or the whole
   * report bind fails.
   */
  public final ShareableCardBinding topGoals;

  /**
   * Bound with YearInPixelsCardBinding.bind, which in turn builds ShareButtonBinding and
   * MoodGroupStatsBinding. The year_in_pixels include must therefore carry all seven IDs that card
   * checks.
   */
  public final YearInPixelsCardBinding yearInPixels;

  private YearlyReportBinding(CoordinatorLayout rootView, RelativeLayout achievement,
      AppBarLayout appBar, AverageDailyMoodBarsCardBinding averageDailyMood, LinearLayout badge,
      SyravoBanner bannerAdvancedStats1, SyravoBanner bannerAdvancedStats2,
      CollapsingToolbarLayout collapsingToolbar, StatsBoxesCardBinding glance, Toolbar header,
      ImageView headerBackIcon, LinearLayout headerBig, LinearLayout headerClickable,
      TextView headerText, ImageView image, FrameLayout imageLayout, MoodChartCardBinding moodChart,
      HalfPieChartCardBinding moodCount, ImageView overlay, IconCardBinding rating,
      CardWithTagsBinding topActivities, ShareableCardBinding topGoals,
      YearInPixelsCardBinding yearInPixels) {
    this.rootView = rootView;
    this.achievement = achievement;
    this.appBar = appBar;
    this.averageDailyMood = averageDailyMood;
    this.bannerAdvancedStats1 = bannerAdvancedStats1;
    this.bannerAdvancedStats2 = bannerAdvancedStats2;
    this.collapsingToolbar = collapsingToolbar;
    this.glance = glance;
    this.headerText = headerText;
    this.imageLayout = imageLayout;
    this.moodChart = moodChart;
    this.moodCount = moodCount;
    this.rating = rating;
    this.topActivities = topActivities;
    this.topGoals = topGoals;
    this.yearInPixels = yearInPixels;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YearlyReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root is returned without layout params built from its
    // own layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YearlyReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the new CoordinatorLayout root rather than
    // parent, while a non-null parent still supplies matching layout params.
    View root = inflater.inflate(R.layout.activity_yearly_report, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YearlyReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow alphabetical ID order. id is overwritten before each lookup, so each break
      // reaches the failure path with the ID that was being searched for.
      id = R.id.achievement;
      RelativeLayout achievement = rootView.findViewById(id);
      if (achievement == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.average_daily_mood;
      View averageDailyMood = rootView.findViewById(id);
      if (averageDailyMood == null) {
        break missingId;
      }
      // The nested binding is built as soon as the view is found. An exception from it ends bind
      // before later IDs such as badge are checked, and the missing-ID path below is not reached.
      AverageDailyMoodBarsCardBinding binding_averageDailyMood = AverageDailyMoodBarsCardBinding.bind(averageDailyMood);

      // badge, header, header_back_icon, header_big, header_clickable, image and overlay must
      // exist for bind to succeed, though they have no public field.
      id = R.id.badge;
      LinearLayout badge = rootView.findViewById(id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.banner_advanced_stats_1;
      SyravoBanner bannerAdvancedStats1 = rootView.findViewById(id);
      if (bannerAdvancedStats1 == null) {
        break missingId;
      }

      id = R.id.banner_advanced_stats_2;
      SyravoBanner bannerAdvancedStats2 = rootView.findViewById(id);
      if (bannerAdvancedStats2 == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.glance;
      View glance = rootView.findViewById(id);
      if (glance == null) {
        break missingId;
      }
      StatsBoxesCardBinding binding_glance = StatsBoxesCardBinding.bind(glance);

      id = R.id.header;
      Toolbar header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_back_icon;
      ImageView headerBackIcon = rootView.findViewById(id);
      if (headerBackIcon == null) {
        break missingId;
      }

      id = R.id.header_big;
      LinearLayout headerBig = rootView.findViewById(id);
      if (headerBig == null) {
        break missingId;
      }

      id = R.id.header_clickable;
      LinearLayout headerClickable = rootView.findViewById(id);
      if (headerClickable == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerText = rootView.findViewById(id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_layout;
      FrameLayout imageLayout = rootView.findViewById(id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.mood_chart;
      View moodChart = rootView.findViewById(id);
      if (moodChart == null) {
        break missingId;
      }
      MoodChartCardBinding binding_moodChart = MoodChartCardBinding.bind(moodChart);

      id = R.id.mood_count;
      View moodCount = rootView.findViewById(id);
      if (moodCount == null) {
        break missingId;
      }
      HalfPieChartCardBinding binding_moodCount = HalfPieChartCardBinding.bind(moodCount);

      id = R.id.overlay;
      ImageView overlay = rootView.findViewById(id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.rating;
      View rating = rootView.findViewById(id);
      if (rating == null) {
        break missingId;
      }
      IconCardBinding binding_rating = IconCardBinding.bind(rating);

      id = R.id.top_activities;
      View topActivities = rootView.findViewById(id);
      if (topActivities == null) {
        break missingId;
      }
      CardWithTagsBinding binding_topActivities = CardWithTagsBinding.bind(topActivities);

      id = R.id.top_goals;
      View topGoals = rootView.findViewById(id);
      if (topGoals == null) {
        break missingId;
      }
      // Suppose the share button binds and both headers exist but content is missing inside
      // top_goals. ShareableCardBinding.bind then throws naming content, not top_goals, and
      // year_in_pixels is never looked up.
      ShareableCardBinding binding_topGoals = ShareableCardBinding.bind(topGoals);

      id = R.id.year_in_pixels;
      View yearInPixels = rootView.findViewById(id);
      if (yearInPixels == null) {
        break missingId;
      }
      YearInPixelsCardBinding binding_yearInPixels = YearInPixelsCardBinding.bind(yearInPixels);

      // The cast to CoordinatorLayout happens last, after all lookups and nested binds. A wrong
      // root type surfaces as ClassCastException only when every ID is present.
      return new YearlyReportBinding((CoordinatorLayout) rootView, achievement, appBar,
          binding_averageDailyMood, badge, bannerAdvancedStats1, bannerAdvancedStats2,
          collapsingToolbar, binding_glance, header, headerBackIcon, headerBig, headerClickable,
          headerText, image, imageLayout, binding_moodChart, binding_moodCount, overlay,
          binding_rating, binding_topActivities, binding_topGoals, binding_yearInPixels);
    }
    // getResourceName turns the failing integer ID into a readable package:id/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
