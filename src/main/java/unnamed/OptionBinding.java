/*
 * Binds an existing row view by finding its radio and text children beneath it, so a missing child
 * fails at bind time rather than on first use.
 */
package unnamed;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import net.syravo.R;

/**
 * One selectable row of view_trial_reminder_option_premium: a radio mark and its text.
 */
public final class OptionBinding {
    public final View layout;
    public final RadioButton radio;
    public final TextView text;

    private OptionBinding(View layout, RadioButton radio, TextView text) {
        this.layout = layout;
        this.radio = radio;
        this.text = text;
    }

    public static OptionBinding bind(View view) {
        RadioButton radio = ViewFinder.findChildViewById(view, R.id.radio_option);
        TextView text = ViewFinder.findChildViewById(view, R.id.text_option);
        // The radio is checked first: if both children are missing, the exception names only the
        // full resource name of radio_option.
        if (radio == null || text == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(radio == null ? R.id.radio_option : R.id.text_option)));
        }
        return new OptionBinding(view, radio, text);
    }
}
