package unnamed;

import android.content.Context;

/** Icon grids: one column per 64 dp of screen width, at least 4. */
public final class GridUtils {

    private GridUtils() {
    }

    public static int getColumnCount(Context context) {
        return Math.max(4, context.getResources().getConfiguration().screenWidthDp / 64);
    }
}
