package net.syravo.data.gui;

import java.util.ArrayList;
import java.util.List;

/**
 * What the icon picker browses: FREE holds the free sub categories (names ending in _FREE),
 * PREMIUM every sub category.
 */
public enum TagIconCategory {
    FREE(true),
    PREMIUM(false);

    public final TagIconSubCategory[] subCategories;

    TagIconCategory(boolean freeOnly) {
        List<TagIconSubCategory> list = new ArrayList<>();
        for (TagIconSubCategory subCategory : TagIconSubCategory.values()) {
            if (!freeOnly || subCategory.name().endsWith("_FREE")) {
                list.add(subCategory);
            }
        }
        subCategories = list.toArray(new TagIconSubCategory[0]);
    }
}
