/*
 * Adds nothing to ListCache and only ties it to the MemoryCacheService type.
 */
package unnamed;

public class MemoryCacheServiceImpl extends ListCache implements MemoryCacheService {
}
