package net.syravo.goals;

import static net.syravo.Settle.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.view.View;

import net.syravo.R;
import net.syravo.activities.SelectMoodActivity;
import net.syravo.model.DayEntry;
import net.syravo.receivers.widgets.GoalBigWidgetProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The goals widget lists today's goal; its done button opens the mood picker for a new entry with the goal's activity. */
@RunWith(RobolectricTestRunner.class)
public class GoalWidgetTest {
    @Test
    public void widgetDoneOpensAnEntryWithTheGoalsActivity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Diary.withGoal();
        // The launcher places the widget with the layout that the manifest's provider info names, then updates it.
        ComponentName provider = new ComponentName(app, GoalBigWidgetProvider.class);
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = provider;
        XmlResourceParser xml = app.getPackageManager().getReceiverInfo(provider, PackageManager.GET_META_DATA)
                .loadXmlMetaData(app.getPackageManager(), AppWidgetManager.META_DATA_APPWIDGET_PROVIDER);
        while (xml.next() != XmlResourceParser.START_TAG) { }
        info.initialLayout = xml.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "initialLayout", 0);
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        shadowOf(widgets).addBoundWidget(7, info);
        new GoalBigWidgetProvider().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(provider).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {7}));
        settle(() -> true, 20);
        View widget = shadowOf(widgets).getViewFor(7);
        assertTrue("the widget lists the goal: " + Diary.texts(widget), Diary.texts(widget).contains("Family"));
        widget.findViewById(R.id.widget_check).performClick();
        Intent[] opened = {null};
        settle(() -> {
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null && SelectMoodActivity.class.getName().equals(started.getComponent().getClassName())) {
                opened[0] = started;
            }
            return opened[0] != null;
        }, 100);
        assertNotNull("the mood picker opens", opened[0]);
        DayEntry entry = opened[0].getParcelableExtra("DAY_ENTRY");
        assertEquals("the new entry holds the goal's activity", "Family", entry.getTags().get(0).getName());
    }
}
