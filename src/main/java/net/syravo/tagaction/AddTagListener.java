/*
 * Callback invoked when an add-tag control is pressed for a group.
 */
package net.syravo.tagaction;

import net.syravo.model.tag.TagGroup;

public interface AddTagListener {

	void onAddTagClicked(TagGroup tagGroup);
}
