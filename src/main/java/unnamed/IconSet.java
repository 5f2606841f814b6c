package unnamed;

/**
 * The icons shown under one tag-icon sub-category title (TagIconSubCategory.iconSet).
 */
public interface IconSet {
}
