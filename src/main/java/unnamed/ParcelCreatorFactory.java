package unnamed;

/**
 * Creator of a generated X$$Parcelable wrapper, picked by its index (see ParcelCreator).
 */
public class ParcelCreatorFactory extends ParcelCreator {

    public ParcelCreatorFactory(int index) {
        super(index);
    }
}
