package net.syravo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import net.syravo.database.Database;
import net.syravo.presenter.Modules;
import net.syravo.presenter.StartupHandler;

/**
 * The application: sets up preferences, the entries database and the module locator once per
 * process, then runs the startup phases of every module (the delayed ones after the first frame).
 */
public class MoodDiaryApplication extends Application {

    private static final long STARTUP_DELAY_MILLIS = 2000;

    @Override
    public void onCreate() {
        super.onCreate();
        AppPreferences.init(this);
        Database.init(this);
        Modules.install(this);

        StartupHandler startupHandler = new StartupHandler();
        startupHandler.onStartup();
        new Handler(Looper.getMainLooper()).postDelayed(startupHandler::onStartupDelayed, STARTUP_DELAY_MILLIS);
    }
}
