/*
 * Inflates or binds the premium_expired_item layout, a LinearLayout whose only checked child is
 * the feature_name text view, which is exposed as featureName. A missing feature_name makes bind
 * throw a NullPointerException that names it.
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

public final class PremiumExpiredItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView featureName;

  private PremiumExpiredItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView featureName) {
    this.rootView = rootView;
    this.featureName = featureName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * There is no one-argument overload, so callers always state the parent and the attach flag.
   * Passing parent lets the inflater apply layout params from it while the view stays detached
   * until addView.
   */
  @NonNull
  public static PremiumExpiredItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.premium_expired_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumExpiredItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so any failure message from bind names feature_name.
      id = R.id.feature_name;
      TextView featureName = rootView.findViewById(id);
      if (featureName == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new PremiumExpiredItemBinding((LinearLayout) rootView, featureName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
