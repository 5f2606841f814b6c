package net.syravo.presenter;

import android.app.Activity;

/**
 * View contract for a dialog that can be shown, dismissed and queried.
 */
public interface DialogView extends OnboardingListener, BaseView {

    void show();

    void setButtons(boolean buttonYesEnabled, boolean buttonNoEnabled);

    boolean isShowing();

    boolean isDisplayedIn(Activity activity);

    void dismiss();
}
