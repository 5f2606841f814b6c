/*
 * bind casts the given view to MaterialCardView, so any other view type fails with a
 * ClassCastException. Because the constructor is private, bind is the only way to build one, and
 * getRoot returns the card with its own type.
 */
package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/** The "create a goal for an activity" card (layout card_create_goal_goals). */
public final class CardCreateGoalBinding implements ViewBinding {

    private final MaterialCardView root;

    private CardCreateGoalBinding(MaterialCardView root) {
        this.root = root;
    }

    @Override
    public MaterialCardView getRoot() {
        return root;
    }

    public static CardCreateGoalBinding bind(View rootView) {
        return new CardCreateGoalBinding((MaterialCardView) rootView);
    }
}
