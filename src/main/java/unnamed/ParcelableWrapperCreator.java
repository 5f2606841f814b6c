package unnamed;

/**
 * Creator of a generated X$$Parcelable wrapper, picked by its index (see ParcelCreator).
 */
public class ParcelableWrapperCreator extends ParcelCreator {

    public ParcelableWrapperCreator(int index) {
        super(index);
    }
}
