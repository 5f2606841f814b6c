package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import net.syravo.R;
import net.syravo.g.wrappers.Displayable;

/**
 * A pickable entity other than a mood: a tag or tag group (shown through its Displayable), or one
 * of the fixed search filters "photo", "notes", "favorites" and "audio" (a name and an icon).
 */
public class DisplayableEntity implements PickerEntity {
    public final String uniqueId;
    public final Displayable displayable;
    public final int nameResId;
    public final int iconResId;

    public DisplayableEntity(String uniqueId, Displayable displayable) {
        this(uniqueId, displayable, 0, 0);
    }

    public DisplayableEntity(String uniqueId, int nameResId, int iconResId) {
        this(uniqueId, null, nameResId, iconResId);
    }

    private DisplayableEntity(String uniqueId, Displayable displayable, int nameResId, int iconResId) {
        this.uniqueId = uniqueId;
        this.displayable = displayable;
        this.nameResId = nameResId;
        this.iconResId = iconResId;
    }

    @Override
    public String getUniqueId() {
        return uniqueId;
    }

    @Override
    public String getName(Context context) {
        return displayable != null ? displayable.getLabel(context) : context.getString(nameResId);
    }

    @Override
    public Drawable getIcon(Context context) {
        if (displayable != null) {
            return displayable.getIcon(context, R.color.gray_new);
        }
        return DimensionUtils.getTintedDrawable(iconResId, DimensionUtils.getPrimaryTextColor(context), context);
    }
}
