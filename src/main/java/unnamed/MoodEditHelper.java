package unnamed;

import android.content.Context;

/** Ties the mood edit screen to its listeners (data changes, mood actions). */
public class MoodEditHelper {
    public final Context context;
    public final DataObserver dataObserver;
    public final UpdateMoodsActionListener actionListener;

    public MoodEditHelper(Context context, DataObserver dataObserver, UpdateMoodsActionListener actionListener) {
        this.context = context;
        this.dataObserver = dataObserver;
        this.actionListener = actionListener;
    }
}
