package net.syravo.fragments;

import net.syravo.R;

/**
 * Slide 3 of the older welcome screen.
 */
public class OnboardingPageThree extends WelcomePage {

    public OnboardingPageThree() {
        super(R.string.welcome_page_3_title, R.string.welcome_page_3_text, R.drawable.ic_24_calendar);
    }
}
