/*
 * Defines the engagement notifications, each holding an int id and providers for its primary and
 * secondary messages. fromId maps a stored id back to its constant.
 */
package net.syravo.data.engage;

import unnamed.IndexedCallback;
import unnamed.IndexedProvider;
import unnamed.IndexedSupplier;
import unnamed.SecondaryMessageProvider;
import unnamed.PrimaryMessageProvider;

public enum EngageNotificationType {
    DAY_0(0, new IndexedCallback(15), new IndexedProvider(15)),
    DAY_1(1, new IndexedSupplier(15), new IndexedCallback(16)),
    DAY_2(2, new IndexedProvider(16), new IndexedSupplier(16)),
    /**
     * Ids run 0 to 3 in declaration order and don't follow the day in the name, so DAY_6 has id 3.
     */
    DAY_6(3, new IndexedCallback(17), new IndexedProvider(17));

    public final int id;
    public final PrimaryMessageProvider primaryMessage;
    public final SecondaryMessageProvider secondaryMessage;

    EngageNotificationType(int id, PrimaryMessageProvider primaryMessage, SecondaryMessageProvider secondaryMessage) {
        this.id = id;
        this.primaryMessage = primaryMessage;
        this.secondaryMessage = secondaryMessage;
    }

    /**
     * Scans every constant in order and returns the first id match; an id outside 0 to 3, such as
     * 4 or -1, gives null.
     */
    public static EngageNotificationType fromId(int id) {
        for (EngageNotificationType type : values()) {
            if (id == type.id) {
                return type;
            }
        }

        return null;
    }
}
