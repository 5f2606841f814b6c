package unnamed;

/**
 * The custom colour theme being edited (ThemeDataSourceImpl).
 */
public interface ThemeDataSource {
}
