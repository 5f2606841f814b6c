package unnamed;

/**
 * Told when the user switches a menu item's switch on or off.
 */
public interface CheckedCallback {

    void onCheckedChanged(boolean isChecked);
}
