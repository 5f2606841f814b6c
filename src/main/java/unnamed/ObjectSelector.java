package unnamed;

import java.util.List;

/**
 * A row of up to five selectable items, of which one can be selected.
 */
public interface ObjectSelector {

    <T extends SelectableItem> T getSelectedObject();

    <T extends SelectableItem> void setObjects(List<T> items);

    void setSelectedIndex(int index);

    <T extends SelectableItem> void setSelectedObject(T object);
}
