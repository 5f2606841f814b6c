/*
 * Wraps a layout that consists of a single ImageView root with no children to look up. bind needs
 * only the root view itself. A null argument and a root that is not an ImageView are its only
 * failure cases.
 */
package net.syravo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;

/**
 * Class to simplify view access.
 */
public final class ViewStatsCardShareIconBinding implements ViewBinding {
  @NonNull private final ImageView rootView;

  private ViewStatsCardShareIconBinding(@NonNull ImageView rootView, @NonNull ImageView icon) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStatsCardShareIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_stats_card_share_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStatsCardShareIconBinding bind(@NonNull View rootView) {
    // This explicit check stands in for the per-ID lookups the other bindings use, and fails with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same ImageView is passed as both the root and the icon argument, and getRoot returns it.
    return new ViewStatsCardShareIconBinding((ImageView) rootView, (ImageView) rootView);
  }
}
