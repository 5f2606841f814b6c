package unnamed;

/** The app's data source (DataSource). */
public class DataSourceImpl implements DataSource {
}
