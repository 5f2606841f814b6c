/*
 * Holds two untyped slots: arg0, set at construction, and arg1, set by the second constructor or
 * by attach. update and setMode act only when the slots hold the expected kinds, and with any
 * other mix they change nothing.
 */
package unnamed;

public class RecyclerAdapter {
    public Object arg0;
    public Object arg1;

    public RecyclerAdapter(Object arg0) {
        this.arg0 = arg0;
    }

    public RecyclerAdapter(Object arg0, Object arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    public void setColorSelection(ColorSelection arg0) {
    }

    public void update(ColorSelection arg0) {
        // 2: the free-trial steps tell how many days before the trial ends the reminder comes.
        if (Integer.valueOf(2).equals(this.arg0) && arg1 instanceof AdCardBinding
                && ((AdCardBinding) arg1).subtitle instanceof android.widget.TextView) {
            android.widget.TextView text = (android.widget.TextView) ((AdCardBinding) arg1).subtitle;
            // The selection's position serves as both the plural count and its format argument, so
            // position 3 picks the x_days plural for 3, fills in 3, and that phrase fills the
            // reminder sentence.
            String days = text.getResources().getQuantityString(net.syravo.R.plurals.x_days, arg0.position, arg0.position);
            text.setText(text.getContext().getString(net.syravo.R.string.we_will_remind_you_x_before_your_trial_ends, days));
        }
    }

    public void attach(Object arg0) {
        this.arg1 = arg0;
    }

    /**
     * Same as attach, so this replaces whatever arg1 held, including a binding passed to the
     * constructor.
     */
    public void setRecyclerView(Object view) {
        attach(view);
    }

    /** Challenge list: the attached create-goal card shows only in CREATE_GOAL mode; a tap goes to arg0. */
    public void setMode(ListMode mode) {
        if (arg1 instanceof CardCreateGoalBinding) {
            android.view.View card = ((CardCreateGoalBinding) arg1).getRoot();
            card.setVisibility(mode == ListMode.CREATE_GOAL ? android.view.View.VISIBLE : android.view.View.GONE);
            // When arg0 is not a click listener, the card's listener is cleared.
            card.setOnClickListener(arg0 instanceof android.view.View.OnClickListener ? (android.view.View.OnClickListener) arg0 : null);
        }
    }
}
