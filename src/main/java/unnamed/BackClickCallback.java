package unnamed;

/**
 * The header's back arrow: goes back as the back key does.
 */
public class BackClickCallback extends HeaderBackClickListener {

    public BackClickCallback(int index, Object screen) {
        super(index, screen);
    }
}
