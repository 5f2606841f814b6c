package unnamed;

import android.view.View;

public class ClickListenerFactory implements View.OnClickListener {
    public Object arg0;
    public Object arg1;

    public ClickListenerFactory(Object arg0, Object arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public void onClick(View view) {
        if (Integer.valueOf(10).equals(arg0) && arg1 instanceof net.syravo.activities.DebugMoodIconsActivity) {
            // Mood icons debug screen: the pack label switches to the next pack.
            net.syravo.activities.DebugMoodIconsActivity activity = (net.syravo.activities.DebugMoodIconsActivity) arg1;
            net.syravo.model.packs.MoodPack[] packs = net.syravo.model.packs.MoodPack.values();
            activity.moodIconPack = packs[(activity.moodIconPack.ordinal() + 1) % packs.length];
            activity.loadMoodIcons();
        }
    }
}
