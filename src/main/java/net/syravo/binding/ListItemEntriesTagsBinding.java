/*
 * Binds a list row for a tag entry: a LinearLayout root holding an icon, a dot view and a name
 * label. bind resolves the three children in order and throws on the first missing ID. inflate
 * builds the row and forwards it to bind.
 */
package net.syravo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;

/**
 * Class to simplify view access.
 */
public final class ListItemEntriesTagsBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to LinearLayout, so any other root type raises
   * ClassCastException.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final ImageView icon;

  /**
   * Typed as a plain View, so any view class the layout puts under tag_dot satisfies the lookup.
   */
  @NonNull public final View tagDot;

  @NonNull public final TextView textName;

  private ListItemEntriesTagsBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull View tagDot, @NonNull TextView textName) {
    this.rootView = rootView;
    this.icon = icon;
    this.tagDot = tagDot;
    this.textName = textName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemEntriesTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_entries_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemEntriesTagsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tag_dot;
      View tagDot = rootView.findViewById(id);
      if (tagDot == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = rootView.findViewById(id);
      if (textName == null) {
        break missingId;
      }

      // The cast happens after all lookups, so missing IDs are reported before a wrong root type
      // is detected.
      return new ListItemEntriesTagsBinding((LinearLayout) rootView, icon, tagDot, textName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
