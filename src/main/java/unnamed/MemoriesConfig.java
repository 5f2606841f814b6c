package unnamed;

/**
 * The memories configuration module that the memories debug screen looks up (ServiceLocator).
 */
public interface MemoriesConfig {
}
