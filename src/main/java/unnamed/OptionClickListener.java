package unnamed;

import android.view.View;

public class OptionClickListener implements View.OnClickListener {
    public Object arg0;
    public Object arg1;

    public OptionClickListener(Object arg0, Object arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public void onClick(View view) {
        if (arg0 instanceof net.syravo.activities.SelectMoodIconActivity) {
            net.syravo.activities.SelectMoodIconActivity activity = (net.syravo.activities.SelectMoodIconActivity) arg0;
            if (Integer.valueOf(0).equals(arg1)) {
                net.syravo.util.PremiumScreenLauncher.openSubscriptionScreen(activity, "select_mood_icon");
            } else {
                // Save: the chosen icon goes back to the caller.
                android.content.Intent data = new android.content.Intent();
                data.putExtra("UPDATED_MOOD_ICON", activity.updatedMoodIcon);
                activity.setResult(android.app.Activity.RESULT_OK, data);
                activity.finish();
            }
        }
    }
}
