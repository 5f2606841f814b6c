/*
 * Holds the views of the memories screen as final fields, so code reaches them directly instead of
 * looking them up by id, and getRoot returns the RelativeLayout at the top. MemoriesLoadCallback
 * reads layoutEmpty, layoutContainer and container to switch between the placeholder and the list
 * of memory rows.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import net.syravo.views.custom.CircleButton2;
import net.syravo.views.custom.EmptyPlaceholderView;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.custom.RectangleButton;

/** Views of activity_memories. */
public final class MemoriesBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final RectangleButton buttonShare;
    /**
     * Parent of the per-memory rows, which MemoriesLoadCallback clears before it adds new ones.
     */
    public final LinearLayout container;
    public final HeaderView header;
    public final CircleButton2 iconSettings;
    public final ScrollView layoutContainer;
    /**
     * Shown instead of layoutContainer when the loaded list is empty, and the two are always
     * toggled together.
     */
    public final EmptyPlaceholderView layoutEmpty;
    public final TextView textNextWeekEmoji;

    public MemoriesBinding(RelativeLayout rootView, RectangleButton buttonShare, LinearLayout container, HeaderView header,
                           CircleButton2 iconSettings, ScrollView layoutContainer, EmptyPlaceholderView layoutEmpty,
                           TextView textNextWeekEmoji) {
        this.rootView = rootView;
        this.buttonShare = buttonShare;
        this.container = container;
        this.header = header;
        this.iconSettings = iconSettings;
        this.layoutContainer = layoutContainer;
        this.layoutEmpty = layoutEmpty;
        this.textNextWeekEmoji = textNextWeekEmoji;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
