package unnamed;

import android.view.View;

/** A click on a mood-group row runs the row's action on its screen. */
public class MoodGroupClickListener implements View.OnClickListener {

    private final int kind;
    private final MoodGroupViewHolder holder;
    private final MoodGroupClickAction action;

    public MoodGroupClickListener(int kind, MoodGroupViewHolder holder, MoodGroupClickAction action) {
        this.kind = kind;
        this.holder = holder;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        action.run(holder.host);
    }
}
