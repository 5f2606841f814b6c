package unnamed;

/** Keeps the files (photos) that entries and milestones hold (AssetsManagerImpl). */
public interface AssetsManager {
}
