/*
 * Checks that a ShadowCardRelativeLayout root contains a fixed set of views, binding the share
 * button and five tag rows through their own binding classes. bind looks the views up in a fixed
 * order and stops at the first ID not found; the finished object gives access to the root through
 * getRoot. Each nested bind call runs as soon as its container is found, so a failure inside one
 * surfaces before later IDs are checked.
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

public final class CardWithTagsBinding implements ViewBinding {
  @NonNull
  private final ShadowCardRelativeLayout rootView;

  private CardWithTagsBinding(@NonNull ShadowCardRelativeLayout rootView,
      @NonNull ShareButtonBinding bottomButton, @NonNull TextView cardHeader,
      @NonNull TextView cardSubHeader, @NonNull RelativeLayout content,
      @NonNull LinearLayout layoutRows, @NonNull RelativeLayout shareableView,
      @NonNull RankedItemBinding tag1, @NonNull RankedItemBinding tag2,
      @NonNull RankedItemBinding tag3, @NonNull RankedItemBinding tag4,
      @NonNull RankedItemBinding tag5, @NonNull TextView textTapOnMood) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShadowCardRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardWithTagsBinding bind(@NonNull View rootView) {
    int id;
    // Control leaves this labeled block either by returning a binding or by a break, after which
    // id holds the ID that was not found.
    missingId: {
      id = R.id.bottom_button;
      View bottomButton = rootView.findViewById(id);
      if (bottomButton == null) {
        break missingId;
      }
      // Binding the button now means an ID missing inside it throws from ShareButtonBinding.bind,
      // before card_header is even searched.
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
      RelativeLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.layout_rows;
      LinearLayout layoutRows = rootView.findViewById(id);
      if (layoutRows == null) {
        break missingId;
      }

      id = R.id.shareable_view;
      RelativeLayout shareableView = rootView.findViewById(id);
      if (shareableView == null) {
        break missingId;
      }

      id = R.id.tag_1;
      View tag1 = rootView.findViewById(id);
      if (tag1 == null) {
        break missingId;
      }
      // The five tag lookups repeat the same pattern; each wraps its row in a RankedItemBinding,
      // so if tag_3 is missing the exception comes after tag_1 and tag_2 are already bound, and it
      // names tag_3.
      RankedItemBinding binding_tag1 = RankedItemBinding.bind(tag1);

      id = R.id.tag_2;
      View tag2 = rootView.findViewById(id);
      if (tag2 == null) {
        break missingId;
      }
      RankedItemBinding binding_tag2 = RankedItemBinding.bind(tag2);

      id = R.id.tag_3;
      View tag3 = rootView.findViewById(id);
      if (tag3 == null) {
        break missingId;
      }
      RankedItemBinding binding_tag3 = RankedItemBinding.bind(tag3);

      id = R.id.tag_4;
      View tag4 = rootView.findViewById(id);
      if (tag4 == null) {
        break missingId;
      }
      RankedItemBinding binding_tag4 = RankedItemBinding.bind(tag4);

      id = R.id.tag_5;
      View tag5 = rootView.findViewById(id);
      if (tag5 == null) {
        break missingId;
      }
      RankedItemBinding binding_tag5 = RankedItemBinding.bind(tag5);

      id = R.id.text_tap_on_mood;
      TextView textTapOnMood = rootView.findViewById(id);
      if (textTapOnMood == null) {
        break missingId;
      }

      // The cast assumes the root view is a ShadowCardRelativeLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new CardWithTagsBinding((ShadowCardRelativeLayout) rootView, binding_bottomButton,
          cardHeader, cardSubHeader, content, layoutRows, shareableView, binding_tag1, binding_tag2,
          binding_tag3, binding_tag4, binding_tag5, textTapOnMood);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
