/*
 * Inflates and binds the activity_premium_status_issue layout, whose root is a RelativeLayout.
 * Both inflate overloads end in bind, which checks every expected child in a fixed order, wraps
 * the badge through BadgeBinding, and throws on the first missing ID. Of the checked views, the
 * object keeps the root, the delimiter and the two issue text views for callers to update.
 */
package net.syravo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.syravo.R;

public final class PremiumStatusIssueBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View delimiter;

  @NonNull
  public final TextView textIssueDescription;

  @NonNull
  public final TextView textIssueTitle;

  private PremiumStatusIssueBinding(@NonNull RelativeLayout rootView,
      @NonNull BadgeBinding badgeSyravo,
      @NonNull ImageView badgeMonth, @NonNull ImageView badgePremium, @NonNull ImageView badgeTrial,
      @NonNull View delimiter, @NonNull LinearLayout layoutNotAvailable,
      @NonNull LinearLayout overlayLayout, @NonNull ProgressBar overlayProgress,
      @NonNull TextView overlayProgressText, @NonNull LinearLayout premiumFeaturesContainer,
      @NonNull RelativeLayout root, @NonNull ScrollView scrollContainer,
      @NonNull TextView textDescription1, @NonNull TextView textIssueDescription,
      @NonNull TextView textIssueTitle, @NonNull TextView textPremiumFeaturesTitle,
      @NonNull TextView textSubscriptionType, @NonNull TextView textYouAre) {
    this.rootView = rootView;
    this.delimiter = delimiter;
    this.textIssueDescription = textIssueDescription;
    this.textIssueTitle = textIssueTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating without a parent, so the returned root has no layout params from a
   * container and is not attached.
   */
  @NonNull
  public static PremiumStatusIssueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumStatusIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the inflated root itself rather than the
    // parent; a given parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_premium_status_issue, parent, false);
    // Adding the view here instead of through inflate keeps root as the value passed to bind;
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumStatusIssueBinding bind(@NonNull View rootView) {
    // id is declared outside the block so the code after it can still read the failing ID.
    int id;
    missingId: {
      id = R.id.badge_syravo;
      View badgeSyravo = rootView.findViewById(id);
      if (badgeSyravo == null) {
        break missingId;
      }
      // A missing ID inside the badge layout throws from BadgeBinding.bind before badge_month is
      // searched.
      BadgeBinding binding_badgeSyravo = BadgeBinding.bind(badgeSyravo);

      id = R.id.badge_month;
      ImageView badgeMonth = rootView.findViewById(id);
      if (badgeMonth == null) {
        break missingId;
      }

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

      id = R.id.delimiter;
      View delimiter = rootView.findViewById(id);
      if (delimiter == null) {
        break missingId;
      }

      id = R.id.layout_not_available;
      LinearLayout layoutNotAvailable = rootView.findViewById(id);
      if (layoutNotAvailable == null) {
        break missingId;
      }

      id = R.id.overlay_layout;
      LinearLayout overlayLayout = rootView.findViewById(id);
      if (overlayLayout == null) {
        break missingId;
      }

      id = R.id.overlay_progress;
      ProgressBar overlayProgress = rootView.findViewById(id);
      if (overlayProgress == null) {
        break missingId;
      }

      id = R.id.overlay_progress_text;
      TextView overlayProgressText = rootView.findViewById(id);
      if (overlayProgressText == null) {
        break missingId;
      }

      id = R.id.premium_features_container;
      LinearLayout premiumFeaturesContainer = rootView.findViewById(id);
      if (premiumFeaturesContainer == null) {
        break missingId;
      }

      // The root is taken by a cast rather than a lookup, so no ID is checked for it and id keeps
      // the previous value until scroll_container is assigned; it reaches the constructor both as
      // rootView and as root.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.scroll_container;
      ScrollView scrollContainer = rootView.findViewById(id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.text_description_1;
      TextView textDescription1 = rootView.findViewById(id);
      if (textDescription1 == null) {
        break missingId;
      }

      // The two issue texts are among the views kept as fields, so callers can set the title and
      // description after binding.
      id = R.id.text_issue_description;
      TextView textIssueDescription = rootView.findViewById(id);
      if (textIssueDescription == null) {
        break missingId;
      }

      id = R.id.text_issue_title;
      TextView textIssueTitle = rootView.findViewById(id);
      if (textIssueTitle == null) {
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

      id = R.id.text_you_are;
      TextView textYouAre = rootView.findViewById(id);
      if (textYouAre == null) {
        break missingId;
      }

      // The constructor receives all nineteen arguments; a root that is not a RelativeLayout would
      // already have thrown ClassCastException at the earlier cast.
      return new PremiumStatusIssueBinding((RelativeLayout) rootView,
          binding_badgeSyravo, badgeMonth, badgePremium, badgeTrial, delimiter, layoutNotAvailable,
          overlayLayout, overlayProgress, overlayProgressText, premiumFeaturesContainer, root,
          scrollContainer, textDescription1, textIssueDescription, textIssueTitle,
          textPremiumFeaturesTitle, textSubscriptionType, textYouAre);
    }
    // Reached only through a break, where id is the first expected view not found; the numeric ID
    // is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
