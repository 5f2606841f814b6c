package unnamed;

import java.util.HashSet;

import net.syravo.model.tag.TagGroup;

/** Told when the selected activities of a group change in bulk mode. */
public interface SelectionCallbacks {

    void onTagSelectionChanged(TagGroup tagGroup, HashSet tags);
}
