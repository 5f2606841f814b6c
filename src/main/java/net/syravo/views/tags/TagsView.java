package net.syravo.views.tags;

import android.widget.LinearLayout;

/** The tag check boxes of the new-entry tags step; its button opens the tag editor. */
public class TagsView extends TagRows {

    private TagsViewListener listener;

    public TagsView(LinearLayout container) {
        super(container);
    }

    public void setListener(TagsViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onManageClicked() {
        if (listener != null) {
            listener.onEditTagsClicked();
        }
    }
}
