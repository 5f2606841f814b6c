/*
 * Stores the header and the four generate items of the debug generate layout as final fields, each
 * set once in the constructor. getRoot returns the outer RelativeLayout.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import net.syravo.views.custom.HeaderView;

/**
 * Binding of activity_debug_generate: the header and the four generate items.
 */
public final class ActivityDebugGenerateBinding implements ViewBinding {
    public final RelativeLayout root;
    public final HeaderView header;
    public final RelativeLayout itemGenerateAdvanced;
    public final RelativeLayout itemGenerateCustom;
    public final RelativeLayout itemGeneratePicsumPhotos;
    public final RelativeLayout itemGenerateQuick;

    /**
     * All four item parameters share the type RelativeLayout, so the compiler cannot catch two of
     * them passed in swapped order; each field would then hold the wrong item.
     */
    public ActivityDebugGenerateBinding(RelativeLayout root, HeaderView header, RelativeLayout itemGenerateAdvanced,
                                        RelativeLayout itemGenerateCustom, RelativeLayout itemGeneratePicsumPhotos,
                                        RelativeLayout itemGenerateQuick) {
        this.root = root;
        this.header = header;
        this.itemGenerateAdvanced = itemGenerateAdvanced;
        this.itemGenerateCustom = itemGenerateCustom;
        this.itemGeneratePicsumPhotos = itemGeneratePicsumPhotos;
        this.itemGenerateQuick = itemGenerateQuick;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
