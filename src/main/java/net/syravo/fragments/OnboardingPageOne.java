package net.syravo.fragments;

import net.syravo.R;

/**
 * Slide 1 of the older welcome screen.
 */
public class OnboardingPageOne extends WelcomePage {

    public OnboardingPageOne() {
        super(R.string.welcome_page_1_title, R.string.welcome_page_1_text, R.drawable.ic_moon);
    }
}
