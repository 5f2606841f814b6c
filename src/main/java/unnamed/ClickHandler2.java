package unnamed;

import android.content.Intent;
import android.view.View;

/** Click listener of the debug screens, keyed by index: 22 opens the colour UI elements screen. */
public class ClickHandler2 implements View.OnClickListener {
    public Object arg0;
    public Object arg1;

    public ClickHandler2(Object arg0, Object arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public void onClick(View view) {
        if (Integer.valueOf(22).equals(arg0) && arg1 instanceof net.syravo.activities.DebugColorsActivity) {
            android.app.Activity activity = (android.app.Activity) arg1;
            activity.startActivity(new Intent(activity, net.syravo.activities.DebugColorsUiElementsActivity.class));
        }
    }
}
