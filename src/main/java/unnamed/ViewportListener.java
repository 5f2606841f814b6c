package unnamed;

/**
 * A screen whose scrolling chart loads the days that come into view (the chart then keeps its
 * zoom instead of fitting all days).
 */
public interface ViewportListener {
}
