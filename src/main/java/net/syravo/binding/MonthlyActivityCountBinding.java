/*
 * Binds a card content layout whose LinearLayout root holds a BarChartView and a ComboBox. inflate
 * builds the tree and hands its root to bind. bind casts the root, then requires both children and
 * throws a NullPointerException naming the first one missing.
 */
package net.syravo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;
import net.syravo.charts.BarChartView;
import net.syravo.views.common.ComboBox;

public final class MonthlyActivityCountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarChartView monthlyActivityChart;

  @NonNull
  public final ComboBox selectTagComboBox;

  private MonthlyActivityCountBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout, @NonNull BarChartView monthlyActivityChart,
      @NonNull ComboBox selectTagComboBox) {
    this.rootView = rootView;
    this.monthlyActivityChart = monthlyActivityChart;
    this.selectTagComboBox = selectTagComboBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonthlyActivityCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the three-argument inflate exists here, so callers always choose a parent and whether
    // to attach. When attaching, the parent must be non-null.
    View root = inflater.inflate(R.layout.card_content_yearly_monthly_activity_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonthlyActivityCountBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException before missing children are checked.
    LinearLayout root = (LinearLayout) rootView;
    // A missing view breaks out with its id; the error below names it.
    int id;
    missingId: {
      BarChartView monthlyActivityChart = rootView.findViewById(R.id.monthly_activity_chart);
      if (monthlyActivityChart == null) {
        id = R.id.monthly_activity_chart;
        break missingId;
      }
      // This layout uses the id select_tag_cb, which is also the id OftenTogetherBinding requires
      // for its ComboBox.
      ComboBox selectTagComboBox = rootView.findViewById(R.id.select_tag_cb);
      if (selectTagComboBox == null) {
        id = R.id.select_tag_cb;
        break missingId;
      }
      // The cast root fills both the rootView and rootLayout parameters.
      return new MonthlyActivityCountBinding(root, root, monthlyActivityChart,
          selectTagComboBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
