/*
 * Binds a LinearLayout holding two TextViews, found by the IDs text and value, and exposes both as
 * fields. bind checks them in that order and throws naming the first one absent.
 */
package net.syravo.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;

public final class TextValueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView value;

  private TextValueBinding(@NonNull LinearLayout rootView, @NonNull TextView text,
      @NonNull TextView value) {
    this.rootView = rootView;
    this.text = text;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextValueBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return; id then names the missing view, e.g. R.id.value when only text was
    // found.
    missingId: {
      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = rootView.findViewById(id);
      if (value == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new TextValueBinding((LinearLayout) rootView, text, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
