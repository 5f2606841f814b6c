/*
 * Builds state-list drawables for a mood icon. The pressed and checked states show the full icon
 * in one color, and any other state shows a second drawable in another color. The variants differ
 * only in where the colors come from and whether that fallback is the icon's mask or the icon
 * itself.
 */
package net.syravo.moodpicker;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;

import net.syravo.emoji.Mood;
import net.syravo.util.ResourceUtils;

public class MoodDrawableFactory {

    public static StateListDrawable createDefaultMoodDrawable(Context context, Mood mood) {
        // Uses the mood's own group color for both states.
        return buildStateDrawable(context, mood, ResourceUtils.getColor(context, mood.getMoodGroup().getColorIndex()), ResourceUtils.getColor(context, mood.getMoodGroup().getColorIndex()));
    }

    public static StateListDrawable createSelectableDrawable(Context context, Mood mood, int colorIndex) {
        // Both states take the color resource given by colorIndex instead of the mood's group
        // color.
        return buildStateDrawable(context, mood, ResourceUtils.getColor(context, colorIndex), ResourceUtils.getColor(context, colorIndex));
    }

    public static StateListDrawable buildStateDrawable(Context context, Mood mood, int colorDefault, int colorSelected) {
        StateListDrawable d = new StateListDrawable();
        // A StateListDrawable uses the first entry whose states match, so the wildcard entry has
        // to be added last or it would hide the pressed and checked ones.
        d.addState(new int[]{android.R.attr.state_pressed}, mood.getIcon().getIconDrawable(context, colorSelected));
        d.addState(new int[]{android.R.attr.state_checked}, mood.getIcon().getIconDrawable(context, colorSelected));
        d.addState(StateSet.WILD_CARD, mood.getIcon().getMaskDrawable(context, colorDefault));
        return d;
    }

    public static Drawable buildMoodDrawable(Context context,
                                             Mood mood,
                                             int normalColor,
                                             int selectedColor) {
        StateListDrawable d = new StateListDrawable();
        d.addState(new int[]{android.R.attr.state_pressed},
                mood.getIcon().getIconDrawable(context, selectedColor));
        d.addState(new int[]{android.R.attr.state_checked},
                mood.getIcon().getIconDrawable(context, selectedColor));
        // Unlike buildStateDrawable, the fallback state here is the full icon tinted with
        // normalColor, not the mask drawable.
        d.addState(StateSet.WILD_CARD, mood.getIcon().getIconDrawable(context, normalColor));
        return d;
    }
}
