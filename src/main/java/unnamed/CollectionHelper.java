package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.syravo.model.DayEntry;
import net.syravo.model.DayEntryGroup;

/**
 * Copies and flattens the collections the data module hands out.
 */
public final class CollectionHelper {

    private CollectionHelper() {
    }

    /** A copy in the same order, with each list value copied too, so callers may change it. */
    public static LinkedHashMap copyOrdered(LinkedHashMap map) {
        LinkedHashMap copy = new LinkedHashMap<>();
        for (Object o : map.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            Object value = entry.getValue();
            copy.put(entry.getKey(), value instanceof List ? new ArrayList<>((List) value) : value);
        }
        return copy;
    }

    /** The entries of all groups, in group order. */
    public static List<DayEntry> flatten(List<DayEntryGroup> groups) {
        List<DayEntry> entries = new ArrayList<>();
        if (groups != null) {
            for (DayEntryGroup group : groups) {
                entries.addAll(group.getEntries());
            }
        }
        return entries;
    }
}
