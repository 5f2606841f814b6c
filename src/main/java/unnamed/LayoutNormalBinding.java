package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** The milestone details for a milestone the user can see: note, stats and the settings link. */
public final class LayoutNormalBinding implements ViewBinding {
    public final LinearLayout root;
    public final LayoutEditBinding layoutEdit;
    public final TripleSectionBinding layoutStats;
    public final TextView textOpenSettings;

    public LayoutNormalBinding(LinearLayout root, LayoutEditBinding layoutEdit, TripleSectionBinding layoutStats, TextView textOpenSettings) {
        this.root = root;
        this.layoutEdit = layoutEdit;
        this.layoutStats = layoutStats;
        this.textOpenSettings = textOpenSettings;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
