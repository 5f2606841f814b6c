/*
 * A BaseView that can also show and hide a loading indicator.
 */
package net.syravo.presenter;

public interface OnboardingView extends BaseView {
    void showLoading();
    void hideLoading();
}
