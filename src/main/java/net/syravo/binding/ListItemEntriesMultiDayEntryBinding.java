/*
 * Builds or wraps a list item with a MaterialCardView root holding a circle image, a header
 * layout, a date text and a container layout for entries. inflate creates the layout, optionally
 * adds it to the parent, and then calls bind. bind checks the four ids in order and exposes each
 * as a public field.
 */
package net.syravo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import net.syravo.R;

public final class ListItemEntriesMultiDayEntryBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView circle;

  /**
   * bind only checks that this layout exists; it says nothing about what children it holds.
   */
  @NonNull
  public final LinearLayout containerEntries;

  /**
   * This is a LinearLayout here, though ListItemEntriesGoalsBinding binds the same header id as a
   * TextView; each lookup is limited to its own root's tree.
   */
  @NonNull
  public final LinearLayout header;

  @NonNull
  public final TextView textDate;

  private ListItemEntriesMultiDayEntryBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView circle, @NonNull LinearLayout containerEntries,
      @NonNull LinearLayout header, @NonNull TextView textDate) {
    this.rootView = rootView;
    this.circle = circle;
    this.containerEntries = containerEntries;
    this.header = header;
    this.textDate = textDate;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemEntriesMultiDayEntryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the MaterialCardView as the returned view, so bind's root cast sees
    // the card, not parent.
    View root = inflater.inflate(R.layout.list_item_entries_multi_day_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemEntriesMultiDayEntryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // circle is tried first, so with every view missing the message names circle.
      id = R.id.circle;
      ImageView circle;
      circle = rootView.findViewById(id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.container_entries;
      LinearLayout containerEntries;
      containerEntries = rootView.findViewById(id);
      if (containerEntries == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header;
      header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate;
      textDate = rootView.findViewById(id);
      if (textDate == null) {
        break missingId;
      }

      // The root cast comes after all four lookups; a non-MaterialCardView root throws
      // ClassCastException only when every child was found.
      return new ListItemEntriesMultiDayEntryBinding((MaterialCardView) rootView, circle,
          containerEntries, header, textDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
