/*
 * Forwards two callbacks using the fields set at construction: a header back tap calls
 * onBackPressed on the first of arg0 and arg1 that is an Activity, and window insets go to arg1
 * when it is a CollapsingStatusBarScrimView.
 */
package unnamed;

import net.syravo.views.custom.HeaderView;

public class IntListener implements HeaderView.OnBackClickListener, androidx.core.view.OnApplyWindowInsetsListener {
    public Object arg0;
    public Object arg1;

    public IntListener(Object arg0, Object arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public void onBackClick() {
        for (Object target : new Object[]{arg0, arg1}) {
            if (target instanceof android.app.Activity) {
                ((android.app.Activity) target).onBackPressed();
                // Returning after the first Activity means that when both fields are activities
                // only arg0 goes back.
                return;
            }
        }
    }

    /** Variant 3: a collapsing status bar scrim takes the height of the new top inset. */
    @Override
    public androidx.core.view.WindowInsetsCompat onApplyWindowInsets(android.view.View view, androidx.core.view.WindowInsetsCompat insets) {
        if (arg1 instanceof net.syravo.views.insets.CollapsingStatusBarScrimView) {
            ((net.syravo.views.insets.CollapsingStatusBarScrimView) arg1).applyInsets(insets);
        }
        // The same insets are returned unchanged, so views further down still receive them.
        return insets;
    }
}
