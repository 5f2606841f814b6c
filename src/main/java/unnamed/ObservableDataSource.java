package unnamed;

/** The data the memories screens load and watch (ObservableDataSourceImpl). */
public interface ObservableDataSource {
}
