package unnamed;

import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

/**
 * Loads and tints drawables.
 */
public final class DrawableUtils {

    private DrawableUtils() {
    }

    public static Drawable getDrawable(int drawableRes, Context context) {
        return context.getDrawable(drawableRes);
    }

    /** The drawable, or null for a null id. */
    public static Drawable loadDrawable(Integer drawableRes, Context context) {
        return drawableRes == null ? null : context.getDrawable(drawableRes);
    }

    public static Drawable getTintedDrawable(int drawableRes, int color, Context context) {
        return ViewUtils.getTintedDrawable(drawableRes, color, context);
    }

    /** The drawable tinted with the colour (a colour resource or int); the colour comes first. */
    public static Drawable getColoredDrawable(Integer color, int drawableRes, Context context) {
        return ViewUtils.getTintedDrawable(drawableRes, color, context);
    }

    public static void setTint(Drawable drawable, int color) {
        drawable.mutate().setTint(color);
    }

    /** A back stack of the intent's parent screens, ending with the intent. */
    public static TaskStackBuilder createTaskStackBuilder(Context context, Intent intent) {
        return TaskStackBuilder.create(context).addNextIntentWithParentStack(intent);
    }
}
