package unnamed;

/**
 * A screen that is told when its data, purchases or theme have changed.
 * The screens name the callback in several ways; each name hands on to the next, so a call to the
 * first reaches the one the screen implements.
 */
public interface ActivityInterface {

    default void onSubscriptionChanged() {
        refresh();
    }

    default void refresh() {
        onDataChanged();
    }

    default void onDataChanged() {
        onPurchasesUpdated();
    }

    default void onPurchasesUpdated() {
        onThemeChanged();
    }

    default void onThemeChanged() {
        onReloadRequested();
    }

    default void onReloadRequested() {
        updateFooter();
    }

    default void updateFooter() {
        initData();
    }

    default void initData() {
    }

    /** The screen shows its prices again (they were loaded or changed). */
    default void refreshPrices() {
    }

    /** The screen's back control was pressed. */
    default void onBackClicked() {
    }
}
