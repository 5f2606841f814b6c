package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import net.syravo.emoji.Mood;

/** Gives a mood's icon in the current icon pack. */
public class MoodIconResolver {

    public Drawable getIcon(Context context, Mood mood) {
        return mood.getIconDrawable(context);
    }
}
