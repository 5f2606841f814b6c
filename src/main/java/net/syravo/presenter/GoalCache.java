package net.syravo.presenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.syravo.g.goals.Goal;

/**
 * Goal lists that CachedDataRepository has loaded, kept by the cache key of their query.
 */
class GoalCache {

    private final Map<String, List<Goal>> goalsByKey = new HashMap<>();

    List<Goal> get(String key) {
        return goalsByKey.get(key);
    }

    void put(String key, List<Goal> goals) {
        goalsByKey.put(key, goals);
    }

    void clear() {
        goalsByKey.clear();
    }
}
