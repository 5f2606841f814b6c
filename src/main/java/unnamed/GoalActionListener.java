package unnamed;

/** What a goal list's rows and buttons ask of their screen. */
public interface GoalActionListener {

    void onArchivedGoalsClicked();

    void onCreateGoalClicked();

    void onGoalUpdated(GoalWrapper goalWrapper, boolean clearOldAndLoadAgain);

    void onGoalMenuClicked(GoalWrapper goalWrapper);
}
