/*
 * Helpers for Google Mobile Ads. setupAppInstallAd and setupContentAd first register the asset
 * views of a native ad view by their layout ids. The bind methods then read those views back
 * through the getters, fill them from the ad and attach the ad, so registration must come first.
 * getAdSize turns the screen width into dp for an anchored adaptive banner. isPreAndroid10 checks
 * the SDK level.
 */
package net.syravo.util;

import android.app.Activity;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import net.syravo.R;

public class AdUtils {

	/**
	 * The icon is set only when both the icon view and the ad's icon exist. A missing star rating
	 * makes its view INVISIBLE, which keeps its layout space, rather than GONE.
	 */
	private static void bindAppInstallAd(NativeAppInstallAd ad, NativeAppInstallAdView adView) {
		if (adView.getIconView() != null && ad.getIcon() != null) {
			((ImageView) adView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
		}

		((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
		((TextView) adView.getBodyView()).setText(ad.getBody());
		((Button) adView.getCallToActionView()).setText(ad.getCallToAction());

		// The star rating may be missing
		if (ad.getStarRating() == null) {
			adView.getStarRatingView().setVisibility(View.INVISIBLE);
		} else {
			((RatingBar) adView.getStarRatingView())
					.setRating(ad.getStarRating().floatValue());
			adView.getStarRatingView().setVisibility(View.VISIBLE);
		}

		// The ad is attached only after every asset view has been filled.
		adView.setNativeAd(ad);
	}

	/**
	 * Populates a {@link NativeContentAdView} object with data from a given
	 * {@link NativeContentAd}.
	 *
	 * @param ad     the object containing the ad's assets
	 * @param adView the view to be populated
	 */
	private static void bindContentAd(NativeContentAd ad, NativeContentAdView adView) {
		((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
		((TextView) adView.getBodyView()).setText(ad.getBody());
		((TextView) adView.getCallToActionView()).setText(ad.getCallToAction());

		adView.setNativeAd(ad);
	}


	/**
	 * Computes the banner width in dp as pixels divided by density: 1080 px at density 2.625 gives
	 * 411.43, passed on as 411 after the int cast truncates it. If either metric is zero or
	 * negative, it logs an error and falls back to SMART_BANNER.
	 */
	public static AdSize getAdSize(Activity activity) {
		Display display = activity.getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float widthPixels = outMetrics.widthPixels;
		float density = outMetrics.density;

		float adWidth;
		if (widthPixels > 0 && density > 0) {
			adWidth = widthPixels / density;
		} else {
			// This shouldn't happen, but just in case.
			AppLogger.logRuntimeError(new RuntimeException("Dimensions are zero. Suspicious!"));

			// Fall back to a fixed ad size
			return AdSize.SMART_BANNER;
		}
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) adWidth);
	}

	/**
	 * Registers the media, headline, body, call-to-action, icon and star views before binding,
	 * since bindAppInstallAd reads them through the adView getters.
	 */
	public static void setupAppInstallAd(final NativeAppInstallAd ad, NativeAppInstallAdView adView) {

		// Set the media view.
		adView.setMediaView((MediaView) adView.findViewById(R.id.appinstall_media));

		// Set other ad assets.
		adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
		adView.setBodyView(adView.findViewById(R.id.appinstall_body));
		adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
		adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
		adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));

		bindAppInstallAd(ad, adView);
	}

	/**
	 * Content ads register no icon or star rating view, so bindContentAd only fills headline, body
	 * and call to action.
	 */
	public static void setupContentAd(final NativeContentAd ad, NativeContentAdView adView) {

		adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
		adView.setMediaView((MediaView) adView.findViewById(R.id.contentad_media));
		adView.setBodyView(adView.findViewById(R.id.contentad_body));
		adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));

		bindContentAd(ad, adView);
	}

	/**
	 * True below API 29 (Android 10).
	 */
	public static boolean isPreAndroid10() {
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
	}
}
