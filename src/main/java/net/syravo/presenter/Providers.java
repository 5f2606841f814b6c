/*
 * Static lookups that return modules from the Modules registry. The EntryEditorView argument is
 * never read, and the DriveBackupStorage comes from the instance's search module.
 */
package net.syravo.presenter;

import net.syravo.assets.sync.AssetRepository;

public final class Providers {

    public static AssetRepository getRemindersController(EntryEditorView anObj) {
        return Modules.getModule(AssetRepository.class);
    }

    public static DriveBackupStorage getDataManager(EntryEditorView anObj) {
        return Modules.getInstance().getSearchModule();
    }

    public static YearlyReportDataContract getActivityController(EntryEditorView anObj) {
        return Modules.getModule(YearlyReportDataContract.class);
    }
}
