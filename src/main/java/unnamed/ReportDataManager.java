package unnamed;

/**
 * Holds the months the monthly report can show and the screens that show it.
 */
public interface ReportDataManager {
}
