package unnamed;

/** Hands memory lists between screens by a number (MemoryCacheServiceImpl). */
public interface MemoryCacheService {
}
