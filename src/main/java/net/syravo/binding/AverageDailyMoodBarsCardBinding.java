/*
 * Binds a view tree rooted at a ShadowCardRelativeLayout and exposes its MoodsBarChartView
 * alongside the root. bind checks each required ID in a fixed order and throws a
 * NullPointerException naming the first one missing. The bottom_button include is wrapped with
 * ShareButtonBinding.bind before construction.
 */
package net.syravo.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;
import net.syravo.charts.MoodsBarChartView;
import net.syravo.views.common.ShadowCardRelativeLayout;

public final class AverageDailyMoodBarsCardBinding implements ViewBinding {
  @NonNull
  private final ShadowCardRelativeLayout rootView;

  @NonNull
  public final MoodsBarChartView averageDailyMoodBarsChart;

  private AverageDailyMoodBarsCardBinding(@NonNull ShadowCardRelativeLayout rootView,
      @NonNull MoodsBarChartView averageDailyMoodBarsChart, @NonNull ShareButtonBinding bottomButton,
      @NonNull TextView cardHeader, @NonNull TextView cardSubHeader,
      @NonNull RelativeLayout shareableView) {
    this.rootView = rootView;
    this.averageDailyMoodBarsChart = averageDailyMoodBarsChart;
  }

  @Override
  @NonNull
  public ShadowCardRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No inflate method exists here, so callers pass a tree that is already inflated. Its root must
   * be a ShadowCardRelativeLayout, or the cast in the return throws ClassCastException.
   */
  @NonNull
  public static AverageDailyMoodBarsCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.average_daily_mood_bars_chart;
      MoodsBarChartView averageDailyMoodBarsChart = rootView.findViewById(id);
      if (averageDailyMoodBarsChart == null) {
        break missingId;
      }

      id = R.id.bottom_button;
      View bottomButton = rootView.findViewById(id);
      if (bottomButton == null) {
        break missingId;
      }
      // Runs only after bottom_button passed its null check, so ShareButtonBinding.bind is given a
      // view that exists.
      ShareButtonBinding binding_bottomButton = ShareButtonBinding.bind(bottomButton);

      id = R.id.card_header;
      TextView cardHeader = rootView.findViewById(id);
      if (cardHeader == null) {
        break missingId;
      }

      id = R.id.card_sub_header;
      TextView cardSubHeader = rootView.findViewById(id);
      if (cardSubHeader == null) {
        break missingId;
      }

      id = R.id.shareable_view;
      RelativeLayout shareableView = rootView.findViewById(id);
      if (shareableView == null) {
        break missingId;
      }

      return new AverageDailyMoodBarsCardBinding((ShadowCardRelativeLayout) rootView, averageDailyMoodBarsChart, binding_bottomButton, cardHeader, cardSubHeader, shareableView);
    }
    // Reached only through a break; id still holds the ID whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
