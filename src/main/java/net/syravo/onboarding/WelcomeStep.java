/*
 * Builds the first onboarding page: a content page with a terms-of-use link, and a navigation bar
 * with a language picker and a next button. WelcomeStep returns its own content and navigation
 * fragments and does nothing when finished. WelcomeNavigationFragment shows the current language's
 * name and tints the picker and the next button with the current palette's primary color. It opens
 * the language dialog on tap and moves on through navigateNext.
 */
package net.syravo.onboarding;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import net.syravo.R;
import net.syravo.entries.BasePictureFragment;
import net.syravo.entries.NavigationFragment;
import net.syravo.model.ExternalLink;
import net.syravo.theme.ColorPalette;
import net.syravo.util.ColorHelper;
import net.syravo.util.LinkOpener;
import net.syravo.util.LocaleUtils;
import net.syravo.views.custom.CircleButton2;

public class WelcomeStep implements OnboardingStep {

	@Override
	public Fragment getContentFragment() {
		return new WelcomeFragment();
	}

	@Override
	public Fragment getNavigationFragment() {
		return new WelcomeNavigationFragment();
	}

	@Override
	public boolean isSkippable() {
		return OnboardingStepUtils.isSkippable(this);
	}

	@Override
	public void onFinished() {
		// Do nothing
	}

	public static class WelcomeFragment extends BasePictureFragment {

		public WelcomeFragment() {
			super(R.layout.fragment_onboarding_welcome);
		}

		@Override
		protected String getPageTitle() {
			// Returns null where the other onboarding steps return a page-started event name.
			return null;
		}

		@Override
		public void onViewCreated(View view, Bundle savedInstanceState) {
			super.onViewCreated(view, savedInstanceState);

			view.findViewById(R.id.terms_of_use).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					LinkOpener.open(view.getContext(), ExternalLink.TERMS_OF_USE);
				}
			});

			// The debug skip control in the layout is hidden every time this view is created.
			hideDebugSkip(view);
		}

		private void hideDebugSkip(View view) {
			view.findViewById(R.id.debug_skip).setVisibility(View.GONE);
		}

	}

	public static class WelcomeNavigationFragment extends NavigationFragment {

		public WelcomeNavigationFragment() {
			super(R.layout.fragment_onboarding_welcome_navigation);
		}

		private void initLanguagePicker(View view) {
			ColorPalette colorPalette = ColorPalette.getCurrent();

			TextView currentLanguage = view.findViewById(R.id.current_language);
			// The language name arrives as a string resource id for the current locale and is
			// resolved through this fragment's resources.
			int currentLanguageRes = LocaleUtils.getCurrentLanguageNameResId(getContext());
			currentLanguage.setText(getResources().getString(currentLanguageRes));

			// The globe icon, dropdown triangle and language text all share the palette's primary
			// color.
			ColorHelper.tintView(view.findViewById(R.id.icon_globe), colorPalette.getPrimaryColor());
			ColorHelper.tintView(view.findViewById(R.id.icon_triangle_down), colorPalette.getPrimaryColor());
			ColorHelper.tintView(view.findViewById(R.id.current_language), colorPalette.getPrimaryColor());
			view.findViewById(R.id.picker_language).setOnClickListener(this::onLanguagePickerClicked);
		}

		private void onLanguagePickerClicked(View view) {
			showLanguageDialog();
		}

		private void onNextClicked(View view) {
			navigateNext();
		}

		private void showLanguageDialog() {
			FragmentActivity activity = getActivity();
			// With no activity from getActivity() the dialog is not shown and the tap does nothing.
			if (activity == null) {
				return;
			}

			LocaleUtils.showLanguageDialog(activity, "language_dialog_shown_onboarding", false);
		}

		@Override
		public void onViewCreated(View view, Bundle savedInstanceState) {
			super.onViewCreated(view, savedInstanceState);
			initLanguagePicker(view);

			CircleButton2 nextButton = view.findViewById(R.id.btn_next);
			// navigateNext comes from NavigationFragment. The button color is read once, at view
			// creation.
			nextButton.setOnClickListener(this::onNextClicked);
			nextButton.setBackgroundCircleColor(ColorPalette.getCurrent().getPrimaryColor());
		}

	}

}
