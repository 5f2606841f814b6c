/*
 * Wraps a RelativeLayout root holding two image views so callers can reach the background image
 * through a field. bind looks the views up in order and either builds the binding or throws a
 * NullPointerException naming the first ID it could not find.
 */
package net.syravo.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;

/**
 * Only the background image is exposed, yet bind also requires badge_syravo_foreground, so the
 * layout must keep both.
 */
public final class BadgeBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView badgeSyravoBackground;

  private BadgeBinding(RelativeLayout rootView, ImageView badgeSyravoBackground,
      ImageView badgeSyravoForeground) {
    this.rootView = rootView;
    this.badgeSyravoBackground = badgeSyravoBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BadgeBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is an early exit: each break skips the return and falls through to the
    // error path with id still holding the ID that failed.
    missingId: {
      id = R.id.badge_syravo_background;
      ImageView badgeSyravoBackground = rootView.findViewById(id);
      if (badgeSyravoBackground == null) {
        break missingId;
      }

      id = R.id.badge_syravo_foreground;
      ImageView badgeSyravoForeground = rootView.findViewById(id);
      if (badgeSyravoForeground == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after both images are found, so a wrong root type
      // raises ClassCastException instead of the missing-ID error.
      return new BadgeBinding((RelativeLayout) rootView, badgeSyravoBackground, badgeSyravoForeground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
