/*
 * Hands BaseWidgetProvider the GoalWidget class and its added and removed event names; the small
 * provider returns the same class, so only these names differ.
 */
package net.syravo.receivers.widgets;

import unnamed.GoalWidget;
import unnamed.BaseWidgetProvider;

public class GoalBigWidgetProvider extends BaseWidgetProvider {

    @Override
    public final Class getWidgetClass() {
        return GoalWidget.class;
    }

    @Override
    public final String getAddedEventName() {
        return "widget_added_first_goals_big";
    }

    @Override
    public final String getRemovedEventName() {
        return "widget_removed_last_goals_big";
    }
}
