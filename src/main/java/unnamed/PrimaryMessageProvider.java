package unnamed;

/**
 * The title of an engagement notification type (texts by type in ResultDispatcher).
 */
public interface PrimaryMessageProvider {
}
