package unnamed;

/** A goal list row was tapped. */
public interface GoalListListener {

    void onGoalClicked(GoalWrapper goalWrapper);
}
