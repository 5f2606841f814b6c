/*
 * Hands BaseWidgetProvider the GoalWidget class plus the small variant's added and removed event
 * names, the only values that set it apart from GoalBigWidgetProvider.
 */
package net.syravo.receivers.widgets;

import unnamed.GoalWidget;
import unnamed.BaseWidgetProvider;

public class GoalSmallWidgetProvider extends BaseWidgetProvider {

    @Override
    public final Class getWidgetClass() {
        return GoalWidget.class;
    }

    @Override
    public final String getAddedEventName() {
        return "widget_added_first_goals_small";
    }

    @Override
    public final String getRemovedEventName() {
        return "widget_removed_last_goals_small";
    }
}
