package unnamed;

/** What the challenge list's create-goal card shows: nothing, or the offer to create a goal. */
public enum ListMode {
    EMPTY,
    CREATE_GOAL
}
