package net.syravo;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * One row of the mood-names screen: the row container (found by its id), holding the mood's icon
 * and the field for its custom name.
 */
final class MoodNameRow {

    final View container;
    final ImageView icon;
    final EditText nameInput;

    MoodNameRow(Activity activity, int rowId) {
        container = activity.findViewById(rowId);
        icon = container.findViewById(R.id.mood_icon);
        nameInput = container.findViewById(R.id.mood_name);
    }
}
