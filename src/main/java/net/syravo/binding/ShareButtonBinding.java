/*
 * Binds a share button layout with a RelativeLayout root. bind is the only way to build it: it
 * requires the button_view, share_progress and text IDs but keeps only text, alongside the root.
 * The first missing ID stops the lookups and raises an exception naming it.
 */
package net.syravo.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;
import net.syravo.views.common.ShadowButtonLayout;

public final class ShareButtonBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView text;

  private ShareButtonBinding(RelativeLayout rootView, ShadowButtonLayout buttonView,
      ProgressBar shareProgress, TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_view;
      ShadowButtonLayout buttonView = rootView.findViewById(id);
      if (buttonView == null) {
        break missingId;
      }

      id = R.id.share_progress;
      ProgressBar shareProgress = rootView.findViewById(id);
      if (shareProgress == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The cast to RelativeLayout comes after all three lookups, so a different root type fails
      // here with ClassCastException rather than with the missing-ID message.
      return new ShareButtonBinding((RelativeLayout) rootView, buttonView, shareProgress, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
