/*
 * Wraps a LinearLayout holding three child views found by ID and exposes them as final fields.
 * bind looks each one up in order and, on the first miss, throws with that view's resource name;
 * otherwise it returns a binding around the cast root.
 */
package net.syravo.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;

public final class BarsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bar1;

  @NonNull
  public final View bar2;

  @NonNull
  public final View bar3;

  private BarsBinding(@NonNull LinearLayout rootView, @NonNull View bar1, @NonNull View bar2,
      @NonNull View bar3) {
    this.rootView = rootView;
    this.bar1 = bar1;
    this.bar2 = bar2;
    this.bar3 = bar3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarsBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this block with id still set to the ID just searched, so the thrown
    // message names the first missing view.
    missingId: {
      id = R.id.bar_1;
      View bar1 = rootView.findViewById(id);
      if (bar1 == null) {
        break missingId;
      }

      id = R.id.bar_2;
      View bar2 = rootView.findViewById(id);
      if (bar2 == null) {
        break missingId;
      }

      id = R.id.bar_3;
      View bar3 = rootView.findViewById(id);
      if (bar3 == null) {
        break missingId;
      }

      return new BarsBinding((LinearLayout) rootView, bar1, bar2, bar3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
