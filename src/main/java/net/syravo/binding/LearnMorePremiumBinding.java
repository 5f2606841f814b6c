/*
 * Binds a LinearLayout tree and exposes its text_learn_more text view. bind also requires a
 * PremiumTag under premium_tag to be present, and it throws a NullPointerException naming
 * whichever required ID is found missing first.
 */
package net.syravo.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;
import net.syravo.views.custom.PremiumTag;

public final class LearnMorePremiumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textLearnMore;

  private LearnMorePremiumBinding(@NonNull LinearLayout rootView, @NonNull PremiumTag premiumTag,
      @NonNull TextView textLearnMore) {
    this.rootView = rootView;
    this.textLearnMore = textLearnMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Checks premium_tag before text_learn_more, so a tree that lacks both reports premium_tag.
   */
  @NonNull
  public static LearnMorePremiumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.premium_tag;
      PremiumTag premiumTag = rootView.findViewById(id);
      if (premiumTag == null) {
        break missingId;
      }

      id = R.id.text_learn_more;
      TextView textLearnMore = rootView.findViewById(id);
      if (textLearnMore == null) {
        break missingId;
      }

      return new LearnMorePremiumBinding((LinearLayout) rootView, premiumTag, textLearnMore);
    }
    // Converts the ID left by the break into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
