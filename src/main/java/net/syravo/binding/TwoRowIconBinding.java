/*
 * Binds a RelativeLayout row with a clickable overlay, an icon and two text rows, keeping the
 * overlay and the second text row as fields. bind looks up the four IDs top to bottom and throws
 * on the first missing one.
 */
package net.syravo.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;

public final class TwoRowIconBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final View clickableOverlay;

  public final TextView textSecondRow;

  /**
   * icon and textFirstRow must still exist for bind to succeed, though the binding exposes no
   * field for either.
   */
  private TwoRowIconBinding(RelativeLayout rootView, View clickableOverlay, ImageView icon,
      TextView textFirstRow, TextView textSecondRow) {
    this.rootView = rootView;
    this.clickableOverlay = clickableOverlay;
    this.textSecondRow = textSecondRow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoRowIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order clickable_overlay, icon, text_first_row, text_second_row. If icon
      // and text_second_row are both missing, the message names icon.
      id = R.id.clickable_overlay;
      View clickableOverlay = rootView.findViewById(id);
      if (clickableOverlay == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text_first_row;
      TextView textFirstRow = rootView.findViewById(id);
      if (textFirstRow == null) {
        break missingId;
      }

      id = R.id.text_second_row;
      TextView textSecondRow = rootView.findViewById(id);
      if (textSecondRow == null) {
        break missingId;
      }

      return new TwoRowIconBinding((RelativeLayout) rootView, clickableOverlay, icon, textFirstRow, textSecondRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
