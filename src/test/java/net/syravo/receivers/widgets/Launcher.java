package net.syravo.receivers.widgets;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;

import org.robolectric.RuntimeEnvironment;

/** The launcher in the widget job tests. */
public final class Launcher {
    private Launcher() {
    }

    /**
     * Places the widget with the layout that the manifest's provider info names, then hands the update to this provider
     * alone, as the system does (Robolectric's broadcast would reach every provider).
     */
    public static void placeWidget(AppWidgetProvider widgetProvider, int id) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName provider = new ComponentName(app, widgetProvider.getClass());
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = provider;
        XmlResourceParser xml = app.getPackageManager().getReceiverInfo(provider, PackageManager.GET_META_DATA)
                .loadXmlMetaData(app.getPackageManager(), AppWidgetManager.META_DATA_APPWIDGET_PROVIDER);
        while (xml.next() != XmlResourceParser.START_TAG) { }
        info.initialLayout = xml.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "initialLayout", 0);
        shadowOf(AppWidgetManager.getInstance(app)).addBoundWidget(id, info);
        widgetProvider.onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(provider).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id}));
    }
}
