/*
 * Binds a LinearLayout that holds a three-bar indicator and two text views, a label and a
 * percentage. The bar group is wrapped by BarsBinding, so its own children are checked as part of
 * this bind; the first view not found, at either level, ends binding with an exception naming its
 * ID.
 */
package net.syravo.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;

public final class ConfidenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarsBinding confidence;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView percentage;

  private ConfidenceBinding(@NonNull LinearLayout rootView, @NonNull BarsBinding confidence,
      @NonNull TextView label, @NonNull TextView percentage) {
    this.rootView = rootView;
    this.confidence = confidence;
    this.label = label;
    this.percentage = percentage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfidenceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.confidence;
      View confidence = rootView.findViewById(id);
      if (confidence == null) {
        break missingId;
      }
      // If the confidence view lacks bar_1, bar_2 or bar_3, BarsBinding throws here and label and
      // percentage are never checked.
      BarsBinding binding_confidence = BarsBinding.bind(confidence);

      id = R.id.label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.percentage;
      TextView percentage = rootView.findViewById(id);
      if (percentage == null) {
        break missingId;
      }

      // Returned only when all three lookups succeeded.
      return new ConfidenceBinding((LinearLayout) rootView, binding_confidence, label, percentage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
