/*
 * Binds the statistics screen layout, whose root is itself a ScrollView, and exposes every child
 * it resolves as a public field. inflate builds the layout and hands the root to bind. bind checks
 * fifteen child IDs in order and throws on the first absent one, then casts the root and builds
 * the binding. The scrollView field and getRoot return the same object.
 */
package net.syravo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;
import net.syravo.views.common.SyravoBanner;
import net.syravo.views.custom.RectangleButton;
import net.syravo.views.custom.StatsCardView;

/**
 * Class to simplify view access.
 */
public final class FragmentStatsBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is identical to scrollView, because bind casts the same root for both.
   */
  @NonNull private final ScrollView rootView;

  /**
   * Most fields are StatsCardView cards. Each is non-null after construction, since bind will not
   * build the binding while any of them is absent.
   */
  @NonNull public final StatsCardView achievementsCard;

  @NonNull public final StatsCardView activityCountCard;

  @NonNull public final StatsCardView averageDailyMoodCard;

  @NonNull public final SyravoBanner bannerAdvancedStats;

  @NonNull public final SyravoBanner bannerGoals;

  @NonNull public final RectangleButton buttonYearlyStats;

  @NonNull public final StatsCardView createGoalCard;

  @NonNull public final StatsCardView daysInRowCard;

  @NonNull public final StatsCardView longestBestDayStreakCard;

  @NonNull public final StatsCardView monthlyMoodCard;

  @NonNull public final StatsCardView moodCountCard;

  @NonNull public final StatsCardView moodStabilityCard;

  /**
   * A FrameLayout container. bind only checks that it exists and adds no children to it.
   */
  @NonNull public final FrameLayout nativeAdPlaceholder;

  @NonNull public final StatsCardView oftenTogetherCard;

  @NonNull public final ImageView pictureYearlyStats;

  /**
   * Not a child: this is the root view again, cast separately in bind.
   */
  @NonNull public final ScrollView scrollView;

  /**
   * Parameters follow alphabetical ID order, matching the argument order in bind. Ten of them
   * share the StatsCardView type, so swapping two would compile and silently mix up cards.
   */
  private FragmentStatsBinding(@NonNull ScrollView rootView,
      @NonNull StatsCardView achievementsCard, @NonNull StatsCardView activityCountCard,
      @NonNull StatsCardView averageDailyMoodCard, @NonNull SyravoBanner bannerAdvancedStats,
      @NonNull SyravoBanner bannerGoals, @NonNull RectangleButton buttonYearlyStats,
      @NonNull StatsCardView createGoalCard, @NonNull StatsCardView daysInRowCard,
      @NonNull StatsCardView longestBestDayStreakCard, @NonNull StatsCardView monthlyMoodCard,
      @NonNull StatsCardView moodCountCard, @NonNull StatsCardView moodStabilityCard,
      @NonNull FrameLayout nativeAdPlaceholder, @NonNull StatsCardView oftenTogetherCard,
      @NonNull ImageView pictureYearlyStats, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.achievementsCard = achievementsCard;
    this.activityCountCard = activityCountCard;
    this.averageDailyMoodCard = averageDailyMoodCard;
    this.bannerAdvancedStats = bannerAdvancedStats;
    this.bannerGoals = bannerGoals;
    this.buttonYearlyStats = buttonYearlyStats;
    this.createGoalCard = createGoalCard;
    this.daysInRowCard = daysInRowCard;
    this.longestBestDayStreakCard = longestBestDayStreakCard;
    this.monthlyMoodCard = monthlyMoodCard;
    this.moodCountCard = moodCountCard;
    this.moodStabilityCard = moodStabilityCard;
    this.nativeAdPlaceholder = nativeAdPlaceholder;
    this.oftenTogetherCard = oftenTogetherCard;
    this.pictureYearlyStats = pictureYearlyStats;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false uses the parent only for layout params; attaching is done by the branch
    // below.
    View root = inflater.inflate(R.layout.fragment_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatsBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so the failure path can name it.
    int id;
    missingId: {
      // Lookups run in alphabetical ID order. When several are missing, the earliest in this order
      // is the one reported.
      id = R.id.achievements_card;
      StatsCardView achievementsCard = rootView.findViewById(id);
      if (achievementsCard == null) {
        break missingId;
      }

      id = R.id.activity_count_card;
      StatsCardView activityCountCard = rootView.findViewById(id);
      if (activityCountCard == null) {
        break missingId;
      }

      id = R.id.average_daily_mood_card;
      StatsCardView averageDailyMoodCard = rootView.findViewById(id);
      if (averageDailyMoodCard == null) {
        break missingId;
      }

      id = R.id.banner_advanced_stats;
      // Banner views are resolved by exact class. A different class under this ID throws
      // ClassCastException at the assignment instead of breaking out of the block.
      SyravoBanner bannerAdvancedStats = rootView.findViewById(id);
      if (bannerAdvancedStats == null) {
        break missingId;
      }

      id = R.id.banner_goals;
      SyravoBanner bannerGoals = rootView.findViewById(id);
      if (bannerGoals == null) {
        break missingId;
      }

      id = R.id.button_yearly_stats;
      // RectangleButton is a custom class, so the layout must declare it under button_yearly_stats
      // for this lookup to pass.
      RectangleButton buttonYearlyStats = rootView.findViewById(id);
      if (buttonYearlyStats == null) {
        break missingId;
      }

      id = R.id.create_goal_card;
      StatsCardView createGoalCard = rootView.findViewById(id);
      if (createGoalCard == null) {
        break missingId;
      }

      id = R.id.days_in_row_card;
      StatsCardView daysInRowCard = rootView.findViewById(id);
      if (daysInRowCard == null) {
        break missingId;
      }

      id = R.id.longest_best_day_streak_card;
      StatsCardView longestBestDayStreakCard = rootView.findViewById(id);
      if (longestBestDayStreakCard == null) {
        break missingId;
      }

      id = R.id.monthly_mood_card;
      StatsCardView monthlyMoodCard = rootView.findViewById(id);
      if (monthlyMoodCard == null) {
        break missingId;
      }

      id = R.id.mood_count_card;
      StatsCardView moodCountCard = rootView.findViewById(id);
      if (moodCountCard == null) {
        break missingId;
      }

      id = R.id.mood_stability_card;
      StatsCardView moodStabilityCard = rootView.findViewById(id);
      if (moodStabilityCard == null) {
        break missingId;
      }

      id = R.id.native_ad_placeholder;
      FrameLayout nativeAdPlaceholder = rootView.findViewById(id);
      if (nativeAdPlaceholder == null) {
        break missingId;
      }

      id = R.id.often_together_card;
      StatsCardView oftenTogetherCard = rootView.findViewById(id);
      if (oftenTogetherCard == null) {
        break missingId;
      }

      id = R.id.picture_yearly_stats;
      ImageView pictureYearlyStats = rootView.findViewById(id);
      if (pictureYearlyStats == null) {
        break missingId;
      }

      // The scroll view is the root itself. It is cast only after all child lookups, so a root of
      // the wrong type fails only once every child ID has been found.
      ScrollView scrollView = (ScrollView) rootView;

      // rootView is cast again for the first argument. Both casts yield the same reference.
      return new FragmentStatsBinding((ScrollView) rootView, achievementsCard, activityCountCard,
          averageDailyMoodCard, bannerAdvancedStats, bannerGoals, buttonYearlyStats,
          createGoalCard, daysInRowCard, longestBestDayStreakCard, monthlyMoodCard,
          moodCountCard, moodStabilityCard, nativeAdPlaceholder, oftenTogetherCard,
          pictureYearlyStats, scrollView);
    }
    // Only reached through a break. The message uses the resource name of whichever ID id held at
    // that point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
