/*
 * Implements EntryManager with no members of its own, so it adds no behaviour.
 */
package unnamed;

public class EntryManagerImpl implements EntryManager {
}
