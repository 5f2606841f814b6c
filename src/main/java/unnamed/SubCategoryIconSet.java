package unnamed;

/**
 * Icon set of a TagIconSubCategory, told apart by its index.
 */
public final class SubCategoryIconSet implements IconSet {

    public final int index;

    public SubCategoryIconSet(int index) {
        this.index = index;
    }
}
