package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.TaskStackBuilder;

/**
 * Starts a screen together with its parent screens, as the manifest names them.
 */
public final class IntentStackBuilder {

    private IntentStackBuilder() {
    }

    public static TaskStackBuilder create(Context context, Intent intent) {
        return TaskStackBuilder.create(context).addNextIntentWithParentStack(intent);
    }
}
