/*
 * Wraps a layout that needs no child views. inflate creates it, optionally adds it to the parent,
 * and then calls bind, which only checks the root for null before wrapping it.
 */
package net.syravo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import net.syravo.R;

public final class DelimiterForegroundElementBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private DelimiterForegroundElementBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DelimiterForegroundElementBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated view as the one that is bound; attachToParent alone
    // decides whether it joins parent.
    View root = inflater.inflate(R.layout.delimiter_foreground_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelimiterForegroundElementBinding bind(@NonNull View rootView) {
    // With no ids to look up, a null root is the only failure; it throws NullPointerException with
    // the message rootView.
    Objects.requireNonNull(rootView, "rootView");
    return new DelimiterForegroundElementBinding(rootView);
  }
}
