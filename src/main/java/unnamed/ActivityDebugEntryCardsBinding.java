/*
 * Gathers the debug entry cards layout into final fields: the header, the recycler list, a form
 * container and a nested binding for the audio form. getRoot returns root.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import net.syravo.views.custom.HeaderView;
import net.syravo.views.insets.RecyclerScreenView;

/**
 * Binding of activity_debug_entry_cards.
 */
public final class ActivityDebugEntryCardsBinding implements ViewBinding {
    public final LinearLayout root;
    public final FrameLayout containerForm;
    public final HeaderView header;
    /**
     * Holds a LayoutFormAudioBinding object, not a view, so it is passed and kept as a whole.
     * getRoot here returns root, never this nested object.
     */
    public final LayoutFormAudioBinding layoutFormAudio;
    public final RecyclerScreenView recyclerView;

    public ActivityDebugEntryCardsBinding(LinearLayout root, FrameLayout containerForm, HeaderView header,
                                          LayoutFormAudioBinding layoutFormAudio, RecyclerScreenView recyclerView) {
        this.root = root;
        this.containerForm = containerForm;
        this.header = header;
        this.layoutFormAudio = layoutFormAudio;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
