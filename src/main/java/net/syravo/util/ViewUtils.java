/*
 * Android view and window helpers: system bar colors and flags, soft keyboard control, tinting,
 * ripples and color blending, dp-to-pixel conversion, view id generation, bitmap rendering and a
 * scale pulse animation. Most window methods check the API level and do nothing below the version
 * that supports the call. Dp conversion caches the display metrics of the first context it sees in
 * a static field until resetDisplayMetrics clears it. The pre-17 view id path shares an atomic
 * counter across threads.
 */
package net.syravo.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.widget.CompoundButtonCompat;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.concurrent.atomic.AtomicInteger;

import net.syravo.R;
import net.syravo.theme.ColorPalette;

public class ViewUtils {

    /**
     * Next id for the pre-API-17 path. It starts at 1 and is only advanced by compareAndSet, so
     * concurrent callers get distinct values.
     */
    private static final AtomicInteger nextViewId = new AtomicInteger(1);
    /**
     * Cached on the first dp conversion and not refreshed until resetDisplayMetrics, so a later
     * density or configuration change is not seen before then.
     */
    private static DisplayMetrics displayMetrics;

    public static void setNavigationBarColor2(Activity activity, int navigationBarColorResId) {
        // Below Lollipop this does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setNavigationBarColor(ContextCompat.getColor(activity, navigationBarColorResId));
        }
    }

    public static void setStatusBarColor(Activity activity, int colorResId) {
        // Needs Android M here, whereas setStatusBarColorValue colors the bar from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = activity.getWindow();

            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // finally change the color
            window.setStatusBarColor(ContextCompat.getColor(activity, colorResId));
        }
    }

    public static void styleSystemBars(Activity activity, int colorResId) {
        // A null activity is ignored.
        if (activity != null) {
            Window window = activity.getWindow();

            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= Build.VERSION_CODES.LOLLIPOP) {
                // extend to whole screen
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                window.setStatusBarColor(ContextCompat.getColor(activity, colorResId));
            }

            if (sdk >= Build.VERSION_CODES.M) {
                // setSystemUiVisibility replaces all flags, so the fullscreen layout flag is
                // passed again. Outside dark mode the light status bar flag is added, so the icons
                // are dark on a light bar.
                if (isDarkMode(activity)) {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                } else {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            }
        }
    }

    public static void setStatusBarColorRes(Activity activity, int colorResId) {
        setStatusBarColorValue(activity, ContextCompat.getColor(activity, colorResId));
    }

    public static void setStatusBarColorValue(Activity activity, int colorValue) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();

            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // finally change the color
            window.setStatusBarColor(colorValue);
        }
    }

    public static void showKeyboardDelayed(final View view) {
        // Waits 100 ms on the view's message queue before asking for the keyboard. A missing input
        // method service is logged instead of failing.
        view.postDelayed(() -> {
            InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

            if (inputMethodManager != null) {
                inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            } else {
                AppLogger.logRuntimeError(new RuntimeException("Input manager is null!"));
            }
        }, 100);
    }

    public static void tintCompoundButton(CompoundButton compoundButton, int checkedColorResId, int uncheckedColorResId) {
        // ColorStateList picks the first row that matches, so checked comes first. The negated
        // attribute matches any state where checked is not set.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked},
                new int[]{-android.R.attr.state_checked}
        };

        int[] colors = new int[]{
                ContextCompat.getColor(compoundButton.getContext(), checkedColorResId),
                ContextCompat.getColor(compoundButton.getContext(), uncheckedColorResId)
        };

        CompoundButtonCompat.setButtonTintList(compoundButton, new ColorStateList(states, colors));
    }

    public static void runOnGlobalLayout(final View view, final Runnable action) {
        // The action runs once, on the next global layout pass, and then the listener removes
        // itself. API 16 renamed the removal method.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                action.run();

                if (Build.VERSION.SDK_INT >= 16) {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    public static TimePickerDialog createTimePicker(Context ctx, int hour, int minute, TimePickerDialog.OnTimeSetListener onTimeSetListener) {
        // The clock follows the system 24-hour setting, and the accent comes from the current
        // palette's primary color.
        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(onTimeSetListener, hour, minute, DateFormat.is24HourFormat(ctx));

        boolean isDarkMode = isDarkMode(ctx);
        timePickerDialog.setThemeDark(isDarkMode);
        timePickerDialog.setAccentColor(ContextCompat.getColor(ctx, ColorPalette.getCurrent().getPrimaryColor()));
        timePickerDialog.dismissOnPause(true);

        return timePickerDialog;
    }

    public static int dpToPx(float dpValue, Context context) {
        initDisplayMetrics(context);

        // Uses the horizontal physical dpi rather than the density bucket. Example: xdpi 320 gives
        // a factor of 2, so 10 dp becomes 20 px after rounding.
        return Math.round(dpValue * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    public static int dpToPx(int dpValue, Context context) {
        // Int input goes through the same xdpi-based formula; 3 dp at xdpi 240 gives round(4.5) =
        // 5 px.
        initDisplayMetrics(context);

        return Math.round(dpValue * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    private static void initDisplayMetrics(Context context) {
        if (displayMetrics == null) {
            displayMetrics = context.getResources().getDisplayMetrics();
        }
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Returns the drawable's own bitmap when it has one; otherwise it renders onto a new
        // ARGB_8888 bitmap.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        Bitmap bitmap;
        // Drawables without an intrinsic size, such as a ColorDrawable, which reports -1, fall
        // back to a 1x1 bitmap.
        if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        } else {
            // Single color bitmap will be created of 1x1 pixel
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before drawing; otherwise the drawable paints into its previous or
        // empty bounds instead of filling the canvas.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static boolean isDarkMode(Context context) {
        return isDarkMode(context.getResources());
    }

    public static boolean isDarkMode(Resources resources) {
        int currentNightMode = resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        switch (currentNightMode) {
            case Configuration.UI_MODE_NIGHT_YES:
                return true;
            case Configuration.UI_MODE_NIGHT_NO:
                return false;
            // An undefined night mode is treated as light.
            default:
                return false;
        }
    }

    public static boolean isLandscape(Context context) {
        int orientation = context.getResources().getConfiguration().orientation;
        return orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Returns a view id unique within this process, using a local counter before API 17.
     */
    public static int generateViewId() {
        if (Build.VERSION.SDK_INT < 17) {
            return generateViewIdCompat();
        } else {
            return View.generateViewId();
        }
    }

    /**
     * Reads the counter, computes the successor and retries if another thread changed the counter
     * in between; it returns the value read. Example: reading 0x00FFFFFF returns that value and
     * sets the counter to 1.
     */
    private static int generateViewIdCompat() {
        int result, newValue;
        do {
            result = nextViewId.get();
            // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
            newValue = result + 1;
            if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
        } while (!nextViewId.compareAndSet(result, newValue));
        return result;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisabledColor(Context context, int color) {
        // Blends 40% of the way toward the disabled blend color, keeping 60% of the input.
        return ColorUtils.blendARGB(color, ContextCompat.getColor(context, R.color.disabled_color_blend), 0.4f);
    }

    public static Drawable getCompatDrawable(Context context, int drawableResId) {
        return ResourcesCompat.getDrawable(context.getResources(), drawableResId, null);
    }

    public static int getPressedColor(Context context, int color) {
        // Blends only 12% toward the pressed blend color, a light shift of the input.
        return ColorUtils.blendARGB(color, ContextCompat.getColor(context, R.color.pressed_color_blend), 0.12f);
    }

    public static void setFullScreen(Activity activity) {
        if (activity != null) {
            Window window = activity.getWindow();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Sets FLAG_FULLSCREEN from Lollipop on. Below that, and for a null activity,
                // nothing changes.
                window.setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN
                );
            }
        }
    }

    public static RippleDrawable createRippleDrawable(int backgroundColor, int rippleColor) {
        // A single empty state set matches every state, so the ripple always uses rippleColor.
        // With no mask layer, the ripple is bounded by the background ColorDrawable.
        return new RippleDrawable(
                new ColorStateList(
                        new int[][]{
                                new int[]{}
                        },
                        new int[]{
                                rippleColor
                        }), new ColorDrawable(backgroundColor), null);
    }

    public static RippleDrawable createRippleDrawableFromRes(Context context, int backgroundColorRes, int rippleColorRes) {
        return createRippleDrawable(
                ResourceUtils.getColor(context, backgroundColorRes),
                ResourceUtils.getColor(context, rippleColorRes));

    }

    public static int getStatusBarHeight(Activity activity) {
        int statusBarHeight = 0;

        if (activity != null) {
            // Looks up the platform status_bar_height dimension by name and falls back to 25 dp
            // via dpToPx if it is absent. A null activity gives 0.
            int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
            } else {
                // Use default dp size in case we could not use the above method
                statusBarHeight = dpToPx(25, activity);
            }
        }

        return statusBarHeight;
    }

    public static int[] getRelativeLocation(View view, ViewGroup root) {
        int[] location = new int[2];

        // get view coordinates inherited from their parents
        Rect offsetViewBounds = new Rect();
        // Starts from the view's own drawing rectangle, then shifts it through each parent into
        // root coordinates. root must be an ancestor of view, or offsetDescendantRectToMyCoords
        // throws IllegalArgumentException.
        view.getDrawingRect(offsetViewBounds);

        root.offsetDescendantRectToMyCoords(view, offsetViewBounds);

        // get relative coordinates
        location[0] = offsetViewBounds.left;
        location[1] = offsetViewBounds.top;

        return location;
    }

    public static void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        if (inputMethodManager != null) {
            // Hiding goes through the view's window token, which is null while the view is
            // detached.
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } else {
            AppLogger.logRuntimeError(new RuntimeException("Input manager is null!"));
        }
    }

    public static void setBackgroundCompat(View view, Drawable backgroundDrawable) {
        // Before Jelly Bean only the deprecated setBackgroundDrawable exists.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackgroundDrawable(backgroundDrawable);
        } else {
            view.setBackground(backgroundDrawable);
        }
    }

    public static void pulse(View view) {
        // Grows to 1.2x over 200 ms and returns over another 200 ms.
        animatePulse(view, 1.0f, 1.2f, 200);
    }

    public static void resetDisplayMetrics() {
        // After clearing, the next dp conversion reads metrics from the context it is given.
        displayMetrics = null;
    }

    public static void animatePulse(View view, final float originalScale, float newScale, int duration) {
        // Animates both axes to newScale and back, because one repeat in REVERSE mode plays the
        // run twice. The end listener then sets originalScale explicitly, since the reverse pass
        // returns to the scale the view had at start, which may differ.
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", newScale);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", newScale);
        ObjectAnimator change = ObjectAnimator.ofPropertyValuesHolder(view, pvhX, pvhY);
        change.setDuration(duration);
        change.setRepeatCount(1);
        change.setRepeatMode(ObjectAnimator.REVERSE);
        change.start();

        change.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setScaleX(originalScale);
                view.setScaleY(originalScale);
            }
        });
    }

    public static void setNavigationBarColor(Activity activity, int navigationBarColorResId) {
        setNavigationBarColor2(activity, navigationBarColorResId);
    }

    public static int dpToPxLong(long dp, Context context) {
        // The long is cast to float before conversion, so very large values lose precision.
        return dpToPx((float) dp, context);
    }

    /** Draws the eye to the view with a short pulse. */
    public static void highlight(View view) {
        pulse(view);
    }

    public static boolean isSystemDarkMode(Resources resources) {
        return isDarkMode(resources);
    }
}
