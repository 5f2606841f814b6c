/*
 * Builds and shows a consent dialog for crash and usage reporting, but only while the stored
 * preference says consent has not yet been confirmed. The dialog cannot be cancelled. Its agree
 * and disagree buttons turn analytics on or off through the asset module, record the choice as
 * confirmed and dismiss the dialog. When the dialog appears, the button row moves into the
 * scrolling text area if all the text fits without scrolling.
 */
package net.syravo.util;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;

import net.syravo.R;
import net.syravo.AppPreferences;
import net.syravo.theme.ColorPalette;
import unnamed.DimensionUtils;
import net.syravo.model.ExternalLink;
import net.syravo.presenter.Modules;

public class ConsentDialog {

	/**
	 * Stays true until either button has stored the confirmation flag, so the dialog is offered
	 * again on every call until a choice is made.
	 */
	public static boolean isConsentNeeded() {
		return !AppPreferences.get(AppPreferences.IS_CONSENT_CONFIRMED);
	}

	/**
	 * The return value tells the caller whether a dialog was actually shown, so it can defer other
	 * startup UI.
	 */
	public static boolean showConsentDialogIfNeeded(Context context) {
		if (isConsentNeeded()) {
			// Show dialog
			createConsentDialog(context).show();
			return true;
		} else {
			return false;
		}
	}

	/**
	 * If the custom view is null, the dialog is returned with no text, button handlers or show
	 * listener set up.
	 */
	public static MaterialDialog createConsentDialog(final Context context) {
		final MaterialDialog.Builder builder = DialogFactory.createBaseDialogBuilder(context)
				.customView(R.layout.dialog_user_consent, false);

		// Back press and outside taps cannot close it, so only the agree and disagree buttons end
		// the dialog, and both record a choice.
		builder.cancelable(false);

		final MaterialDialog dialog = builder.build();

		final ViewGroup dialogLayout = (ViewGroup) dialog.getCustomView();

		if (dialogLayout != null) {
			// Setup description line #2
			SpannableString descriptionString = new SpannableString(context.getString(R.string.crash_and_usage_reporting_description_2));
			// The whole thank-you string is bold and joined to the plain description with a single
			// space.
			Spannable thankYou = new SpannableString(context.getString(R.string.thank_you_for_making_syravo_better));
			thankYou.setSpan(new StyleSpan(Typeface.BOLD), 0, thankYou.length(), 0);
			TextView descriptionTwoTextView = (TextView) dialogLayout.findViewById(R.id.description2_text);
			descriptionTwoTextView.setText(TextUtils.concat(descriptionString, " ", thankYou));

			// "MORE INFO" button
			Button moreInfoButton = (Button) dialogLayout.findViewById(R.id.btn_more_info);
			moreInfoButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opens the privacy policy but leaves the dialog open and records nothing.
					LinkOpener.open(context, ExternalLink.PRIVACY_POLICY);
				}
			});
			// Uses white on a dark theme and the current palette's primary color otherwise.
			moreInfoButton.setTextColor(ContextCompat.getColor(context, DimensionUtils.isDarkTheme(context) ? R.color.always_white : ColorPalette.getCurrent().getPrimaryColor()));

			// "DISAGREE" button
			Button disagreeButton = (Button) dialogLayout.findViewById(R.id.btn_disagree);
			disagreeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Analytics is switched off before consent is marked confirmed, so the stored
					// flag never exists without a matching analytics setting.
					Modules.getInstance().getAssetModule().setAnalyticsEnabled(false);
					AppPreferences.set(AppPreferences.IS_CONSENT_CONFIRMED, Boolean.TRUE);

					dialog.dismiss();
				}
			});
			disagreeButton.setTextColor(ContextCompat.getColor(context, !DimensionUtils.isDarkTheme(context) ? ColorPalette.getCurrent().getPrimaryColor() : R.color.always_white));

			// "AGREE" button
			View agreeButton = dialogLayout.findViewById(R.id.btn_agree);
			agreeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Modules.getInstance().getAssetModule().setAnalyticsEnabled(true);
					AppPreferences.set(AppPreferences.IS_CONSENT_CONFIRMED, Boolean.TRUE);

					dialog.dismiss();
				}
			});

			final ScrollView textsScrollView = (ScrollView) dialogLayout.findViewById(R.id.texts_scroll_view);
			// The scroll view's first child holds the texts, and the button row is appended to it
			// as well.
			final ViewGroup scrollViewContainer = (ViewGroup) textsScrollView.getChildAt(0);
			dialog.setOnShowListener(new DialogInterface.OnShowListener() {
				@Override
				public void onShow(DialogInterface dialogInterface) {
					// Heights are read in the show listener because views have no measured size
					// before layout, when getHeight returns 0.
					int contentHeight = scrollViewContainer.getHeight();
					int scrollViewHeight = textsScrollView.getHeight();
					// Vertical padding counts toward the needed space. For example, a 600 px
					// scroll view with 500 px of content and 16+16 px padding needs 532 px, fits,
					// and so gets the buttons.
					boolean isScrollViewSmallerThanContent = scrollViewHeight < contentHeight +
							textsScrollView.getPaddingTop() + textsScrollView.getPaddingBottom();

					if (!isScrollViewSmallerThanContent) {
						ViewGroup bottomButtonsContainer = (ViewGroup) dialogLayout.findViewById(R.id.bottom_buttons);

						// Move bottom buttons into scroll view
						dialogLayout.removeView(bottomButtonsContainer);
						scrollViewContainer.addView(bottomButtonsContainer);
					}
				}
			});
		}

		return dialog;
	}

}
