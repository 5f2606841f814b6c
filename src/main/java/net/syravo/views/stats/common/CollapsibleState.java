/*
 * Holds the expand state, shown count and total count of a collapsible list and drives a
 * CollapseAnimator to match them. Subclasses split their items with splitByCount and then call
 * applyState. The listener given to setAnimationListener is handed to every animator call, and the
 * animate flag picks animated or instant changes. setState stores a requested state and switches
 * animation off until setAnimate(true).
 */
package net.syravo.views.stats.common;

import java.util.LinkedHashMap;
import java.util.Map;

import net.syravo.model2.Pair2;
import net.syravo.model2.SimpleAnimationListener;
import net.syravo.views.common.ExpandState;

public abstract class CollapsibleState<T> {

    // Classes
    private ExpandState state = ExpandState.NOT_VISIBLE;
    private SimpleAnimationListener animationListener;
    private int shownCount;
    private int totalCount;

    // Functionality
    private boolean animate = false;

    /**
     * Keeps the map's iteration order: the first firstCount entries go to the first map and the
     * rest to the second. For example, 5 entries with firstCount 3 split into 3 and 2, and a
     * firstCount of 0 or less puts everything in the second map.
     */
    protected Pair2<Map<T, Integer>, Map<T, Integer>> splitByCount(Map<T, Integer> items, int firstCount) {
        Map<T, Integer> firstItems = new LinkedHashMap<>();
        Map<T, Integer> secondItems = new LinkedHashMap<>();
        int i = 0;
        for (Map.Entry<T, Integer> c : items.entrySet()) {
            if (i++ >= firstCount) {
                secondItems.put(c.getKey(), c.getValue());
            } else {
                firstItems.put(c.getKey(), c.getValue());
            }
        }

        return new Pair2<>(firstItems, secondItems);
    }

    public ExpandState getState() {
        return state;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getShownCount() {
        return shownCount;
    }

    /**
     * The branch is picked from currentState, not from the stored state. For example, with 10
     * items and collapsedCount 4, COLLAPSED shows 4 of 10 and any other state shows 10 of 10.
     */
    protected void applyState(CollapseAnimator animator, ExpandState currentState, int collapsedCount, int listSize) {
        totalCount = listSize;
        // With nothing to hide the toggle becomes NOT_VISIBLE and the content collapses without
        // animation, whatever the animate flag says.
        if (listSize == collapsedCount) {
            state = ExpandState.NOT_VISIBLE;
            shownCount = listSize;
            animator.collapse(false, animationListener);
        } else {
            if (ExpandState.COLLAPSED == currentState) {
                state = ExpandState.COLLAPSED;
                shownCount = collapsedCount;
                animator.collapse(animate, animationListener);
            } else {
                state = ExpandState.EXPANDED;
                shownCount = listSize;
                animator.expand(animate, animationListener);
            }
        }
    }

    public void setAnimationListener(SimpleAnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    /**
     * Turning animation off here means the first applyState after a state is seeded changes the
     * view instantly.
     */
    public void setState(ExpandState state) {
        this.state = state;
        this.animate = false;
    }

    public void setAnimate(boolean animate) {
        this.animate = animate;
    }

}
