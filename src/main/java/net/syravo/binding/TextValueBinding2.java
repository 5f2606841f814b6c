/*
 * Finds a text label and a value TextView under a LinearLayout root and exposes both, failing with
 * a NullPointerException that names the first missing ID.
 */
package net.syravo.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;

public final class TextValueBinding2 implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView text;

  public final TextView value;

  private TextValueBinding2(LinearLayout rootView, TextView text, TextView value) {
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
  public static TextValueBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // text is checked before value, so when both are missing the message names text.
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

      // The cast to LinearLayout runs only after both lookups succeed, so a wrong root type that
      // also lacks a view reports the missing ID rather than ClassCastException.
      return new TextValueBinding2((LinearLayout) rootView, text, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
