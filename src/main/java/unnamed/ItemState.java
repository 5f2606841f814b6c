package unnamed;

/** How the milestone reminders show: hidden, shown and off, or shown and on. */
public enum ItemState {
    HIDDEN,
    DISABLED,
    ENABLED
}
