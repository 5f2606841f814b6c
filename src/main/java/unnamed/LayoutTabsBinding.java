package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import net.syravo.views.custom.SelectorView;
import net.syravo.views.custom.SelectorViewVertical;

/** Views of layout_tabs: one of the two selectors, by layout variant; the other is null. */
public final class LayoutTabsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final SelectorView selector;
    public final SelectorViewVertical selectorVertical;

    public LayoutTabsBinding(LinearLayout rootView, SelectorView selector, SelectorViewVertical selectorVertical) {
        this.rootView = rootView;
        this.selector = selector;
        this.selectorVertical = selectorVertical;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
