/*
 * Receives the loaded tags and starts the getMaxGoalId lookup, carrying the activity, Random, base
 * time and collecting list that RandomGoalsCallback needs. onList first copies the tags into a
 * mutable list that the next step removes from.
 */
package net.syravo.activities;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.syravo.callback.ListCallback;
import net.syravo.model.tag.Tag;
import unnamed.ServiceLocator;

class GoalsGenerator implements ListCallback<Tag> {
    final DebugGoalsActivity activity;
    final Random random;
    final long baseTime;
    final List goals;

    GoalsGenerator(DebugGoalsActivity activity, Random random, long baseTime, List goals) {
        this.activity = activity;
        this.random = random;
        this.baseTime = baseTime;
        this.goals = goals;
    }

    @Override
    public void onList(List<Tag> tags) {
        List list = new ArrayList(tags);
        ServiceLocator.get().getEntryModule().getMaxGoalId(new RandomGoalsCallback(this, list));
    }
}
