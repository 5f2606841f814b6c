/*
 * Wraps an inflated mood-stability card layout whose root is a RelativeLayout, and gives typed
 * access to its chart view and two value text views. Callers either call inflate, which builds the
 * layout and then runs bind, or call bind directly on an existing root. bind checks each required
 * child ID in turn and throws, naming the first one that is absent.
 */
package net.syravo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;
import net.syravo.charts.MoodStabilityChartView;

/**
 * Class to simplify view access.
 */
public final class CardContentMoodStabilityBinding implements ViewBinding {
  /**
   * Same object as the view handed to bind; getRoot returns it.
   */
  @NonNull private final RelativeLayout rootView;

  @NonNull public final MoodStabilityChartView chartView;

  @NonNull public final TextView valueMaxStability;

  @NonNull public final TextView valueStability;

  private CardContentMoodStabilityBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootLayout, @NonNull MoodStabilityChartView chartView,
      @NonNull LinearLayout valueBox, @NonNull TextView valueMaxStability,
      @NonNull TextView valueStability) {
    this.rootView = rootView;
    this.chartView = chartView;
    this.valueMaxStability = valueMaxStability;
    this.valueStability = valueStability;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardContentMoodStabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // but leaves attaching to the next step.
    View root = inflater.inflate(R.layout.card_content_mood_stability, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardContentMoodStabilityBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root of another type fails with ClassCastException
    // even when child IDs are also missing.
    RelativeLayout rootLayout = (RelativeLayout) rootView;
    int id;
    missingId: {
      id = R.id.chart_view;
      MoodStabilityChartView chartView = rootView.findViewById(id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.value_box;
      LinearLayout valueBox = rootView.findViewById(id);
      if (valueBox == null) {
        break missingId;
      }

      id = R.id.value_max_stability;
      TextView valueMaxStability = rootView.findViewById(id);
      if (valueMaxStability == null) {
        break missingId;
      }

      id = R.id.value_stability;
      TextView valueStability = rootView.findViewById(id);
      if (valueStability == null) {
        break missingId;
      }

      return new CardContentMoodStabilityBinding(rootLayout, rootLayout, chartView, valueBox,
          valueMaxStability, valueStability);
    }
    // id still holds the value set just before the failed lookup, so getResourceName reports that
    // view, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
