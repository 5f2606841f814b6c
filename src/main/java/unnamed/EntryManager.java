package unnamed;

/** Entries as the memories screens open them (EntryManagerImpl). */
public interface EntryManager {
}
