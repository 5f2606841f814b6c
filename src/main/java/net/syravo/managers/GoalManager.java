package net.syravo.managers;

import java.util.Collections;
import java.util.List;

import net.syravo.callbacks.DataCallback;
import net.syravo.database.Database;
import net.syravo.g.goals.Goal;
import net.syravo.model.tag.Tag;
import net.syravo.presenter.MainPresenterView;
import net.syravo.presenter.Modules;

/** The old-version goal manager, done by the current goals module (GoalsManager). */
public class GoalManager {

    private static MainPresenterView goals() {
        return Modules.getModule(MainPresenterView.class);
    }

    /** Hands the active goals of the tag (state 0) to the callback. */
    public void getGoalsForTag(DataCallback<Goal> callback, Tag tag) {
        Database.loadGoalsForTags(callback::onDataLoaded, Collections.singletonList(tag), 0);
    }

    public void deleteGoals(List<Goal> goals) {
        goals().deleteGoals(goals);
    }

    public void archiveGoals(List<Goal> goals) {
        goals().archiveGoals(goals);
    }
}
