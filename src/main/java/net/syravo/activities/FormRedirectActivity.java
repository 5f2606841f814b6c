/*
 * Chooses where a launch goes from its intent extras. A day entry plus its source starts a lookup
 * of the entries on that entry's date. Anything else asks the moods module for a mood in the GOOD
 * group. Both paths finish asynchronously through a FormRedirectCallback bound to this activity,
 * differing only in the int passed to it.
 */
package net.syravo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import net.syravo.data.moods.MoodGroup;
import net.syravo.helpers.DayEntryHelper$SOURCE;
import net.syravo.modules.DataModule;

import unnamed.Analytics;
import net.syravo.model.DayEntry;
import unnamed.EntriesLoadedCallback;
import unnamed.FormRedirectCallback;
import unnamed.MoodsModule;
import unnamed.MoodsModuleImpl;
import unnamed.OpenEntryCallback;
import unnamed.PhotoDataModule;
import unnamed.ServiceLocator;

public class FormRedirectActivity extends Activity {

    public static final int DEFAULT_CODE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent initIntent = getIntent();
        if (initIntent != null) {
            Bundle bundle = initIntent.getExtras();
            if (bundle != null) {
                DayEntry dayEntry = null;
                DayEntryHelper$SOURCE source = null;

                // A bad extra, such as a SOURCE of another type failing the cast, is logged rather
                // than thrown. A value read before the failure keeps it, so a valid entry with a
                // bad source still ends in the fallback.
                try {
                    dayEntry = bundle.getParcelable("DAY_ENTRY");
                    source = (DayEntryHelper$SOURCE) bundle.getSerializable("SOURCE");
                } catch (Exception ex) {
                    Analytics.logException(ex);
                }

                // The callbacks are nested: EntriesLoadedCallback receives the entry and
                // OpenEntryCallback, which in turn wraps FormRedirectCallback(this, 1).
                if (dayEntry != null && source != null) {
                    OpenEntryCallback openEntryCallback =
                            new OpenEntryCallback(dayEntry, source, new FormRedirectCallback(this, 1), 11);
                    ((DataModule) ServiceLocator.get(PhotoDataModule.class)).getMultiDayEntryForDate(
                            dayEntry.getDate(),
                            new EntriesLoadedCallback(5, dayEntry, openEntryCallback, false)
                    );
                } else {
                    fallbackToGoodMoods();
                }
            } else {
                // A missing bundle or intent is reported as non-fatal but still falls back, so
                // every path starts exactly one lookup.
                Analytics.reportNonFatal(new RuntimeException("Bundle is null. Should not happen!"));
                fallbackToGoodMoods();
            }
        } else {
            Analytics.reportNonFatal(new RuntimeException("Intent is null. Should not happen!"));
            fallbackToGoodMoods();
        }
    }

    public final void fallbackToGoodMoods() {
        ((MoodsModuleImpl) ServiceLocator.get(MoodsModule.class))
                .getMoodForGroup(MoodGroup.GOOD, new FormRedirectCallback(this, 0));
    }

}
