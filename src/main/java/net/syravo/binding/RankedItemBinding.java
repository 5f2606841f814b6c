/*
 * Wraps a ranked-item row with a RelativeLayout root; it has only bind, so the row comes from a
 * tree inflated elsewhere. bind requires clickable, icon, name_with_count and rank, in that order,
 * and throws a NullPointerException naming the first missing one. The binding's getRoot returns
 * the row.
 */
package net.syravo.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;

public final class RankedItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Called only by bind, after all four children were found.
   */
  private RankedItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout clickable,
      @NonNull ImageView icon, @NonNull TextView nameWithCount, @NonNull TextView rank) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankedItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id; the error below names it.
    int id;
    missingId: {
      RelativeLayout clickable = rootView.findViewById(R.id.clickable);
      if (clickable == null) {
        id = R.id.clickable;
        break missingId;
      }
      ImageView icon = rootView.findViewById(R.id.icon);
      if (icon == null) {
        id = R.id.icon;
        break missingId;
      }
      TextView nameWithCount = rootView.findViewById(R.id.name_with_count);
      if (nameWithCount == null) {
        id = R.id.name_with_count;
        break missingId;
      }
      TextView rank = rootView.findViewById(R.id.rank);
      if (rank == null) {
        id = R.id.rank;
        break missingId;
      }
      // The cast comes last, so a missing child is reported before a root that is not a
      // RelativeLayout can raise ClassCastException.
      return new RankedItemBinding((RelativeLayout) rootView, clickable, icon, nameWithCount,
          rank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
