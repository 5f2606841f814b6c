package unnamed;

/**
 * Told when the user taps a menu item while its premium tag shows.
 */
public interface OnPremiumClickListener {

    void onPremiumClick();
}
