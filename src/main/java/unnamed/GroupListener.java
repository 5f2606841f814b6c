/*
 * Callbacks from the group rows to whatever handles them. Each one carries the group it concerns,
 * except the one for creating a group.
 */
package unnamed;

import net.syravo.model.tag.Tag;

/** Actions on the group rows of the activities-and-groups list. */
public interface GroupListener {

    void onGroupClicked(Tag group);

    void onGroupCollapseClicked(Tag group);

    void onGroupExpandClicked(Tag group);

    void onGroupEditClicked(Tag group);

    void onGroupArchiveClicked(Tag group);

    void onGroupRestoreClicked(Tag group);

    void onGroupDeleteClicked(Tag group);

    void onGroupMoved(Tag group, int[] positions);

    void onCreateGroupClicked();

    void onAddTagClicked(Tag group);
}
