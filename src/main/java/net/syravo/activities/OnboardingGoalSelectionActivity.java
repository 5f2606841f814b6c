/*
 * Lets the user pick one predefined challenge goal during onboarding and hands it back to the
 * calling screen. Each resume rebuilds a flat list of mixed items, where each Challenge is
 * followed by its goals and then a SpaceItem, and the goal equal to predefinedGoal is marked
 * selected. predefinedGoal is kept in the saved-state bundle across recreation. goalToScrollTo
 * copies it in onCreate, so the list scrolls to that goal only on the first resume afterwards.
 * Choosing a goal finishes the activity with that goal in the result.
 */
package net.syravo.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import net.syravo.data.goals.Challenge;
import net.syravo.data.goals.PredefinedChallengeGoal;

import net.syravo.binding.ActivityOnboardingGoalSelectionBinding;

import unnamed.BaseActivity;

import net.syravo.util.ViewUtils;

import net.syravo.adapters.GoalSelectionAdapter;

public class OnboardingGoalSelectionActivity
        extends BaseActivity<ActivityOnboardingGoalSelectionBinding>
        implements GoalSelectionAdapter.OnGoalSelectedListener {

    private PredefinedChallengeGoal predefinedGoal;

    private PredefinedChallengeGoal goalToScrollTo;

    private GoalSelectionAdapter goalAdapter;

    private LinearLayoutManager layoutManager;

    public OnboardingGoalSelectionActivity() {
        super(0);
    }

    @Override
    public String getScreenName() {
        return "OnboardingGoalSelectionActivity";
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);

        // getSerializable returns null when the key is absent, so in that case no goal is selected
        // or scrolled to.
        this.predefinedGoal = (PredefinedChallengeGoal) savedInstanceState.getSerializable("PREDEFINED_GOAL");
    }

    @Override
    public ActivityOnboardingGoalSelectionBinding createBinding() {
        return ActivityOnboardingGoalSelectionBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupToolbar();
        setupList();

        // onResume consumes this value and then clears it.
        this.goalToScrollTo = predefinedGoal;
    }

    private void setupToolbar() {
        binding.toolbar.setBackClickListener(this::onBackPressed);
    }

    private void setupList() {
        goalAdapter = new GoalSelectionAdapter(getContext(), this);

        layoutManager = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(goalAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();

        List<Object> goalItems = new ArrayList<>();
        for (Challenge goalCategory : Challenge.values()) {
            goalItems.add(goalCategory);

            for (PredefinedChallengeGoal goal : PredefinedChallengeGoal.getGoalsForChallenge(goalCategory)) {
                // equals against a null predefinedGoal is false, so when nothing was saved no row
                // starts selected.
                goalItems.add(new GoalSelectionAdapter.GoalItem(goal, goal.equals(predefinedGoal)));
            }
            goalItems.add(new GoalSelectionAdapter.SpaceItem());
        }

        goalAdapter.setItems(goalItems);

        // Cleared after its first use, so only the first resume after onCreate scrolls the list.
        if (goalToScrollTo != null) {
            int position = goalAdapter.findPosition(goalToScrollTo);
            if (position >= 0) {
                // The offset places the goal a third of the screen width from the list's start
                // edge instead of flush against it.
                layoutManager.scrollToPositionWithOffset(position, ViewUtils.getScreenWidth(getContext()) / 3);
            }
            goalToScrollTo = null;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putSerializable("PREDEFINED_GOAL", predefinedGoal);
    }

    @Override
    public void onGoalSelected(PredefinedChallengeGoal goal) {
        Intent i = new Intent();
        i.putExtra("PREDEFINED_GOAL", goal);
        // The goal goes back under the same PREDEFINED_GOAL key used for saved state, with result
        // code 1000.
        setResult(1000, i);
        finish();
    }
}
