/*
 * Binds the mood-count card to typed fields: a half-pie chart, a stats container and a text view
 * for the total number of moods. inflate creates the layout and forwards its root to bind. bind
 * looks up the three IDs in order and throws, naming the first one absent.
 */
package net.syravo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;
import net.syravo.charts.HalfPieChart;

public final class CardContentMoodCountBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final HalfPieChart moodCountHalfPieChart;

  public final LinearLayout moodStatsView;

  public final TextView textTotalNumberOfMoods;

  private CardContentMoodCountBinding(LinearLayout rootView,
      HalfPieChart moodCountHalfPieChart, LinearLayout moodStatsView,
      TextView textTotalNumberOfMoods) {
    this.rootView = rootView;
    this.moodCountHalfPieChart = moodCountHalfPieChart;
    this.moodStatsView = moodStatsView;
    this.textTotalNumberOfMoods = textTotalNumberOfMoods;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardContentMoodCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with the parent only to derive layout params; the view joins the parent solely
    // through addView, so attachToRoot true needs a non-null root.
    View root_ = inflater.inflate(R.layout.card_content_mood_count, root, false);
    if(attachToRoot) {
      root.addView(root_);
    }
    return bind(root_);
  }

  @NonNull
  public static CardContentMoodCountBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup jumps past the return to the throw while id still holds the ID that failed,
    // so the message names the first missing view.
    missingId: {
      id = R.id.mood_count_half_pie_chart;
      HalfPieChart moodCountHalfPieChart = rootView.findViewById(id);
      if (moodCountHalfPieChart == null) {
        break missingId;
      }

      id = R.id.mood_stats_view;
      LinearLayout moodStatsView = rootView.findViewById(id);
      if (moodStatsView == null) {
        break missingId;
      }

      id = R.id.text_total_number_of_moods;
      TextView textTotalNumberOfMoods = rootView.findViewById(id);
      if (textTotalNumberOfMoods == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three lookups succeed; any other root type
      // throws ClassCastException here.
      return new CardContentMoodCountBinding((LinearLayout) rootView, moodCountHalfPieChart,
          moodStatsView, textTotalNumberOfMoods);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
