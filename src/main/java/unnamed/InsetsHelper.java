package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import net.syravo.util.ViewUtils;

/**
 * Moves a header below the status bar: the title gets titleMarginDp as top
 * padding (it sits below the image), and the header image grows to headerHeightDp plus the inset.
 */
public final class InsetsHelper {

    private InsetsHelper() {
    }

    public static void applyInsets(Activity activity, View title, View headerImage, int titleMarginDp, int headerHeightDp) {
        int titlePadding = ViewUtils.dpToPx(titleMarginDp, activity);
        int headerHeight = ViewUtils.dpToPx(headerHeightDp, activity);
        ViewCompat.setOnApplyWindowInsetsListener(headerImage, (view, insets) -> {
            int top = insets.getSystemWindowInsetTop();
            title.setPadding(title.getPaddingLeft(), titlePadding, title.getPaddingRight(), title.getPaddingBottom());
            ViewGroup.LayoutParams params = headerImage.getLayoutParams();
            params.height = headerHeight + top;
            headerImage.setLayoutParams(params);
            return insets;
        });
    }
}
