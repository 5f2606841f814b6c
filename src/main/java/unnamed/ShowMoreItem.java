package unnamed;

/** The icon picker row that shows every suggested icon when tapped. */
public class ShowMoreItem {
}
