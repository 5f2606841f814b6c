package net.syravo.views.entities.picker;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * What an entity picker lists and why, with the sort options it offers (the first is the default).
 * group.code picks the picker's title: 20 the searched item, 23 the scale, others moods or
 * activities.
 */
public enum EntityPickerType {
    DEFAULT(0, EntityPickerSortType.COUNT, EntityPickerSortType.ALPHABET, EntityPickerSortType.OFF),
    SEARCH(20, EntityPickerSortType.COUNT, EntityPickerSortType.ALPHABET, EntityPickerSortType.OFF),
    SCALE_CHART(23, EntityPickerSortType.OFF, EntityPickerSortType.ALPHABET);

    public final Group group;
    public final List<EntityPickerSortType> sortOptions;

    EntityPickerType(int code, EntityPickerSortType... sortOptions) {
        this.group = new Group(code);
        this.sortOptions = Collections.unmodifiableList(Arrays.asList(sortOptions));
    }

    public EntityPickerSortType getDefaultSortType() {
        return sortOptions.isEmpty() ? EntityPickerSortType.OFF : sortOptions.get(0);
    }

    /** The kind of picker, by code. */
    public static final class Group {
        public final int code;

        Group(int code) {
            this.code = code;
        }
    }
}
