/*
 * Looks up four views under a given root (a background, a clickable RelativeLayout, an icon and a
 * ripple) and holds them as public fields. bind resolves them in a fixed order and stops at the
 * first missing one, reporting it by resource name.
 */
package net.syravo.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;

public final class ClickableIconBinding implements ViewBinding {
  private final View rootView;

  public final View background;

  public final RelativeLayout clickable;

  public final ImageView icon;

  public final View ripple;

  private ClickableIconBinding(View rootView, View background, RelativeLayout clickable,
      ImageView icon, View ripple) {
    this.rootView = rootView;
    this.background = background;
    this.clickable = clickable;
    this.icon = icon;
    this.ripple = ripple;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ClickableIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.background;
      View background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.clickable;
      RelativeLayout clickable = rootView.findViewById(id);
      if (clickable == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ripple;
      View ripple = rootView.findViewById(id);
      if (ripple == null) {
        break missingId;
      }

      // The root is kept as a plain View with no cast, so any view type works as root as long as
      // all four IDs resolve on it or below it.
      return new ClickableIconBinding(rootView, background, clickable, icon, ripple);
    }
    // If clickable is missing, id still holds R.id.clickable, so the message ends with
    // id/clickable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
