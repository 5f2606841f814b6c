package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * Takes a loaded scale: the scale stats screen opens it for editing (a missing scale is an
 * unexpected state there); otherwise the scale goes on to the callback given third.
 */
public class ScaleLoadCallback implements ResultCallback {
    public Object arg0;
    public Object arg1;
    public Object arg2;

    public ScaleLoadCallback(Object arg0, Object arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    public ScaleLoadCallback(Object arg0, Object arg1, Object arg2) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public void onResult(Object scale) {
        if (arg1 instanceof ScaleStatsListener && arg1 instanceof Activity) {
            Activity activity = (Activity) arg1;
            if (!(scale instanceof net.syravo.data.scales.Scale)) {
                ((ScaleStatsListener) arg1).handleUnexpectedState();
            } else if (!activity.isFinishing()) {
                Intent intent = new Intent().setClassName(activity, "net.syravo.activities.EditScaleActivity");
                intent.putExtra("SCALE_ID", ((net.syravo.data.scales.Scale) scale).getId());
                activity.startActivity(intent);
            }
        } else if (arg2 instanceof ResultCallback) {
            ((ResultCallback) arg2).onResult(scale);
        }
    }
}
