/*
 * Binds a list header row whose LinearLayout root holds one TextView. inflate creates the row from
 * its layout and runs bind. bind fails with a NullPointerException naming the ID if the text view
 * is absent.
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

/**
 * Class to simplify view access.
 */
public final class ListItemEntriesYearMonthBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final TextView text;

  private ListItemEntriesYearMonthBinding(@NonNull LinearLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemEntriesYearMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the following branch attaches the view when
    // requested.
    View root = inflater.inflate(R.layout.list_item_entries_year_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemEntriesYearMonthBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The LinearLayout cast is checked only after the text lookup succeeds.
      return new ListItemEntriesYearMonthBinding((LinearLayout) rootView, text);
    }
    // id can only be R.id.text here, since that is the single lookup in this method.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
