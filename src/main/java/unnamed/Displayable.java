package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** Something shown with a name and an icon, and identified by a hash. */
public interface Displayable {

    long getCreatedAt();

    String getHash();

    Drawable getIcon(Context context, int colorResId);

    String getName(Context context);
}
