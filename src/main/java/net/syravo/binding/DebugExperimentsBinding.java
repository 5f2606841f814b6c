/*
 * Binds the activity_debug_experiments layout, whose root must be a RelativeLayout. inflate builds
 * the view tree and hands its root to bind. bind looks up the one required child,
 * R.id.item_entries_list_premium_banner, and wraps it together with the root. If that child is
 * absent, bind throws a NullPointerException naming the resource.
 */
package net.syravo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;

public final class DebugExperimentsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout premiumBanner;

  private DebugExperimentsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout premiumBanner, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.premiumBanner = premiumBanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugExperimentsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugExperimentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets it supply layout params but returns the inflated
    // root, which is what bind needs. Inflating with true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_debug_experiments, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugExperimentsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id; the error below names it.
    int id;
    missingId: {
      RelativeLayout premiumBanner = rootView.findViewById(R.id.item_entries_list_premium_banner);
      if (premiumBanner == null) {
        id = R.id.item_entries_list_premium_banner;
        break missingId;
      }
      RelativeLayout root = (RelativeLayout) rootView;
      // The cast root fills both root arguments.
      return new DebugExperimentsBinding(root, premiumBanner, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
