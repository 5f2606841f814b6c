/*
 * Inflates and binds the activity_premium_status_lifetime_and_yearly layout, whose root is a
 * LinearLayout. Either inflate overload leads to bind, which requires each of twelve child views
 * to exist, nests the badge through BadgeBinding, and stops at the first missing ID with an
 * exception naming it. Only the root and the delimiter stay reachable on the returned object.
 */
package net.syravo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;

public final class PremiumStatusLifetimeAndYearlyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View delimiter;

  private PremiumStatusLifetimeAndYearlyBinding(@NonNull LinearLayout rootView,
      @NonNull BadgeBinding badgeSyravo, @NonNull ImageView badgePremium,
      @NonNull ImageView badgeTrial, @NonNull ImageView badgeYear, @NonNull View delimiter,
      @NonNull LinearLayout premiumFeaturesContainer, @NonNull TextView textDescription1,
      @NonNull TextView textDescription2, @NonNull TextView textPremiumFeaturesTitle,
      @NonNull TextView textSubscriptionType, @NonNull TextView textThankYou,
      @NonNull TextView textYouAre) {
    this.rootView = rootView;
    this.delimiter = delimiter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumStatusLifetimeAndYearlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumStatusLifetimeAndYearlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value as the new root; the parent, if non-null, is used
    // only for layout params at this point.
    View root = inflater.inflate(R.layout.activity_premium_status_lifetime_and_yearly, parent, false);
    // Attaching is done by hand so that bind below still gets the inflated root, not the parent;
    // callers setting attachToParent must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumStatusLifetimeAndYearlyBinding bind(@NonNull View rootView) {
    // id is kept outside the labeled block so the failure path can report which lookup came back
    // null.
    int id;
    missingId: {
      id = R.id.badge_syravo;
      View badgeSyravo = rootView.findViewById(id);
      if (badgeSyravo == null) {
        break missingId;
      }
      // The badge's own children are checked here, before badge_premium; a miss inside it throws
      // from BadgeBinding.bind.
      BadgeBinding binding_badgeSyravo = BadgeBinding.bind(badgeSyravo);

      id = R.id.badge_premium;
      ImageView badgePremium = rootView.findViewById(id);
      if (badgePremium == null) {
        break missingId;
      }

      id = R.id.badge_trial;
      ImageView badgeTrial = rootView.findViewById(id);
      if (badgeTrial == null) {
        break missingId;
      }

      id = R.id.badge_year;
      ImageView badgeYear = rootView.findViewById(id);
      if (badgeYear == null) {
        break missingId;
      }

      id = R.id.delimiter;
      View delimiter = rootView.findViewById(id);
      if (delimiter == null) {
        break missingId;
      }

      id = R.id.premium_features_container;
      LinearLayout premiumFeaturesContainer = rootView.findViewById(id);
      if (premiumFeaturesContainer == null) {
        break missingId;
      }

      id = R.id.text_description_1;
      TextView textDescription1 = rootView.findViewById(id);
      if (textDescription1 == null) {
        break missingId;
      }

      id = R.id.text_description_2;
      TextView textDescription2 = rootView.findViewById(id);
      if (textDescription2 == null) {
        break missingId;
      }

      id = R.id.text_premium_features_title;
      TextView textPremiumFeaturesTitle = rootView.findViewById(id);
      if (textPremiumFeaturesTitle == null) {
        break missingId;
      }

      id = R.id.text_subscription_type;
      TextView textSubscriptionType = rootView.findViewById(id);
      if (textSubscriptionType == null) {
        break missingId;
      }

      id = R.id.text_thank_you;
      TextView textThankYou = rootView.findViewById(id);
      if (textThankYou == null) {
        break missingId;
      }

      id = R.id.text_you_are;
      TextView textYouAre = rootView.findViewById(id);
      if (textYouAre == null) {
        break missingId;
      }

      // Returned only when every lookup succeeded; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new PremiumStatusLifetimeAndYearlyBinding((LinearLayout) rootView, binding_badgeSyravo,
          badgePremium, badgeTrial, badgeYear, delimiter, premiumFeaturesContainer,
          textDescription1, textDescription2, textPremiumFeaturesTitle, textSubscriptionType,
          textThankYou, textYouAre);
    }
    // For example, a layout lacking text_thank_you but holding all earlier views breaks out with
    // id set to R.id.text_thank_you, and that ID's resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
