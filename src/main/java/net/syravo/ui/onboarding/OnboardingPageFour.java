package net.syravo.ui.onboarding;

import net.syravo.R;
import net.syravo.fragments.WelcomePage;

/**
 * The last slide of the older welcome screen.
 */
public class OnboardingPageFour extends WelcomePage {

    public OnboardingPageFour() {
        super(R.string.welcome_page_4_title, R.string.welcome_page_4_text, R.drawable.placeholder_icon);
    }
}
