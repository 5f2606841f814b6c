/*
 * Builds or wraps a LinearLayout that must contain a TextView under id text. inflate creates the
 * layout, optionally adds it to the parent, and then calls bind. bind checks that single id and
 * wraps the root.
 */
package net.syravo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;

public final class ListItemEntriesNoEntriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ListItemEntriesNoEntriesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView text) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemEntriesNoEntriesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the LinearLayout itself is returned and bound; parent supplies layout
    // params.
    View root = inflater.inflate(R.layout.list_item_entries_no_entries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemEntriesNoEntriesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // This is the only required child, so a layout without a text id makes bind throw with that
      // name.
      id = R.id.text;
      TextView text;
      text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException once the text is
      // found.
      return new ListItemEntriesNoEntriesBinding((LinearLayout) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
