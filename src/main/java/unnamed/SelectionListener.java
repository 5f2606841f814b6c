package unnamed;

import java.util.HashSet;

import net.syravo.model.tag.Tag;

/** Told which activities of a group are selected. */
public interface SelectionListener {

    void onTagsSelected(Tag group, HashSet selectedTags);
}
