/*
 * Holds the challenge goal setup screen's views and nested bindings, passed in through the
 * constructor, and getRoot returns the relative layout given as root.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import net.syravo.views.custom.RectangleButton;

/** Views of layout activity_challenge_goal_setup that the setup screen keeps. */
public final class ChallengeGoalSetupBinding implements ViewBinding {

    /**
     * The root stays private and is reached only through getRoot.
     */
    private final RelativeLayout root;
    public final AppBarLayout appBar;
    /**
     * ChallengeDataCallback enables this button once the premium status is known and shows its
     * premium tag only for users without premium.
     */
    public final RectangleButton buttonPrimary;
    /**
     * The reminder card and the three star rows are held as MultiViewBinding objects rather than
     * views, so their own views are reached through them.
     */
    public final MultiViewBinding cardReminder;
    /**
     * The three repeat cards are held as DayEntryTask objects, one field each.
     */
    public final DayEntryTask cardRepeat1;
    public final DayEntryTask cardRepeat2;
    public final DayEntryTask cardRepeat3;
    public final ImageView iconGoal;
    public final TextHeaderBinding layoutTextHeader;
    public final MultiViewBinding starsRow1;
    public final MultiViewBinding starsRow2;
    public final MultiViewBinding starsRow3;
    public final TextView textChangeFrequency;

    public ChallengeGoalSetupBinding(RelativeLayout root, AppBarLayout appBar, RectangleButton buttonPrimary,
            MultiViewBinding cardReminder, DayEntryTask cardRepeat1, DayEntryTask cardRepeat2, DayEntryTask cardRepeat3,
            ImageView iconGoal, TextHeaderBinding layoutTextHeader, MultiViewBinding starsRow1,
            MultiViewBinding starsRow2, MultiViewBinding starsRow3, TextView textChangeFrequency) {
        // Every value is stored as given, with no lookup or null check.
        this.root = root;
        this.appBar = appBar;
        this.buttonPrimary = buttonPrimary;
        this.cardReminder = cardReminder;
        this.cardRepeat1 = cardRepeat1;
        this.cardRepeat2 = cardRepeat2;
        this.cardRepeat3 = cardRepeat3;
        this.iconGoal = iconGoal;
        this.layoutTextHeader = layoutTextHeader;
        this.starsRow1 = starsRow1;
        this.starsRow2 = starsRow2;
        this.starsRow3 = starsRow3;
        this.textChangeFrequency = textChangeFrequency;
    }

    /**
     * Returning the narrower RelativeLayout type lets callers use the root without a cast.
     */
    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
