package unnamed;

/**
 * Icon set of a TagIconSubCategory, told apart by its index.
 */
public final class CategoryIconSet implements IconSet {

    public final int index;

    public CategoryIconSet(int index) {
        this.index = index;
    }
}
