/*
 * Declares nothing of its own and only ties into the MemoryProvider type.
 */
package unnamed;

public class MemoryProviderImpl implements MemoryProvider {
}
