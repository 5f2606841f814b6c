/*
 * One shared instance holds one TagManager and one GoalManager.
 */
package net.syravo.managers;

/** The old-version service locator: hands out the tag and goal managers. */
public final class ServiceLocator {

    private static final ServiceLocator INSTANCE = new ServiceLocator();

    /**
     * Both are created once with the locator, so every caller of the getters gets the same manager
     * objects.
     */
    private final TagManager tagManager = new TagManager();
    private final GoalManager goalManager = new GoalManager();

    private ServiceLocator() {
    }

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    public TagManager getTagManager() {
        return tagManager;
    }

    public GoalManager getGoalManager() {
        return goalManager;
    }
}
