/*
 * Holds the card, the text input and the clear button of the milestone name field. All three are
 * final and set by the constructor. NewMilestoneNameBinding keeps one as its nameField, and
 * getRoot returns the MaterialCardView as a View.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import net.syravo.views.custom.CircleButton2;

/** The name field of the new-milestone name screen. */
public final class NameFieldBinding implements ViewBinding {
    public final MaterialCardView rootView;
    public final EditText editText;
    public final CircleButton2 clearButton;

    public NameFieldBinding(MaterialCardView rootView, EditText editText, CircleButton2 clearButton) {
        this.rootView = rootView;
        this.editText = editText;
        this.clearButton = clearButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
