package unnamed;

/**
 * Hands the entities an EntityPickerDataSourceImpl loaded on to the request waiting for them.
 */
public class DataSourceCallback implements ResultCallback {
    public final EntityPickerDataSourceImpl dataSource;
    public final ResultCallback request;

    public DataSourceCallback(EntityPickerDataSourceImpl dataSource, ResultCallback request) {
        this.dataSource = dataSource;
        this.request = request;
    }

    @Override
    public void onResult(Object entities) {
        request.onResult(entities);
    }
}
