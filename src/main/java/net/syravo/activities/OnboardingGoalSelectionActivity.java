package net.syravo.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import lb.GoalCategory;
import lb.PredefinedGoal;

import nc.ActivityOnboardingGoalSelectionBinding;

import qa.BaseActivity;

import rc.ScreenUtils;

import sa.GoalSelectionAdapter;

/**
 * Lets the user pick a goal and returns it under result code 1000 with the extra
 * "PREDEFINED_GOAL".
 */
public class OnboardingGoalSelectionActivity
        extends BaseActivity<ActivityOnboardingGoalSelectionBinding>
        implements GoalSelectionAdapter.OnGoalSelectedListener {

    private PredefinedGoal predefinedGoal;

    private PredefinedGoal goalToScrollTo;

    private GoalSelectionAdapter goalAdapter;

    private LinearLayoutManager layoutManager;

    @Override
    protected String getScreenName() {
        return "OnboardingGoalSelectionActivity";
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);

        // The key must match the one written in onSaveInstanceState.
        this.predefinedGoal = (PredefinedGoal) savedInstanceState.getSerializable("PREDEFINED_GOAL");
    }

    @Override
    protected ActivityOnboardingGoalSelectionBinding createBinding() {
        return ActivityOnboardingGoalSelectionBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupToolbar();
        setupList();

        // Copied so the scroll happens once, on the first onResume after the list is filled.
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
    protected void onResume() {
        super.onResume();

        // Rebuilt on every resume. Each category gives a header item, then its goals, then a
        // spacer. A goal is marked selected when it equals predefinedGoal.
        List<Object> goalItems = new ArrayList<>();
        for (GoalCategory goalCategory : GoalCategory.values()) {
            goalItems.add(goalCategory);

            for (PredefinedGoal goal : PredefinedGoal.getByCategory(goalCategory)) {
                goalItems.add(new GoalSelectionAdapter.GoalItem(goal, goal.equals(predefinedGoal)));
            }
            goalItems.add(new GoalSelectionAdapter.SpaceItem());
        }

        goalAdapter.setItems(goalItems);

        if (goalToScrollTo != null) {
            int position = goalAdapter.findPosition(goalToScrollTo);
            // A negative position means the goal is not in the list, so no scroll happens.
            if (position >= 0) {
                // The offset is a third of the screen width, for example 360 px on a 1080 px wide
                // screen.
                layoutManager.scrollToPositionWithOffset(position, ScreenUtils.getScreenWidth(getContext()) / 3);
            }
            // Cleared so later resumes keep the user's own scroll position.
            goalToScrollTo = null;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putSerializable("PREDEFINED_GOAL", predefinedGoal);
    }

    @Override
    public void onGoalSelected(PredefinedGoal goal) {
        Intent i = new Intent();
        i.putExtra("PREDEFINED_GOAL", goal);
        setResult(1000, i);
        finish();
    }
}
