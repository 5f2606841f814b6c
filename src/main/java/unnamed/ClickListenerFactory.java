/*
 * Handles clicks on several debug screens and two other screens, chosen by the numeric key in arg0
 * and the screen type in arg1. It cycles the mood icon pack or the insight constraint, moves
 * picked activities into a group, opens the subscription screen, or resets the quotes shown so
 * far. A key paired with the wrong screen type does nothing.
 */
package unnamed;

import android.view.View;

public class ClickListenerFactory implements View.OnClickListener {
    public Object arg0;
    public Object arg1;

    public ClickListenerFactory(Object arg0, Object arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    @Override
    public void onClick(View view) {
        if (Integer.valueOf(10).equals(arg0) && arg1 instanceof net.syravo.activities.DebugMoodIconsActivity) {
            // Mood icons debug screen: the pack label switches to the next pack.
            net.syravo.activities.DebugMoodIconsActivity activity = (net.syravo.activities.DebugMoodIconsActivity) arg1;
            net.syravo.model.packs.MoodPack[] packs = net.syravo.model.packs.MoodPack.values();
            // The modulo wraps from the last pack back to the first; with three packs, ordinal 2
            // becomes (2 + 1) % 3 = 0.
            activity.moodIconPack = packs[(activity.moodIconPack.ordinal() + 1) % packs.length];
            activity.loadMoodIcons();
        } else if (Integer.valueOf(8).equals(arg0) && arg1 instanceof net.syravo.activities.DebugInsightsActivity) {
            // Insights debug screen: switches to the next constraint and renders again.
            net.syravo.activities.DebugInsightsActivity activity = (net.syravo.activities.DebugInsightsActivity) arg1;
            net.syravo.data.inisights.common.InsightConstraint[] constraints = net.syravo.data.inisights.common.InsightConstraint.values();
            // The constraint cycles in the same wrap-around way, and loadInsights then renders the
            // screen again for the new one.
            activity.selectedConstraint = constraints[(activity.selectedConstraint.ordinal() + 1) % constraints.length];
            activity.loadInsights();
        } else if (Integer.valueOf(27).equals(arg0) && arg1 instanceof net.syravo.activities.MoveToGroupActivity) {
            // Move-to-group screen: the picked activities join the group after its own ones.
            net.syravo.activities.MoveToGroupActivity activity = (net.syravo.activities.MoveToGroupActivity) arg1;
            java.util.List<net.syravo.model.tag.Tag> picked = new java.util.ArrayList<>();
            // Each value of selectedTags is cast to a set of tags, and all the sets are merged
            // into one list in the map's iteration order.
            for (Object set : activity.selectedTags.values()) {
                picked.addAll((java.util.Set<net.syravo.model.tag.Tag>) set);
            }
            net.syravo.presenter.YearlyReportDataContract data = net.syravo.presenter.Modules.getInstance().getEntryModule();
            // The group's current tags are loaded first so the moved tags can be numbered after
            // them.
            data.loadTagsForGroup(activity.tagGroup, inGroup -> {
                // For example, if getNextTagOrder returns 4 and two tags were picked, they get
                // orders 4 and 5.
                int order = net.syravo.util.TagUtils.getNextTagOrder(inGroup);
                for (net.syravo.model.tag.Tag tag : picked) {
                    tag.setTagGroup(activity.tagGroup);
                    tag.setOrder(order++);
                }
                // The picked Tag objects are changed in place and then saved; the screen finishes
                // with RESULT_OK only after updateTags calls back.
                data.updateTags(picked, () -> {
                    activity.setResult(android.app.Activity.RESULT_OK);
                    activity.finish();
                });
            });
        } else if (Integer.valueOf(23).equals(arg0) && arg1 instanceof net.syravo.activities.LifetimePremiumActivity) {
            // Lifetime premium screen: "Show all plans" opens the subscription screen.
            net.syravo.util.PremiumScreenLauncher.openSubscriptionScreen((android.app.Activity) arg1, "lifetime_premium_show_all_plans");
        } else if (Integer.valueOf(12).equals(arg0) && arg1 instanceof net.syravo.activities.DebugQuotesActivity) {
            // Quotes debug screen: forgets the quotes shown so far.
            ((net.syravo.activities.DebugQuotesActivity) arg1).quoteRepository.reset();
            // The toast uses the clicked view's context.
            android.widget.Toast.makeText(view.getContext(), "Shown quotes reset", android.widget.Toast.LENGTH_SHORT).show();
        }
    }
}
