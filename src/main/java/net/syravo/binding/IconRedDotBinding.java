/*
 * Binds a RelativeLayout tree holding an ImageView with ID icon and a view with ID red_dot, and
 * exposes both as final fields once both are found.
 */
package net.syravo.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;

public final class IconRedDotBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View redDot;

  private IconRedDotBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull View redDot) {
    this.rootView = rootView;
    this.icon = icon;
    this.redDot = redDot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up icon before red_dot, so if both are missing, the exception names icon, because the
   * first break ends the block.
   */
  @NonNull
  public static IconRedDotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.red_dot;
      View redDot = rootView.findViewById(id);
      if (redDot == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new IconRedDotBinding((RelativeLayout) rootView, icon, redDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
