package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.syravo.R;

/** One row of the categories screen: two category cards and the custom card (milestone_row). */
public final class MilestoneRowBinding {
    public final View root;
    public final GoalDialogHelper leftCard;
    public final GoalDialogHelper rightCard;
    public final ButtonCardBinding customCard;

    private MilestoneRowBinding(View root) {
        this.root = root;
        this.leftCard = new GoalDialogHelper(root.findViewById(R.id.left_card));
        this.rightCard = new GoalDialogHelper(root.findViewById(R.id.right_card));
        this.customCard = new ButtonCardBinding(root.findViewById(R.id.custom_card));
    }

    /** Inflates a row and adds it to the parent. */
    public static MilestoneRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.milestone_row, parent, false);
        parent.addView(root);
        return new MilestoneRowBinding(root);
    }
}
