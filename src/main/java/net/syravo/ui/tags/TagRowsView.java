package net.syravo.ui.tags;

import android.widget.LinearLayout;

import net.syravo.views.tags.TagRows;

/**
 * The checkable tag rows of the old group form: TagRows; with manageable false the button to
 * manage tags is hidden.
 */
public class TagRowsView extends TagRows {
    public final boolean manageable;

    public TagRowsView(LinearLayout container, boolean manageable) {
        super(container);
        this.manageable = manageable;
    }

    @Override
    public void setTags(java.util.List<net.syravo.model.tag.Tag> allTags, java.util.List<net.syravo.model.tag.Tag> selectedTags) {
        super.setTags(allTags, selectedTags);
        if (!manageable && container.getChildCount() > 0) {
            container.removeViewAt(container.getChildCount() - 1);
        }
    }
}
