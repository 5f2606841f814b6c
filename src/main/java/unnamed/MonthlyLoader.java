package unnamed;

/**
 * Receives the report month's entries and hands them on.
 */
public class MonthlyLoader implements ResultCallback {

    private final MonthlyManagerImpl manager;
    private final ResultCallback next;

    public MonthlyLoader(MonthlyManagerImpl manager, ResultCallback next) {
        this.manager = manager;
        this.next = next;
    }

    @Override
    public void onResult(Object entries) {
        next.onResult(entries);
    }
}
