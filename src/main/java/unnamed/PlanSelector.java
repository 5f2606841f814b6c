package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The plan cards of the holiday purchase screen: one card per plan (title, price, subtitle); a
 * tapped card whose price is known becomes the picked plan, framed, and is handed to the listener.
 */
public class PlanSelector {
    private final PlanSelectionListener listener;
    private LinearLayout container;
    /** The plan the buy button buys: the highlighted (annual) plan until a card is tapped. */
    public net.syravo.data.PURCHASE selected;

    public PlanSelector(PlanSelectionListener listener) {
        this.listener = listener;
    }

    public void bind(LinearLayout container) {
        this.container = container;
    }

    public void setPlanOptions(PlanOptionsData options) {
        container.removeAllViews();
        if (selected != options.monthlyPlan.purchase && selected != options.lifetimePlan.purchase) {
            selected = options.annualPlan.purchase;
        }
        for (PlanData plan : new PlanData[] {options.annualPlan, options.monthlyPlan, options.lifetimePlan}) {
            TextView card = new TextView(container.getContext());
            StringBuilder text = new StringBuilder(plan.title);
            if (plan.price != null) {
                text.append('\n').append(plan.price);
            }
            if (plan.subtitle != null) {
                text.append('\n').append(plan.subtitle);
            }
            if (plan instanceof HighlightedPlanData && ((HighlightedPlanData) plan).savingLabel != null) {
                text.append('\n').append(((HighlightedPlanData) plan).savingLabel);
            }
            card.setText(text);
            card.setTextColor(plan.color);
            card.setEnabled(plan.priceKnown);
            // The picked card is framed in its plan's colour; a fill under the words would dim them.
            GradientDrawable frame = new GradientDrawable();
            frame.setStroke(ThemeUtils.dpToPx(2, container.getContext()), plan.color);
            card.setBackground(plan.purchase == selected ? frame : null);
            card.setOnClickListener(v -> {
                selected = plan.purchase;
                listener.onPlanSelected(plan.purchase);
            });
            container.addView(card);
        }
    }
}
