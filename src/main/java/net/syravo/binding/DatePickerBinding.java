/*
 * Checks that a LinearLayout root contains two arrow buttons and a date text, then wraps the root,
 * which is reachable afterwards only through getRoot.
 */
package net.syravo.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;

public final class DatePickerBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * The three child views are passed in but only the root is kept, so the binding guarantees only
   * that the arrows and the text exist.
   */
  private DatePickerBinding(LinearLayout rootView, ImageButton arrowNext,
      ImageButton arrowPrevious, TextView dateText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatePickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.arrow_next;
      ImageButton arrowNext = rootView.findViewById(id);
      if (arrowNext == null) {
        break missingId;
      }

      id = R.id.arrow_previous;
      ImageButton arrowPrevious = rootView.findViewById(id);
      if (arrowPrevious == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, and that check
      // runs only after all three IDs have been found.
      return new DatePickerBinding((LinearLayout) rootView, arrowNext, arrowPrevious, dateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
