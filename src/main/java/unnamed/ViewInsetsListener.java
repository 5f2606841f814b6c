package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import net.syravo.activities.OnboardingActivity;

/**
 * Keeps a screen's content clear of the system bars. 14: onboarding draws behind the status bar;
 * its navigation stays above the navigation bar, whose height it remembers.
 */
public class ViewInsetsListener implements OnApplyWindowInsetsListener {
    public final int action;
    public final OnboardingActivity activity;

    public ViewInsetsListener(int action, OnboardingActivity activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        if (action == 14) {
            activity.lastInsetValue = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
            view.setPadding(0, 0, 0, activity.lastInsetValue);
        }
        return insets;
    }
}
