/*
 * Colour utilities for views and drawables. They tint with a colour value, a colour resource or
 * the theme colour, shift colour channels, build state backgrounds for toggles, and compute
 * contrast and blends through androidx ColorUtils. The theme variants read the current palette's
 * primary colour, which they resolve as a colour resource id, and route through the same tint
 * helpers. Most drawable tinting applies an SRC_IN filter to a mutated drawable, so the shape's
 * alpha is kept and only the colour changes.
 */
package net.syravo.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import net.syravo.R;
import net.syravo.emoji.Mood;
import net.syravo.model2.Pair2;
import net.syravo.theme.ColorPalette;
import net.syravo.moodpicker.MoodDrawableFactory;
import net.syravo.views.common.ColorStateDrawable;
import net.syravo.views.custom.CircleButton2;

public class ColorHelper {

    /* TINTING */

    public static Drawable getTintedDrawable(Context context, int drawableId, int tintColor) {
        // Returns null when no drawable is found. tintColor is a colour value, not a resource id.
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        if (drawable != null) {
            tintDrawableWithColor(drawable, tintColor);
        }
        return drawable;
    }

    public static void tintDrawableFromResource(Context context, Drawable drawable, int colorId) {
        // colorId is a colour resource resolved against the context. SRC_IN keeps the drawable's
        // alpha shape and paints it in that colour.
        PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(getColor(context, colorId), PorterDuff.Mode.SRC_IN);
        // mutate() gives this drawable its own state, so other drawables loaded from the same
        // resource keep their colour.
        drawable.mutate().setColorFilter(porterDuffColorFilter);
    }

    public static void tintDrawableWithColor(Drawable drawable, int color) {
        PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
        drawable.mutate().setColorFilter(porterDuffColorFilter);
    }

    /**
     * The drawable is mutated before the fill is set, so the new colour does not reach other
     * drawables that share the resource's state.
     */
    public static void setGradientColor(GradientDrawable gradientDrawable, int color) {
        ((GradientDrawable) gradientDrawable.mutate()).setColor(color);
    }

    public static void tintView(View view, int colorId) {
        // The type checks run in order and the first match wins. A view that matches none gets the
        // colour as its plain background.
        int color = getColor(view.getContext(), colorId);

        if (view instanceof ImageView) {
            ImageView iv = (ImageView) view;
            // The image view must already hold a drawable, which is recoloured in place.
            iv.getDrawable().mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        } else if (view instanceof TextView) {
            TextView tv = (TextView) view;
            tv.setTextColor(color);
        } else if (view instanceof ProgressBar) {
            ProgressBar bar = (ProgressBar) view;
            // Only the indeterminate drawable is tinted, so determinate progress keeps its
            // colours.
            bar.getIndeterminateDrawable().mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        } else if (view instanceof CircleButton2) {
            CircleButton2 bar = (CircleButton2) view;
            // This branch uses the current palette's primary colour instead of colorId.
            bar.setBackgroundCircleColor(ColorPalette.getCurrent().getPrimaryColor());
        } else {
            view.setBackgroundColor(color);
        }
    }

    public static void tintViewAsIcon(View view) {
        tintView(view, R.color.icon);
    }

    public static Drawable getThemedTintedDrawable(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        if (drawable != null) {
            // getPrimaryColor is passed as a colour resource id here and is resolved inside
            // tintDrawableFromResource.
            tintDrawableFromResource(context, drawable, ColorPalette.getCurrent().getPrimaryColor());
        }
        return drawable;
    }

    public static void tintDrawableForTheme(Context context, Drawable drawable) {
        tintDrawableFromResource(context, drawable, ColorPalette.getCurrent().getPrimaryColor());
    }

    public static void setGradientThemeColor(Context context, GradientDrawable gradientDrawable) {
        ((GradientDrawable) gradientDrawable.mutate()).setColor(getColor(context, ColorPalette.getCurrent().getPrimaryColor()));
    }

    public static void tintViewForTheme(View view) {
        tintView(view, ColorPalette.getCurrent().getPrimaryColor());
    }

    private static int getColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    /* LIGHTENING */

