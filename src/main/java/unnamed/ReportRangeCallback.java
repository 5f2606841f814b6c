package unnamed;

/**
 * Receives the first entry date, works out the monthly report's range and hands it on.
 */
public final class ReportRangeCallback implements ResultCallback {

    private final ReportDataManagerImpl manager;
    private final PinDotsView callback;

    public ReportRangeCallback(ReportDataManagerImpl manager, PinDotsView callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResult(Object firstDayDate) {
        manager.setRange(firstDayDate);
        callback.onRangeLoaded(manager.minYearMonth, manager.maxYearMonth);
    }
}
