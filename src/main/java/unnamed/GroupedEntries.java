package unnamed;

import java.util.LinkedHashMap;
import java.util.List;

/** The picker's entities by group, groups and entities in the order they are shown. */
public class GroupedEntries {
    public final LinkedHashMap<EntityGroup, List<PickerEntity>> groupMap = new LinkedHashMap<>();

    public boolean isEmpty() {
        return groupMap.isEmpty();
    }
}
