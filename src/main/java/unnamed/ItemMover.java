package unnamed;

import java.util.List;

/** Moves an item of a reorderable list from one position to another. */
public class ItemMover {

    public static void move(List items, int from, int to) {
        if (from == to || from < 0 || to < 0 || from >= items.size() || to >= items.size()) {
            return;
        }
        items.add(to, items.remove(from));
    }
}
