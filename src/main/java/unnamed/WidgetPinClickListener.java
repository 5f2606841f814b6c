package unnamed;

import android.view.View;

import net.syravo.activities.WidgetPinningActivity;
import net.syravo.receivers.widgets.CurrentMoodWidgetProvider;
import net.syravo.receivers.widgets.GoalBigWidgetProvider;
import net.syravo.receivers.widgets.GoalSmallWidgetProvider;
import net.syravo.receivers.widgets.MoodPickerBigWidgetProvider;
import net.syravo.receivers.widgets.MoodPickerSmallWidgetProvider;

/**
 * Asks the launcher to pin the widget of the tapped preview: 0 small mood picker, 1 big mood
 * picker, 2 current mood, 3 small goals, 4 big goals.
 */
public class WidgetPinClickListener implements View.OnClickListener {

    private static final Class[] PROVIDERS = {MoodPickerSmallWidgetProvider.class, MoodPickerBigWidgetProvider.class,
            CurrentMoodWidgetProvider.class, GoalSmallWidgetProvider.class, GoalBigWidgetProvider.class};

    private final WidgetPinningActivity activity;
    private final int index;

    public WidgetPinClickListener(WidgetPinningActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        activity.requestWidgetPinning(PROVIDERS[index], "widget_pinning_screen");
    }
}
