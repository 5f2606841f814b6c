/*
 * One-off hidden achievement for having at least 100 days with entries in 2020. execute runs only
 * while the achievement is locked and the settings module reports active. It then loads that
 * year's day groups and, at 100 or more, marks the achievement seen and unlocks it.
 */
package net.syravo.achievement;

import android.content.Context;

import java.util.List;

import net.syravo.R;
import net.syravo.callback.ListCallback;
import net.syravo.model.DayEntryGroup;
import net.syravo.presenter.Modules;
import net.syravo.presenter.SettingsView;

public class YearlyReport2020Achievement extends Achievement {

    public YearlyReport2020Achievement() {
        super("AC_YEARLY_REPORT_2020");
    }

    @Override
    public void execute() {
        if (!isUnlocked()) {
            SettingsView settingsModule = Modules.getModule(SettingsView.class);
            if (settingsModule.isActive()) {
                Modules.getInstance().getEntryModule().loadEntriesForYear(2020, new ListCallback<DayEntryGroup>() {
                    @Override
                    public void onList(List<DayEntryGroup> list) {
                        // The list holds day groups, so 100 means 100 days that have entries,
                        // however many entries each day has.
                        if (list.size() >= 100) {
                            markSeen();
                            unlock();
                        }
                    }
                });
            }
        }
    }

    @Override
    public boolean isVisible() {
        return !isUnlocked();
    }

    @Override
    public String getText(Context context) {
        return context.getString(R.string.its_been_long_and_emotional_ride);
    }

    @Override
    protected int getHeaderRes() {
        return R.string.i_survived_2020;
    }

    @Override
    public int getIconRes() {
        return R.drawable.pic_achievement_2020;
    }

    @Override
    public boolean isHidden() {
        return true;
    }
}
