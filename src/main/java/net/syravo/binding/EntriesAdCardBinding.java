/*
 * Inflates or binds a MaterialCardView that lays out a native content ad: headline, body,
 * advertiser, logo, call-to-action button and a NativeContentAdView. inflate builds the layout and
 * hands the root to bind. bind finds seven IDs in order, fails fast on the first missing one, and
 * otherwise exposes six of them as fields.
 */
package net.syravo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.android.material.card.MaterialCardView;

import net.syravo.R;

public final class EntriesAdCardBinding implements ViewBinding {
  private final MaterialCardView rootView;

  public final TextView contentadAdvertiser;

  public final TextView contentadBody;

  public final Button contentadCallToAction;

  public final TextView contentadHeadline;

  public final ImageView contentadLogo;

  /**
   * The ad view found under native_ad_view. The text, image and button fields are separate
   * references found from the card root, not through this view.
   */
  public final NativeContentAdView nativeAdView;

  private EntriesAdCardBinding(MaterialCardView rootView, LinearLayout adLogoBox,
      TextView contentadAdvertiser, TextView contentadBody, Button contentadCallToAction,
      TextView contentadHeadline, ImageView contentadLogo, NativeContentAdView nativeAdView) {
    this.rootView = rootView;
    this.contentadAdvertiser = contentadAdvertiser;
    this.contentadBody = contentadBody;
    this.contentadCallToAction = contentadCallToAction;
    this.contentadHeadline = contentadHeadline;
    this.contentadLogo = contentadLogo;
    this.nativeAdView = nativeAdView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EntriesAdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false always returns the new root rather than the parent. A
    // non-null parent still supplies layout params, and attaching is then done by hand.
    View root = inflater.inflate(R.layout.list_item_entries_ad_card_content, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntriesAdCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ad_logo_box is checked first and must be present in the layout, although no field exposes
      // it.
      id = R.id.ad_logo_box;
      LinearLayout adLogoBox = rootView.findViewById(id);
      if (adLogoBox == null) {
        break missingId;
      }

      id = R.id.contentad_advertiser;
      TextView contentadAdvertiser = rootView.findViewById(id);
      if (contentadAdvertiser == null) {
        break missingId;
      }

      id = R.id.contentad_body;
      TextView contentadBody = rootView.findViewById(id);
      if (contentadBody == null) {
        break missingId;
      }

      id = R.id.contentad_call_to_action;
      Button contentadCallToAction = rootView.findViewById(id);
      if (contentadCallToAction == null) {
        break missingId;
      }

      id = R.id.contentad_headline;
      TextView contentadHeadline = rootView.findViewById(id);
      if (contentadHeadline == null) {
        break missingId;
      }

      id = R.id.contentad_logo;
      ImageView contentadLogo = rootView.findViewById(id);
      if (contentadLogo == null) {
        break missingId;
      }

      id = R.id.native_ad_view;
      NativeContentAdView nativeAdView = rootView.findViewById(id);
      if (nativeAdView == null) {
        break missingId;
      }

      // The root must be a MaterialCardView. Any other type fails with ClassCastException here,
      // after every ID has resolved.
      return new EntriesAdCardBinding((MaterialCardView) rootView, adLogoBox, contentadAdvertiser,
          contentadBody, contentadCallToAction, contentadHeadline, contentadLogo, nativeAdView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
