/*
 * Gives typed access to an app-install ad card whose root is a MaterialCardView. It exposes the
 * app icon, headline, body text, star rating, call-to-action button, and the
 * NativeAppInstallAdView found under the card. bind requires seven ids, starting with the ad logo
 * box. inflate creates the card from its layout resource before binding it.
 */
package net.syravo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.material.card.MaterialCardView;

import net.syravo.R;

public final class NativeAdCardBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final ImageView appIcon;

    @NonNull
    public final TextView body;

    @NonNull
    public final Button callToAction;

    @NonNull
    public final TextView headline;

    @NonNull
    public final RatingBar stars;

    @NonNull
    public final NativeAppInstallAdView nativeAdView;

    /**
     * Parameters follow bind's lookup order. The ad logo box is passed in, but no field keeps it.
     */
    private NativeAdCardBinding(@NonNull MaterialCardView rootView, @NonNull LinearLayout adLogoBox,
                                @NonNull ImageView appIcon, @NonNull TextView body,
                                @NonNull Button callToAction, @NonNull TextView headline,
                                @NonNull RatingBar stars, @NonNull NativeAppInstallAdView nativeAdView) {
        this.rootView = rootView;
        this.appIcon = appIcon;
        this.body = body;
        this.callToAction = callToAction;
        this.headline = headline;
        this.stars = stars;
        this.nativeAdView = nativeAdView;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * Seven checks run in the order shown. For example, if everything is present except
     * appinstall_headline, four lookups succeed and the fifth breaks out with id set to the
     * headline id, so stars and native_ad_view are never looked up.
     */
    @NonNull
    public static NativeAdCardBinding bind(@NonNull View rootView) {
        // The first missing required view breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.ad_logo_box;
            LinearLayout adLogoBox = rootView.findViewById(id);
            if (adLogoBox == null) {
                break missingId;
            }

            id = R.id.appinstall_app_icon;
            ImageView appIcon = rootView.findViewById(id);
            if (appIcon == null) {
                break missingId;
            }

            id = R.id.appinstall_body;
            TextView body = rootView.findViewById(id);
            if (body == null) {
                break missingId;
            }

            id = R.id.appinstall_call_to_action;
            Button callToAction = rootView.findViewById(id);
            if (callToAction == null) {
                break missingId;
            }

            id = R.id.appinstall_headline;
            TextView headline = rootView.findViewById(id);
            if (headline == null) {
                break missingId;
            }

            id = R.id.appinstall_stars;
            // A view with this id that is not a RatingBar throws ClassCastException here instead
            // of breaking out to the missing-view message.
            RatingBar stars = rootView.findViewById(id);
            if (stars == null) {
                break missingId;
            }

            id = R.id.native_ad_view;
            NativeAppInstallAdView nativeAdView = rootView.findViewById(id);
            if (nativeAdView == null) {
                break missingId;
            }

            // The cast requires the root itself to be a MaterialCardView, which lets getRoot
            // return that type.
            return new NativeAdCardBinding((MaterialCardView) rootView, adLogoBox, appIcon, body,
                    callToAction, headline, stars, nativeAdView);
        }
        // getResourceName converts the id of the failed lookup into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static NativeAdCardBinding inflate(@NonNull LayoutInflater inflater,
                                              ViewGroup parent, boolean attachToParent) {
        // parent is passed only for layout params. Attaching is controlled by the flag below.
        View root = inflater.inflate(R.layout.list_item_entries_ad_card_install, parent, false);
        // parent must be non-null when attachToParent is true. A bind failure after this leaves
        // the card attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
