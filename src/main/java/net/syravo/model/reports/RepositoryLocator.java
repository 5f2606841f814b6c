/*
 * Looks up the YearlyReportDataContract module in Modules; the requester argument plays no part in
 * the lookup.
 */
package net.syravo.model.reports;

import net.syravo.presenter.Modules;
import net.syravo.presenter.YearlyReportDataContract;

public final class RepositoryLocator {
    public static YearlyReportDataContract getRepository(ReportDataProvider requester) {
        // All reports share the same repository.
        return Modules.getModule(YearlyReportDataContract.class);
    }
}
