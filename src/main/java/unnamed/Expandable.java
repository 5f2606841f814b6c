package unnamed;

/** An immutable item that can be shown expanded or collapsed; returns the changed copy. */
public interface Expandable {

    Object withExpanded(boolean isExpanded);
}
