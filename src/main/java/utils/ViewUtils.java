/*
 * Small view helpers: shift a view or a binding's root vertically, change one margin or the bottom
 * padding while keeping the rest, and set a window up to draw edge to edge, colouring its bars and
 * reporting the bar insets.
 */
package utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import callbacks.ValueConsumer;
import models.InsetsBuilder;

/**
 * Layout helpers of the purchase screens.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static void setTranslationY(View view, float translationY) {
        view.setTranslationY(translationY);
    }

    public static void setTranslationY(androidx.viewbinding.ViewBinding binding, float translationY) {
        binding.getRoot().setTranslationY(translationY);
    }

    public static void setMarginTop(View view, int margin) {
        // The parent must give this view MarginLayoutParams, or the cast throws.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.topMargin = margin;
        // Setting the params again asks for a new layout, so the changed margin takes effect.
        view.setLayoutParams(params);
    }

    public static void setMarginBottom(View view, int margin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.bottomMargin = margin;
        view.setLayoutParams(params);
    }

    public static void setPaddingBottom(View view, int padding) {
        // The other three paddings are read back and kept.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), padding);
    }

    /**
     * Draws the screen under the system bars in the builder's colours and hands the status bar's
     * and the navigation bar's insets to the consumer whenever they change.
     */
    public static void applyInsets(InsetsBuilder builder, final ValueConsumer<Insets, Insets> consumer) {
        Window window = builder.activity.getWindow();
        // The content now draws behind the bars, which is why the consumer gets the insets to pad
        // around them.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(builder.barColor);
        window.setNavigationBarColor(builder.barColor);
        // Light status bars means dark icons, hence the negation: lightIcons true gives light
        // icons.
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(!builder.lightIcons);
        ViewCompat.setOnApplyWindowInsetsListener(builder.root, (view, insets) -> {
            consumer.accept(insets.getInsets(WindowInsetsCompat.Type.statusBars()), insets.getInsets(WindowInsetsCompat.Type.navigationBars()));
            // Returning the insets unconsumed lets child views still receive them.
            return insets;
        });
    }
}
