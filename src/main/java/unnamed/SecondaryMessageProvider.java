package unnamed;

/**
 * The body of an engagement notification type (texts by type in ResultDispatcher).
 */
public interface SecondaryMessageProvider {
}
