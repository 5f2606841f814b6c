package unnamed;

/**
 * Starts the entity picker for its result (see ResultContract).
 */
public class PickerContract extends ResultContract {

    public PickerContract(int mode) {
        super(mode);
    }
}
