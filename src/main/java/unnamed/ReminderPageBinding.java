/*
 * Holds, as final fields, reminder page views that a caller has already found, plus an index
 * passed with them; nothing is looked up here.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The free-trial wizard's reminder page: two reminder-day options under a "Remind me" label.
 */
public final class ReminderPageBinding {
    public final LinearLayout root;
    /**
     * Both choices share the OptionBinding type, so each carries the same set of views.
     */
    public final OptionBinding alternativeOption;
    public final OptionBinding defaultOption;
    public final TextView remindMeText;
    public final int index;

    public ReminderPageBinding(LinearLayout root, OptionBinding alternativeOption, OptionBinding defaultOption,
                               TextView remindMeText, int index) {
        this.root = root;
        this.alternativeOption = alternativeOption;
        this.defaultOption = defaultOption;
        this.remindMeText = remindMeText;
        this.index = index;
    }
}
