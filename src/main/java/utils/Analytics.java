package utils;

/**
 * Event logging of the purchase screens; events go to AppLogger through net.syravo.utils.Analytics.
 */
public final class Analytics extends net.syravo.utils.Analytics {

    private Analytics() {
    }
}
