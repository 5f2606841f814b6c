/*
 * Builds or wraps the average daily mood card: a LinearLayout root holding a MoodsBarChartView
 * under average_daily_mood_bars_chart. inflate creates the layout, optionally adds it to the
 * parent, and then calls bind. bind looks up that one chart and exposes it as dailyMoodBarsChart.
 */
package net.syravo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;
import net.syravo.charts.MoodsBarChartView;

public final class CardContentAverageDailyMoodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * If the view under the chart id is some other type, the assignment in bind throws
   * ClassCastException instead of taking the missing-view path.
   */
  @NonNull
  public final MoodsBarChartView dailyMoodBarsChart;

  private CardContentAverageDailyMoodBinding(@NonNull LinearLayout rootView,
      @NonNull MoodsBarChartView dailyMoodBarsChart) {
    this.rootView = rootView;
    this.dailyMoodBarsChart = dailyMoodBarsChart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardContentAverageDailyMoodBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The card is inflated unattached so inflate returns it; only the attachToParent branch adds
    // it to parent.
    View root = inflater.inflate(R.layout.card_content_average_daily_mood, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardContentAverageDailyMoodBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // The layout id keeps the average prefix that the field name drops, so searches must use
      // both names.
      id = R.id.average_daily_mood_bars_chart;
      MoodsBarChartView dailyMoodBarsChart;
      dailyMoodBarsChart = rootView.findViewById(id);
      if (dailyMoodBarsChart == null) {
        break missingId;
      }

      return new CardContentAverageDailyMoodBinding((LinearLayout) rootView, dailyMoodBarsChart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
