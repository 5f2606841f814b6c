/*
 * Plain holder for one screen's views, filled through the constructor; every field is final, so
 * none changes afterward. The four app cards are nested AdCardBinding holders, not bare views.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import net.syravo.views.custom.HeaderView;

/** The views of activity_more_great_apps: four app cards and the header. */
public class MoreGreatAppsBinding implements ViewBinding {
    /**
     * Returned by getRoot, which widens it to View; each card's own views are reached through its
     * AdCardBinding field.
     */
    public final LinearLayout rootView;
    public final AdCardBinding betterWeight;
    public final AdCardBinding myDiary;
    public final AdCardBinding nutrilio;
    public final AdCardBinding sleepSounds;
    public final HeaderView header;

    public MoreGreatAppsBinding(LinearLayout rootView, AdCardBinding betterWeight, AdCardBinding myDiary,
            AdCardBinding nutrilio, AdCardBinding sleepSounds, HeaderView header) {
        this.rootView = rootView;
        this.betterWeight = betterWeight;
        this.myDiary = myDiary;
        this.nutrilio = nutrilio;
        this.sleepSounds = sleepSounds;
        this.header = header;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
