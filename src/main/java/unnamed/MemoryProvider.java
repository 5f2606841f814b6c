package unnamed;

/** Memories of past days (MemoryProviderImpl). */
public interface MemoryProvider {
}
