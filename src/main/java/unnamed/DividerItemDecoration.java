package unnamed;

import android.content.Context;

/** A list's row divider (see ItemDecoration); the screen gives it its drawable. */
public class DividerItemDecoration extends ItemDecoration {
    public final Context context;

    public DividerItemDecoration(Context context) {
        this.context = context;
    }
}
