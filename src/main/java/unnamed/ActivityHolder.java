package unnamed;

import net.syravo.activities.OnThisDayDetailActivity;

/** Holds the screen a view reports to; the on-this-day detail screen for the collage. */
public class ActivityHolder {
    public final Object owner;
    public final OnThisDayDetailActivity activity;

    public ActivityHolder(Object owner) {
        this.owner = owner;
        this.activity = owner instanceof OnThisDayDetailActivity ? (OnThisDayDetailActivity) owner : null;
    }
}
