/*
 * Onboarding step that asks the user to consent to analytics. The content fragment tints the three
 * section icons and the privacy-policy text, and tapping that text opens the privacy policy link.
 * The navigation fragment shows agree and disagree buttons; each one stores the choice in the
 * asset module and then advances with navigateNext. Finishing the step logs an info event, and
 * skippability is delegated to OnboardingStepUtils, which returns true.
 */
package net.syravo.onboarding;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import net.syravo.R;
import net.syravo.entries.BasePictureFragment;
import net.syravo.entries.NavigationFragment;
import net.syravo.model.ExternalLink;
import net.syravo.presenter.Modules;
import net.syravo.theme.ColorPalette;
import net.syravo.util.AppLogger;
import net.syravo.util.ColorHelper;
import net.syravo.util.LinkOpener;
import net.syravo.util.ViewUtils;
import net.syravo.views.common.FlatButton;

public class AnalyticsOnboardingStep implements OnboardingStep {

    @Override
    public Fragment getContentFragment() {
        return new AnalyticsContentFragment();
    }

    @Override
    public Fragment getNavigationFragment() {
        return new AnalyticsNavigationFragment();
    }

    @Override
    public void onFinished() {
        AppLogger.logInfo("onboarding_page_analytics_finished");
    }

    @Override
    public boolean isSkippable() {
        // OnboardingStepUtils.isSkippable returns true for every step.
        return OnboardingStepUtils.isSkippable(this);
    }

    public static class AnalyticsContentFragment extends BasePictureFragment {

        public AnalyticsContentFragment() {
            super(R.layout.fragment_onboarding_analytics);
        }

        @Override
        protected String getPageTitle() {
            // No page title string is supplied for this page.
            return null;
        }

        @Override
        public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(rootView, savedInstanceState);

            // Tint icons
            ColorHelper.tintViewForTheme(rootView.findViewById(R.id.icon_crash_report));
            ColorHelper.tintViewForTheme(rootView.findViewById(R.id.icon_app_usage));
            ColorHelper.tintViewForTheme(rootView.findViewById(R.id.icon_privacy_policy));

            // Bind privacy policy
            View privacyPolicyView = rootView.findViewById(R.id.text_privacy_policy);
            ColorHelper.tintViewForTheme(privacyPolicyView);
            privacyPolicyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // rootView is the parameter captured by the listener, so the link opens with
                    // the context of the view that was current when it was bound.
                    LinkOpener.open(rootView.getContext(), ExternalLink.PRIVACY_POLICY);
                }
            });
        }
    }

    public static class AnalyticsNavigationFragment extends NavigationFragment {

        public AnalyticsNavigationFragment() {
            super(R.layout.fragment_onboarding_analytics_navigation);
        }

        @Override
        public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(rootView, savedInstanceState);

            ColorPalette colorPalette = ColorPalette.getCurrent();
            // The palette is read once and shared by both buttons, so they use the same primary
            // color.
            bindDisagreeButton(rootView, colorPalette);
            bindAgreeButton(rootView, colorPalette);
        }

        private void bindAgreeButton(View rootView, ColorPalette colorPalette) {
            FlatButton agreeButton = rootView.findViewById(R.id.btn_agree);
            agreeButton.applyColors(rootView.getContext(), colorPalette.getPrimaryColor(), 0, 0);
            agreeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The choice is stored before navigating, so later steps see the updated
                    // analytics setting.
                    Modules.getInstance().getAssetModule().setAnalyticsEnabled(true);

                    navigateNext();
                }
            });
        }

        private void bindDisagreeButton(View rootView, ColorPalette colorPalette) {
            FlatButton disagreeButton = rootView.findViewById(R.id.btn_disagree);
            disagreeButton.applyColors(rootView.getContext(), R.color.onboarding_secondary_button, 0, 0);
            // In dark mode the disagree text is always white; otherwise it uses the palette's
            // primary color.
            disagreeButton.setTextColor(ContextCompat.getColor(rootView.getContext(), ViewUtils.isDarkMode(rootView.getContext()) ? R.color.always_white : colorPalette.getPrimaryColor()));
            disagreeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disagreeing also advances; both buttons lead to the next step and differ
                    // only in the stored flag.
                    Modules.getInstance().getAssetModule().setAnalyticsEnabled(false);

                    navigateNext();
                }
            });
        }
    }
}
