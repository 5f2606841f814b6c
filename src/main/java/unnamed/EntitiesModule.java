package unnamed;

/** The activities, groups and scales the activities screen lists. */
public interface EntitiesModule {
}
