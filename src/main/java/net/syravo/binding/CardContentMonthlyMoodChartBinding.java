/*
 * Gives typed access to the monthly mood chart card: a chart frame, line and swing chart views, a
 * tag combo box, and a chart-type view with a foreground view. inflate builds the layout and
 * delegates to bind. bind checks eight IDs in order, including the left and right buttons, and
 * returns a binding only when all eight are present; otherwise it throws, naming the first missing
 * ID.
 */
package net.syravo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;
import net.syravo.charts.LineChartView;
import net.syravo.charts.SwingChartView;
import net.syravo.views.common.ComboBox;

public final class CardContentMonthlyMoodChartBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FrameLayout chart;

  public final LineChartView moodLineChart;

  public final SwingChartView moodSwingChart;

  public final ComboBox selectTagCb;

  public final RelativeLayout viewChartType;

  /**
   * Typed as plain View, so a view of any class carrying this ID satisfies the lookup.
   */
  public final View viewChartTypeForeground;

  private CardContentMonthlyMoodChartBinding(LinearLayout rootView, FrameLayout chart,
      LinearLayout mainContent, ImageButton monthLeftButton, LineChartView moodLineChart,
      SwingChartView moodSwingChart, ImageButton monthRightButton, ComboBox selectTagCb,
      RelativeLayout viewChartType, View viewChartTypeForeground) {
    this.rootView = rootView;
    this.chart = chart;
    this.moodLineChart = moodLineChart;
    this.moodSwingChart = moodSwingChart;
    this.selectTagCb = selectTagCb;
    this.viewChartType = viewChartType;
    this.viewChartTypeForeground = viewChartTypeForeground;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardContentMonthlyMoodChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflating against the parent gives the root matching layout params; attaching happens only
    // through the addView below, which needs a non-null root.
    View root_ = inflater.inflate(R.layout.card_content_monthly_mood_chart, root, false);
    if(attachToRoot) {
      root.addView(root_);
    }
    return bind(root_);
  }

  @NonNull
  public static CardContentMonthlyMoodChartBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first miss. If every view up to select_tag_cb is found but
    // view_chart_type is not, the break leaves id at R.id.view_chart_type, the message names that
    // entry, and view_chart_type_foreground is never searched.
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when all IDs exist.
      LinearLayout mainContent = (LinearLayout) rootView;
      id = R.id.chart;
      FrameLayout chart = rootView.findViewById(id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.left_button;
      ImageButton monthLeftButton = rootView.findViewById(id);
      if (monthLeftButton == null) {
        break missingId;
      }

      id = R.id.mood_line_chart;
      LineChartView moodLineChart = rootView.findViewById(id);
      if (moodLineChart == null) {
        break missingId;
      }

      id = R.id.mood_swing_chart;
      SwingChartView moodSwingChart = rootView.findViewById(id);
      if (moodSwingChart == null) {
        break missingId;
      }

      id = R.id.right_button;
      ImageButton monthRightButton = rootView.findViewById(id);
      if (monthRightButton == null) {
        break missingId;
      }

      id = R.id.select_tag_cb;
      ComboBox selectTagCb = rootView.findViewById(id);
      if (selectTagCb == null) {
        break missingId;
      }

      id = R.id.view_chart_type;
      RelativeLayout viewChartType = rootView.findViewById(id);
      if (viewChartType == null) {
        break missingId;
      }

      id = R.id.view_chart_type_foreground;
      View viewChartTypeForeground = rootView.findViewById(id);
      if (viewChartTypeForeground == null) {
        break missingId;
      }

      return new CardContentMonthlyMoodChartBinding((LinearLayout) rootView, chart, mainContent,
          monthLeftButton, moodLineChart, moodSwingChart, monthRightButton, selectTagCb,
          viewChartType, viewChartTypeForeground);
    }
    // The resource name of the ID left in id, in package:type/entry form, becomes the text of the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
