/*
 * Wraps an existing LinearLayout that holds a NumberPicker from the com.shawnlin.numberpicker
 * library under id picker, and exposes it as picker. There is no inflate, so the view must already
 * be inflated.
 */
package net.syravo.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.shawnlin.numberpicker.NumberPicker;

import net.syravo.R;

public final class NumberPickerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * If the view under picker is an android.widget.NumberPicker rather than this library's class,
   * bind throws ClassCastException, not the missing-view exception.
   */
  @NonNull
  public final NumberPicker picker;

  private NumberPickerViewBinding(@NonNull LinearLayout rootView, @NonNull NumberPicker picker) {
    this.rootView = rootView;
    this.picker = picker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumberPickerViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.picker;
      NumberPicker picker;
      picker = rootView.findViewById(id);
      if (picker == null) {
        break missingId;
      }

      return new NumberPickerViewBinding((LinearLayout) rootView, picker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
