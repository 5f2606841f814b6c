/*
 * Lists up to three top goals of the year in a shareable card. Each row shows rank, name, icon,
 * completion rate and repeat text, and a tap passes the goal to the listener. It replaces the base
 * overlay handling: onStart and onFinish hide the whole card and only bindResult makes it visible,
 * so the card shows between a result and the finish call.
 */
package net.syravo.stats.yearly4;

import android.annotation.SuppressLint;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;

import net.syravo.R;
import net.syravo.binding.ShareableCardBinding;
import net.syravo.binding.YearlyGoalBinding;
import net.syravo.g.goals.Goal;
import net.syravo.stats.yearly2.TopGoalsLoader;
import net.syravo.model2.Pair2;
import net.syravo.theme.ColorPalette;
import net.syravo.util.GoalHelper;
import net.syravo.util.ResourceUtils;

public class TopGoalsPresenter extends ReportCardPresenter<ShareableCardBinding, TopGoalsLoader.TopGoalsData> {

    private LayoutInflater inflater;

    private OnGoalClickListener listener;

    public TopGoalsPresenter(ShareableCardBinding binding, TopGoalsLoader.TopGoalsData result, OnGoalClickListener listener) {
        super(binding, result);

        this.listener = listener;

        this.inflater = LayoutInflater.from(getCardContext());
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void bindResult(TopGoalsLoader.TopGoalsData result) {
        binding.getRoot().setVisibility(View.VISIBLE);

        // Clearing first stops rows from an earlier bind from piling up, since each row is
        // inflated and attached anew.
        binding.content.removeAllViews();

        int numOfItemsToShow = Math.min(3, result.getTopGoals().size());
        for (int i = 0; i < numOfItemsToShow; i++) {
            Pair2<Goal, Integer> item = result.getTopGoals().get(i);
            Goal goal = item.first;
            int completionRate = item.second;
            YearlyGoalBinding goalBinding = YearlyGoalBinding.inflate(inflater, binding.content, true);

            goalBinding.goalName.setText(goal.getCapitalizedTagName());
            goalBinding.rankNumber.setText(String.valueOf(i + 1));

            goalBinding.iconGoal.setImageDrawable(goal.getTag().getIcon().getDrawable(getCardContext()));
            // The rate prints as the label, a colon, the number and a percent sign, e.g. 75
            // becomes the label followed by ': 75%'.
            goalBinding.completionRate.setText(getCardContext().getString(R.string.goals_completion_rate) + ": " + completionRate + "%");
            // Next, mutate() gives this row's circle drawable its own state before the stroke is
            // set, so the stroke does not carry over to other uses of that drawable.
            goalBinding.repeat.setText(GoalHelper.getRepeatText(getCardContext(), goal.getRepeatType(), goal.getRepeatValue()));

            ((GradientDrawable) goalBinding.iconCircle.getDrawable().mutate()).setStroke(
                    ResourceUtils.getDimensionPixelSize2(getCardContext(), R.dimen.goal_list_item_circle_width),
                    ResourceUtils.getColor(getCardContext(), ColorPalette.getCurrent().getPrimaryColor()));

            goalBinding.getRoot().setOnClickListener(v -> onGoalClicked(goal, v));
            // Dividers go only between rows: with three goals, rows one and two get one and the
            // last row does not.
            if (i < numOfItemsToShow - 1) {
                goalBinding.bottomDivider.setVisibility(View.VISIBLE);
            }
        }
    }

    private void onGoalClicked(Goal goal, View view) {
        listener.onGoalClick(goal);
    }

    @Override
    public void onStart() {
        binding.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void onFinish() {
        binding.getRoot().setVisibility(View.GONE);
    }

    @Override
    protected String getAnalyticsName() {
        return "Yearly Report - Top Goals";
    }

    public interface OnGoalClickListener {

        void onGoalClick(Goal goal);

    }
}
