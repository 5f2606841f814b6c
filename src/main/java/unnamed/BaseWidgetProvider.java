package unnamed;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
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
            if (info == null) {
                continue;
            }
            RemoteViews views = new RemoteViews(context.getPackageName(), info.initialLayout);
            widget.bind(context, views, appWidgetId, () -> appWidgetManager.updateAppWidget(appWidgetId, views));
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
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
