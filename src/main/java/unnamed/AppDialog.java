package unnamed;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog of the app.
 */
public abstract class AppDialog extends Dialog {

    protected AppDialog(Context context) {
        super(context);
    }
}
