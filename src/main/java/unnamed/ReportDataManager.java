package unnamed;

/**
 * Holds the months the monthly report can show and the screens that show it.
 */
public interface ReportDataManager {

    /** Hands the entries of the year (a list of DayEntry) to the callback. */
    default void loadYearlyData(android.content.Context context, int year, ResultCallback callback) {
        ((net.syravo.modules.DataModule) DataModuleProvider.getDataModule()).getDayEntriesForYearWithoutAssets(year, callback);
    }
}
