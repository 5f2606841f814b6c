package unnamed;

/** The data module's activities and groups; its listeners are the data module's, as StorePresenterImpl's are. */
public class TagGroupManagerImpl extends StorePresenterImpl implements TagGroupManager, LifecycleListener {
}
