/*
 * Looks up and keeps a card's image and title views; the root view passed in must itself be the
 * MaterialCardView.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import net.syravo.R;

/** Views of one category card (layout milestone_category_card). */
public final class GoalDialogHelper {
    public final MaterialCardView card;
    public final ImageView image;
    public final TextView title;

    public GoalDialogHelper(View root) {
        // The cast throws ClassCastException if the root is any other view type.
        this.card = (MaterialCardView) root;
        this.image = root.findViewById(R.id.image);
        this.title = root.findViewById(R.id.title);
    }
}
