/*
 * Holds the challenge list layout's root, its create-goal card binding and its header, all fixed
 * at construction. getRoot returns that LinearLayout as the screen's content view.
 */
package unnamed;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import net.syravo.views.custom.HeaderView;

/** Views of layout activity_challenge_list that the challenge list keeps. */
public final class ActivityChallengeListBinding implements ViewBinding {

    private final LinearLayout root;
    public final CardCreateGoalBinding cardCreateGoalNew;
    public final HeaderView header;

    public ActivityChallengeListBinding(LinearLayout root, CardCreateGoalBinding cardCreateGoalNew, HeaderView header) {
        this.root = root;
        this.cardCreateGoalNew = cardCreateGoalNew;
        this.header = header;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