    public static int adjustColorByPosition(int originalColor, int position, int numOfPositions) {
        // position is clamped to 0..numOfPositions. The offset then falls linearly from +30 at
        // position 0 to -30 at the last position. Example: with 4 positions, position 1 gives
        // round(30 - 15) = 15 added to each channel.
        if (position > numOfPositions) {
            position = numOfPositions;
        } else if (position < 0) {
            position = 0;
        }

        // With numOfPositions 0, position clamps to 0 and the product becomes NaN. Math.round
        // returns 0 for NaN, so the colour comes back unchanged.
        int percentage = Math.round(30 + ((-60f / numOfPositions) * position));

        // Each channel is shifted by the same amount and clamped to 0..255, and alpha is copied as
        // is.
        int red = Math.min(Math.max(Color.red(originalColor) + percentage, 0), 255);
        int green = Math.min(Math.max(Color.green(originalColor) + percentage, 0), 255);
        int blue = Math.min(Math.max(Color.blue(originalColor) + percentage, 0), 255);

        return Color.argb(Color.alpha(originalColor), red, green, blue);
    }

    public static int getLighterShade(int pStartablePointA) {
        // Red is kept, green gains 20 and blue gains 40, each capped at 255. The shade therefore
        // leans toward blue as it lightens, and alpha is kept. Example: (128, 128, 128) becomes
        // (128, 148, 168).
        int r = Color.red(pStartablePointA);
        int g = Color.green(pStartablePointA) + 20;
        g = Math.min(Math.max(g, 0), 255);
        int b = Color.blue(pStartablePointA) + 40;
        b = Math.min(Math.max(b, 0), 255);

        return Color.argb(Color.alpha(pStartablePointA), r, g, b);
    }

    public static void setToggleBackground(Context context, Pair2<ToggleButton, Mood> pair, int colorId) {
        // pair.first is the toggle, and it receives the selectable drawable built for the mood in
        // pair.second using colorId.
        Drawable drawable = MoodDrawableFactory.createSelectableDrawable(context, pair.second, colorId);
        pair.first.setBackgroundDrawable(drawable);
    }

    public static void setHamburgerToggleBackground(Context context, ToggleButton toggle, int colorId) {
        // One resolved colour is used for every state. The filled icon is used for pressed and
        // checked, and the empty icon for enabled.
        int xmlColor = ContextCompat.getColor(context, colorId);

        Drawable emptyDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_hamburger_empty, null);
        Drawable filledDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_hamburger_filled, null);

        ColorStateDrawable.Builder builder = new ColorStateDrawable.Builder(context);
        builder.setFilterMode(PorterDuff.Mode.SRC_IN);
        builder.setPressedColor(filledDrawable, xmlColor);
        builder.setCheckedColor(filledDrawable, xmlColor);
        builder.setEnabledColor(emptyDrawable, xmlColor);

        toggle.setBackgroundDrawable(builder.build());
    }

    public static void setBackgroundWithTint(View view, int backgroundRes, int colorRes) {
        // The resource must be set first so that getBackground returns the new drawable. mutate
        // keeps the tint off other users of that resource.
        view.setBackgroundResource(backgroundRes);
        view.getBackground().mutate().setColorFilter(getColor(view.getContext(), colorRes), PorterDuff.Mode.SRC_IN);
    }

    public static void setImageWithTint(ImageView imageView, int drawableRes, int colorRes) {
        // As above, the image is set before its drawable is fetched and mutated.
        imageView.setImageResource(drawableRes);
        imageView.getDrawable().mutate().setColorFilter(getColor(imageView.getContext(), colorRes), PorterDuff.Mode.SRC_IN);
    }

    /** Contrast ratio of the two colours (WCAG), from 1 to 21. */
    public static double contrast(int color1, int color2) {
        // The second colour is forced opaque because calculateContrast throws for a translucent
        // background. The first colour may stay translucent and is composited over the second.
        return androidx.core.graphics.ColorUtils.calculateContrast(color1, color2 | 0xff000000);
    }

    /** The colour blended toward the mix colour by the ratio (0 keeps the colour). */
    public static int blend(int color, float ratio, int mixColor) {
        return androidx.core.graphics.ColorUtils.blendARGB(color, mixColor, ratio);
    }

    /** Start of a gradient of the colour: a lighter shade of it. */
    public static int getGradientStartColor(int color) {
        // Moves the colour 20% toward white. blendARGB also blends alpha, so a translucent colour
        // comes out more opaque.
        return androidx.core.graphics.ColorUtils.blendARGB(color, android.graphics.Color.WHITE, 0.2f);
    }

    /** End of a gradient of the colour: a darker shade of it. */
    public static int getGradientEndColor(int color) {
        // Moves the colour 20% toward black, with alpha blended toward opaque in the same way.
        return androidx.core.graphics.ColorUtils.blendARGB(color, android.graphics.Color.BLACK, 0.2f);
    }
}
