package net.syravo.ui;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.EditText;

import net.syravo.R;

/**
 * The name box of the old tag and group forms: a NewItemView whose submit goes to the listener
 * given (NewItemBox.Listener or NewItemView.ActionListener) and whose validity goes to the
 * ValidationListener given, in any order after the hint.
 */
public class NewItemBox extends NewItemView {

    /** Told when the name is submitted (keyboard done). */
    public interface Listener {
        void onDoneClicked();
    }

    private final EditText nameInput;

    public NewItemBox(ViewGroup container, Drawable icon, String name, String hint, Object... listeners) {
        super(container, icon, name, hint, false, actionOf(listeners), validationOf(listeners));
        nameInput = container.findViewById(R.id.name);
    }

    private static ActionListener actionOf(Object[] listeners) {
        for (Object listener : listeners) {
            if (listener instanceof Listener) {
                return ((Listener) listener)::onDoneClicked;
            }
            if (listener instanceof ActionListener) {
                return (ActionListener) listener;
            }
        }
        return () -> {
        };
    }

    private static ValidationListener validationOf(Object[] listeners) {
        for (Object listener : listeners) {
            if (listener instanceof ValidationListener) {
                return (ValidationListener) listener;
            }
        }
        return valid -> {
        };
    }

    public String getText() {
        return getName();
    }

    public void setInputType(int inputType) {
        nameInput.setInputType(inputType);
    }
}
