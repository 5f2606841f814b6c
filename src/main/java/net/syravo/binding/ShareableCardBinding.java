/*
 * Validates a card whose root is a ShadowCardRelativeLayout holding a share button include, header
 * and sub-header texts, a content LinearLayout and a shareable RelativeLayout, and exposes only
 * the content container. The share button subtree is handed to ShareButtonBinding before the
 * remaining IDs are checked.
 */
package net.syravo.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;
import net.syravo.views.common.ShadowCardRelativeLayout;

public final class ShareableCardBinding implements ViewBinding {
  private final ShadowCardRelativeLayout rootView;

  public final LinearLayout content;

  private ShareableCardBinding(ShadowCardRelativeLayout rootView, ShareButtonBinding bottomButton,
      TextView cardHeader, TextView cardSubHeader, LinearLayout content,
      RelativeLayout shareableView) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public ShadowCardRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareableCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_button;
      View bottomButton = rootView.findViewById(id);
      if (bottomButton == null) {
        break missingId;
      }
      // The nested binding is built as soon as bottom_button is found, so anything thrown from
      // ShareButtonBinding.bind surfaces before card_header and the later IDs are checked.
      ShareButtonBinding binding_bottomButton = ShareButtonBinding.bind(bottomButton);

      id = R.id.card_header;
      TextView cardHeader = rootView.findViewById(id);
      if (cardHeader == null) {
        break missingId;
      }

      id = R.id.card_sub_header;
      TextView cardSubHeader = rootView.findViewById(id);
      if (cardSubHeader == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.shareable_view;
      RelativeLayout shareableView = rootView.findViewById(id);
      if (shareableView == null) {
        break missingId;
      }

      // The share-button binding and the header views are handed over, but only content stays
      // reachable; the rest are checked only for presence.
      return new ShareableCardBinding((ShadowCardRelativeLayout) rootView, binding_bottomButton,
          cardHeader, cardSubHeader, content, shareableView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
