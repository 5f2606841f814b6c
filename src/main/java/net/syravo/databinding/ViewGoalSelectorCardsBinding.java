/*
 * Inflates view_goal_selector_cards, optionally adds it to a parent, and wraps each of its three
 * MaterialCardViews in a Card binding. The cards are looked up by id under the LinearLayout root
 * in the constructor.
 */
package net.syravo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import net.syravo.R;

/** Views of view_goal_selector_cards: the three ways to pick a new goal's activity. */
public final class ViewGoalSelectorCardsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Card cardExistingActivity;
    public final Card cardSuggestedActivity;
    public final Card cardCreateNewActivity;

    private ViewGoalSelectorCardsBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById's type is inferred as MaterialCardView from Card's constructor, so a view
        // of another type under that id throws ClassCastException here.
        this.cardExistingActivity = new Card(rootView.findViewById(R.id.card_existing_activity));
        this.cardSuggestedActivity = new Card(rootView.findViewById(R.id.card_suggested_activity));
        this.cardCreateNewActivity = new Card(rootView.findViewById(R.id.card_create_new_activity));
    }

    public static ViewGoalSelectorCardsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the root get layout params from parent
        // while this method decides whether to add it; parent must be non-null when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.view_goal_selector_cards, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ViewGoalSelectorCardsBinding((LinearLayout) root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** One selector card (text_header, text_description, arrow_icon). */
    public static final class Card implements ViewBinding {
        /**
         * A Card exposes only its root; its child views are left for the caller to find.
         */
        private final MaterialCardView root;

        Card(MaterialCardView root) {
            this.root = root;
        }

        @Override
        public MaterialCardView getRoot() {
            return root;
        }
    }
}
