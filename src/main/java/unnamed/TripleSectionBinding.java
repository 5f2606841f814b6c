/*
 * Holds a row's LinearLayout root together with its three section bindings, typed only as Object,
 * and an int kind; getRoot exposes the LinearLayout so the row can be used wherever a ViewBinding
 * is expected.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/** Three sections side by side (a milestone's stats). */
public final class TripleSectionBinding implements ViewBinding {
    public final LinearLayout root;
    public final Object firstSection;
    public final Object secondSection;
    public final Object thirdSection;
    public final int kind;

    public TripleSectionBinding(LinearLayout root, Object firstSection, Object secondSection, Object thirdSection, int kind) {
        this.root = root;
        this.firstSection = firstSection;
        this.secondSection = secondSection;
        this.thirdSection = thirdSection;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
