/*
 * Supplies asset repositories with the data repository by looking up the registered
 * YearlyReportDataContract module in Modules.
 */
package net.syravo.assets.sync;

import net.syravo.presenter.Modules;
import net.syravo.presenter.YearlyReportDataContract;

public final class AssetRepositoryHelper {

    public static YearlyReportDataContract getDataRepository(AssetRepository repository) {
        return Modules.getModule(YearlyReportDataContract.class);
    }
}
