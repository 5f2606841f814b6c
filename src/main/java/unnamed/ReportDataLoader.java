package unnamed;

import android.content.Context;

import net.syravo.modules.DataModule;

/**
 * Loads the data of a yearly report: the year's entries, handed to the callback.
 */
public class ReportDataLoader {

    public void load(Context context, int year, DataCallback callback) {
        ((DataModule) DataModuleProvider.getDataModule()).getDayEntriesForYearWithoutAssets(year, callback::onData);
    }
}
