/*
 * Holds the views of one radio-with-text row, found by id under a given root; bind is the only way
 * to build one, and getRoot hands that root back.
 */
package unnamed;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import net.syravo.R;

/** Views of list_item_radio_with_text. */
public final class RadioItemBinding implements ViewBinding {
    public final View rootView;
    public final RadioButton radio;
    public final TextView text;

    private RadioItemBinding(View rootView, RadioButton radio, TextView text) {
        this.rootView = rootView;
        this.radio = radio;
        this.text = text;
    }

    /**
     * findViewById gives null for an id that is absent, so binding a root from another layout
     * leaves null fields rather than failing here.
     */
    public static RadioItemBinding bind(View rootView) {
        return new RadioItemBinding(rootView, rootView.findViewById(R.id.radio), rootView.findViewById(R.id.text));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
