/*
 * Holds the views of the writing templates screen: a RelativeLayout root, a RectangleButton, the
 * HeaderView and an InsetAwareDragListView. The constructor stores them exactly as passed, with no
 * lookup or null check, and getRoot returns rootView.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import net.syravo.views.custom.HeaderView;
import net.syravo.views.custom.RectangleButton;
import net.syravo.views.insets.InsetAwareDragListView;

/** Views of activity_writing_templates. */
public final class WritingTemplatesBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final RectangleButton button;
    public final HeaderView header;
    public final InsetAwareDragListView recyclerView;

    public WritingTemplatesBinding(RelativeLayout rootView, RectangleButton button, HeaderView header,
                                   InsetAwareDragListView recyclerView) {
        this.rootView = rootView;
        this.button = button;
        this.header = header;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
