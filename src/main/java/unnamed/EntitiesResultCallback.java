package unnamed;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Ends the entity picker with the checked ids: RESULT_OK and the ids, in order, under
 * "CHECKED_ENTITIES".
 */
public class EntitiesResultCallback implements ResultCallback {
    public final int kind;
    public final Activity activity;

    public EntitiesResultCallback(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        Intent data = new Intent();
        data.putStringArrayListExtra("CHECKED_ENTITIES", new ArrayList<>((Collection<String>) result));
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
