/*
 * Static attach, detach, pause and destroy hooks taking a view; every body is empty.
 */
package net.syravo.presenter;

public final class PresenterLifecycle {
    public static void attach(BaseView view) {
    }

    public static void detach(BaseView view) {
    }

    public static void pause(BaseView view) {
    }

    public static void destroy(BaseView view) {
    }
}
