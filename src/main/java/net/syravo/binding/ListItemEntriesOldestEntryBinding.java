/*
 * Binds the oldest-entry list item: an emoji text, a spacer view and a "let's make history" text.
 * inflate builds the layout and passes its root to bind. bind checks the three IDs in order and
 * throws, naming the first one absent.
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

public final class ListItemEntriesOldestEntryBinding implements ViewBinding {
  private final LinearLayout rootView;

  @NonNull
  public final TextView emoji;

  @NonNull
  public final View space;

  @NonNull
  public final TextView textLetsMakeHistory;

  private ListItemEntriesOldestEntryBinding(@NonNull LinearLayout rootView, @NonNull TextView emoji,
      @NonNull View space, @NonNull TextView textLetsMakeHistory) {
    this.rootView = rootView;
    this.emoji = emoji;
    this.space = space;
    this.textLetsMakeHistory = textLetsMakeHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemEntriesOldestEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create layout params; the item is attached through addView when
    // requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_entries_oldest_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemEntriesOldestEntryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emoji;
      TextView emoji = rootView.findViewById(id);
      if (emoji == null) {
        break missingId;
      }

      id = R.id.space;
      // Typed as plain View, so a view of any class with this ID passes the check.
      View space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.text_lets_make_history;
      TextView textLetsMakeHistory = rootView.findViewById(id);
      if (textLetsMakeHistory == null) {
        break missingId;
      }

      // The cast to LinearLayout happens after all three lookups, so a different root type throws
      // ClassCastException here.
      return new ListItemEntriesOldestEntryBinding((LinearLayout) rootView, emoji, space,
          textLetsMakeHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
