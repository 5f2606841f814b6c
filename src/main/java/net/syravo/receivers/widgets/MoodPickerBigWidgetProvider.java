/*
 * Gives BaseWidgetProvider the MoodPickerWidget class and the big variant's added and removed
 * event names; MoodPickerSmallWidgetProvider returns the same class, so only these names differ.
 */
package net.syravo.receivers.widgets;

import unnamed.MoodPickerWidget;
import unnamed.BaseWidgetProvider;

public class MoodPickerBigWidgetProvider extends BaseWidgetProvider {

    @Override
    public final Class getWidgetClass() {
        return MoodPickerWidget.class;
    }

    @Override
    public final String getAddedEventName() {
        return "widget_added_first_mood_picker_big";
    }

    @Override
    public final String getRemovedEventName() {
        return "widget_removed_last_mood_picker_big";
    }
}
