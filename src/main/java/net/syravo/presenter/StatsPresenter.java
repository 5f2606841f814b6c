package net.syravo.presenter;

/**
 * Contract for the stats screen's title, goals and primary action.
 */
public interface StatsPresenter extends OnboardingListener {

    String getTitle();

    void showGoalsList();

    void showGoalCreation();

    void setTitle(String title);

    boolean isGoalEnabled();

    void selectGoal(long goalId);

    boolean hasGoals();

    void refreshGoals();

    void onPrimaryActionClicked();
}
