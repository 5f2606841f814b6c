package unnamed;

import net.syravo.activities.OnThisDayDetailActivity;

/** Holds the screen a view reports to; the on-this-day detail screen for the collage. The header's back arrow leaves the screen. */
public class ActivityHolder implements net.syravo.views.custom.HeaderView.OnBackClickListener {
    public final Object owner;
    public final OnThisDayDetailActivity activity;

    public ActivityHolder(Object owner) {
        this.owner = owner;
        this.activity = owner instanceof OnThisDayDetailActivity ? (OnThisDayDetailActivity) owner : null;
    }

    @Override
    public void onBackClick() {
        ((android.app.Activity) owner).onBackPressed();
    }
}
