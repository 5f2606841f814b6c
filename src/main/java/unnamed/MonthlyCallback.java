package unnamed;

/**
 * The monthly report notification is shown only when the month has entries.
 */
public class MonthlyCallback implements ResultCallback {

    private final MonthlyManagerImpl manager;
    private final ResultCallback dispatcher;

    public MonthlyCallback(MonthlyManagerImpl manager, ResultCallback dispatcher) {
        this.manager = manager;
        this.dispatcher = dispatcher;
    }

    @Override
    public void onResult(Object entries) {
        dispatcher.onResult(ResultDispatcher.isPositive(entries));
    }
}
