package unnamed;

/**
 * The yearly report notification is shown only when the report year has entries.
 */
public class ReportCallback implements ResultCallback {

    private final ReportProviderImpl provider;
    private final ResultCallback dispatcher;

    public ReportCallback(ReportProviderImpl provider, ResultCallback dispatcher) {
        this.provider = provider;
        this.dispatcher = dispatcher;
    }

    @Override
    public void onResult(Object entries) {
        dispatcher.onResult(ResultDispatcher.isPositive(entries));
    }
}
