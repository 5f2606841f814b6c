/*
 * Binds a layout that is a single MoodsBarChartView with no children to look up. inflate builds it
 * and passes it to bind. bind casts the root and uses it both as the root and as the chart.
 */
package net.syravo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;
import net.syravo.charts.MoodsBarChartView;

public final class YearlyAverageMoodBinding implements ViewBinding {
  @NonNull
  private final MoodsBarChartView rootView;

  private YearlyAverageMoodBinding(@NonNull MoodsBarChartView rootView,
      @NonNull MoodsBarChartView moodsBarChartView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MoodsBarChartView getRoot() {
    return rootView;
  }

  @NonNull
  public static YearlyAverageMoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching gives the chart layout params. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.card_content_yearly_average_monthly_mood, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YearlyAverageMoodBinding bind(@NonNull View rootView) {
    // A null rootView gets an explicit NullPointerException with the message rootView, despite the
    // @NonNull annotation on the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the root is not a MoodsBarChartView, this cast throws ClassCastException.
    MoodsBarChartView moodsBarChartView = (MoodsBarChartView) rootView;

    return new YearlyAverageMoodBinding((MoodsBarChartView) rootView, moodsBarChartView);
  }
}
