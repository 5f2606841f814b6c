package net.syravo;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

import net.syravo.database.Database;
import net.syravo.notification.NotificationChannelType;
import net.syravo.presenter.Modules;
import net.syravo.presenter.StartupHandler;

/**
 * The application: sets up preferences, the entries database and the module locator once per
 * process, then runs the startup phases of every module (the delayed ones a little later).
 * WorkManager is initialised on demand from the configuration given here.
 */
public class MyApplication extends Application implements Configuration.Provider {

    private static final long STARTUP_DELAY_MILLIS = 2000;

    private static boolean initialized;

    @Override
    public void onCreate() {
        super.onCreate();
        initializeIfNeeded(this);
    }

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }

    /**
     * Initializes the app once per process; BaseActivity calls it too, for a screen that is
     * created before the application ran onCreate. Returns whether it had to initialize.
     */
    public static synchronized boolean initializeIfNeeded(Context context) {
        if (initialized) {
            return false;
        }
        initialized = true;

        Context appContext = context.getApplicationContext();
        AppPreferences.init(appContext);
        Database.init(appContext);
        Modules.install(appContext);
        // The notifications post to these channels (NotificationChannelType), which exist from Android O on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannelType.createChannels(appContext, appContext.getPackageName());
        }

        StartupHandler startupHandler = new StartupHandler();
        startupHandler.onStartup();
        new Handler(Looper.getMainLooper()).postDelayed(startupHandler::onStartupDelayed, STARTUP_DELAY_MILLIS);
        return true;
    }
}
