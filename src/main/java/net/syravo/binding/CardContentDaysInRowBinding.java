/*
 * Builds or wraps the day-chain card: five circle day slots plus best-chain and current-chain
 * texts under a LinearLayout root. inflate creates the layout, optionally adds it to the parent,
 * and then calls bind. bind wraps each circle view in its own CircleDayBinding, exposed as circle1
 * to circle5, and exposes the two TextViews directly. The slots are resolved in order circle_1 to
 * circle_5, and then the texts.
 */
package net.syravo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;

public final class CardContentDaysInRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each of circle1 to circle5 is the result of CircleDayBinding.bind on the view under the
   * matching circle_N id, kept in layout order.
   */
  @NonNull
  public final CircleDayBinding circle1;

  @NonNull
  public final CircleDayBinding circle2;

  @NonNull
  public final CircleDayBinding circle3;

  @NonNull
  public final CircleDayBinding circle4;

  @NonNull
  public final CircleDayBinding circle5;

  /**
   * Best and current chain texts are looked up after all circles and are non-null once bind
   * returns.
   */
  @NonNull
  public final TextView textBestChain;

  @NonNull
  public final TextView textCurrentChain;

  private CardContentDaysInRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout, @NonNull CircleDayBinding circle1,
      @NonNull CircleDayBinding circle2, @NonNull CircleDayBinding circle3,
      @NonNull CircleDayBinding circle4, @NonNull CircleDayBinding circle5,
      @NonNull TextView textBestChain, @NonNull TextView textCurrentChain) {
    this.rootView = rootView;
    this.circle1 = circle1;
    this.circle2 = circle2;
    this.circle3 = circle3;
    this.circle4 = circle4;
    this.circle5 = circle5;
    this.textBestChain = textBestChain;
    this.textCurrentChain = textCurrentChain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardContentDaysInRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the card itself; parent still supplies layout params
    // for it.
    View root = inflater.inflate(R.layout.card_content_days_in_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardContentDaysInRowBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Unlike most lookups here, the root cast comes first, so a root that is not a LinearLayout
      // fails with ClassCastException before any id is checked.
      LinearLayout rootLayout = (LinearLayout) rootView;

      // Example: if circle_3 is missing, circle_1 and circle_2 have already been wrapped, id is
      // R.id.circle_3 at the break, and the message names circle_3.
      id = R.id.circle_1;
      View circle1;
      circle1 = rootView.findViewById(id);
      if (circle1 == null) {
        break missingId;
      }
      CircleDayBinding binding_circle1;
      binding_circle1 = CircleDayBinding.bind(circle1);

      id = R.id.circle_2;
      View circle2;
      circle2 = rootView.findViewById(id);
      if (circle2 == null) {
        break missingId;
      }
      CircleDayBinding binding_circle2;
      binding_circle2 = CircleDayBinding.bind(circle2);

      id = R.id.circle_3;
      View circle3;
      circle3 = rootView.findViewById(id);
      if (circle3 == null) {
        break missingId;
      }
      CircleDayBinding binding_circle3;
      binding_circle3 = CircleDayBinding.bind(circle3);

      id = R.id.circle_4;
      View circle4;
      circle4 = rootView.findViewById(id);
      if (circle4 == null) {
        break missingId;
      }
      CircleDayBinding binding_circle4;
      binding_circle4 = CircleDayBinding.bind(circle4);

      id = R.id.circle_5;
      View circle5;
      circle5 = rootView.findViewById(id);
      if (circle5 == null) {
        break missingId;
      }
      CircleDayBinding binding_circle5;
      binding_circle5 = CircleDayBinding.bind(circle5);

      // A missing circle is reported ahead of a missing text, because the texts are checked only
      // after all five circles pass.
      id = R.id.text_best_chain;
      TextView textBestChain;
      textBestChain = rootView.findViewById(id);
      if (textBestChain == null) {
        break missingId;
      }

      id = R.id.text_current_chain;
      TextView textCurrentChain;
      textCurrentChain = rootView.findViewById(id);
      if (textCurrentChain == null) {
        break missingId;
      }

      // rootView and rootLayout are the same object here, both cast from the view given to bind.
      return new CardContentDaysInRowBinding((LinearLayout) rootView, rootLayout,
          binding_circle1, binding_circle2, binding_circle3, binding_circle4, binding_circle5,
          textBestChain, textCurrentChain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
