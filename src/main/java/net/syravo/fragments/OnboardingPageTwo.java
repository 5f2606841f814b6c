package net.syravo.fragments;

import net.syravo.R;

/**
 * Slide 2 of the older welcome screen.
 */
public class OnboardingPageTwo extends WelcomePage {

    public OnboardingPageTwo() {
        super(R.string.welcome_page_2_title, R.string.welcome_page_2_text, R.drawable.ic_calendar);
    }
}
