/*
 * Supplies BaseWidgetProvider with the CurrentMoodWidget class and two fixed event name strings,
 * which the added and removed hooks return.
 */
package net.syravo.receivers.widgets;

import unnamed.CurrentMoodWidget;
import unnamed.BaseWidgetProvider;

public class CurrentMoodWidgetProvider extends BaseWidgetProvider {

    @Override
    public final Class getWidgetClass() {
        return CurrentMoodWidget.class;
    }

    @Override
    public final String getAddedEventName() {
        return "widget_added_first_current_mood";
    }

    @Override
    public final String getRemovedEventName() {
        return "widget_removed_last_current_mood";
    }
}
