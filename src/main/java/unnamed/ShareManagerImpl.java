package unnamed;

/** Sharing of entries and memories (ShareManager). */
public class ShareManagerImpl implements ShareManager {
}
