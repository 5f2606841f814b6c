package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Keeps a screen's bottom control clear of the navigation bar: its bottom margin becomes the
 * layout's margin plus the bar's height. The mode tells which insets count (2: system bars).
 */
public class InsetsApplier implements OnApplyWindowInsetsListener {
    public final Activity activity;
    public final int bottomMargin;
    public final int mode;

    public InsetsApplier(Activity activity, int bottomMargin, int mode) {
        this.activity = activity;
        this.bottomMargin = bottomMargin;
        this.mode = mode;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(mode == 2 ? WindowInsetsCompat.Type.systemBars() : WindowInsetsCompat.Type.navigationBars());
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).bottomMargin = bottomMargin + bars.bottom;
            view.setLayoutParams(params);
        }
        return insets;
    }
}
