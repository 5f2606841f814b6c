package unnamed;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.widget.RemoteViews;

import net.syravo.util.AppLogger;

/**
 * Home-screen widget provider: fills each widget's layout (the provider's initialLayout) through
 * the widget class that getWidgetClass names, and logs the first add and the last removal.
 */
public abstract class BaseWidgetProvider extends AppWidgetProvider {

    /** Fills a widget's views; implemented by the widget classes the providers name. */
    public interface Widget {
        void bind(Context context, RemoteViews views, int appWidgetId, Runnable onReady);
    }

    public abstract Class getWidgetClass();

    public abstract String getAddedEventName();

    public abstract String getRemovedEventName();

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Widget widget;
        try {
            widget = (Widget) getWidgetClass().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Each widget is first shown with its plain layout, then again once its data is bound.
        for (int appWidgetId : appWidgetIds) {
            AppWidgetProviderInfo info = appWidgetManager.getAppWidgetInfo(appWidgetId);
            int layout = info != null ? info.initialLayout : getManifestLayout(context);
            if (layout == 0) {
                continue;
            }
            RemoteViews views = new RemoteViews(context.getPackageName(), layout);
            widget.bind(context, views, appWidgetId, () -> appWidgetManager.updateAppWidget(appWidgetId, views));
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }

    /** The initialLayout of this provider's widget info in the manifest, for a host that hands no provider info; 0 if none. */
    private int getManifestLayout(Context context) {
        try (XmlResourceParser xml = context.getPackageManager()
                .getReceiverInfo(new ComponentName(context, getClass()), PackageManager.GET_META_DATA)
                .loadXmlMetaData(context.getPackageManager(), AppWidgetManager.META_DATA_APPWIDGET_PROVIDER)) {
            while (xml != null && xml.next() != XmlResourceParser.END_DOCUMENT) {
                if (xml.getEventType() == XmlResourceParser.START_TAG) {
                    return xml.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "initialLayout", 0);
                }
            }
        } catch (Exception e) {
            AppLogger.logError(e);
        }
        return 0;
    }

    @Override
    public void onEnabled(Context context) {
        AppLogger.logInfo(getAddedEventName());
    }

    @Override
    public void onDisabled(Context context) {
        AppLogger.logInfo(getRemovedEventName());
    }
}
