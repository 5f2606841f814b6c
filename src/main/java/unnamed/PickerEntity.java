package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Something that can be picked as a search filter (a mood, a mood group, ...), keyed by its id in
 * the picked-ids set of SearchParams.
 */
public interface PickerEntity {

    /** The id it is kept under in picked-ids sets, for example "mood_3" or "photo". */
    String getUniqueId();

    String getName(Context context);

    Drawable getIcon(Context context);
}
