/*
 * Logs the given event name, then opens YearlyReportActivity with a fixed YEAR extra and a flag
 * telling whether the achievement module has achievements.
 */
package net.syravo.util;

import android.content.Context;
import android.content.Intent;

import net.syravo.activities.YearlyReportActivity;
import net.syravo.presenter.Modules;

public class YearlyReportLauncher {
    public static void openYearlyReport(Context context, String eventName) {
        AppLogger.logInfo(eventName);

        Intent intent = new Intent(context, YearlyReportActivity.class);
        intent.putExtra("YEAR", 2020);
        intent.putExtra("HAS_ACHIEVEMENT", Modules.getInstance().getAchievementModule().hasAchievements());
        context.startActivity(intent);
    }
}
