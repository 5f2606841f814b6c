package ic;

import android.view.View;

/**
 * View helpers of the onboarding paywall.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** Makes the view take taps and show it is tappable. */
    public static void setupClickableView(View view) {
        view.setClickable(true);
        view.setFocusable(true);
        view.setVisibility(View.VISIBLE);
    }
}
