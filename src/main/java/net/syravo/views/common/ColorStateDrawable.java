/*
 * A StateListDrawable that picks a drawable for each state and also tints itself with a colour
 * filter chosen from the current view state. Builder collects one drawable and an optional colour
 * per state in its own maps. build() then copies them into the drawable in the fixed order of
 * stateList. On each state change, onStateChange walks colorFilters in that insertion order and
 * applies the first matching state's colour with its filter mode. It clears the filter when that
 * match has a null colour or when nothing matches.
 */
package net.syravo.views.common;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Drawable that lets the user easily specify state colors.
 */
@Deprecated
public class ColorStateDrawable extends StateListDrawable {
    /**
     * Keys are the Builder's shared int[] constants, and arrays compare by identity, so lookups
     * only work with those same instances. LinkedHashMap keeps the stateList order, which sets
     * precedence in onStateChange.
     */
    private Map<int[], Integer> colorFilters = new LinkedHashMap<>();
    /**
     * Per-state mode overrides; a matched state without an entry falls back to defaultFilterMode.
     */
    private Map<int[], PorterDuff.Mode> filterModes = new HashMap<>();
    private PorterDuff.Mode defaultFilterMode = PorterDuff.Mode.MULTIPLY;

    /**
     * Example: for the states {enabled, pressed}, disabledState fails because enabled is present,
     * and checked and selected fail. pressedState then matches, so the pressed colour wins before
     * enabledState is ever reached.
     */
    @Override
    protected final boolean onStateChange(int[] stateSet) {
        if (colorFilters != null) {
            for (Map.Entry<int[], Integer> entry : colorFilters.entrySet()) {
                int[] state = entry.getKey();
                if (StateSet.stateSetMatches(state, stateSet)) {
                    Integer colorInt = entry.getValue();
                    if (colorInt != null) {
                        if (filterModes.containsKey(state)) {
                            super.setColorFilter(colorInt, filterModes.get(state));
                        } else {
                            super.setColorFilter(colorInt, defaultFilterMode);
                        }
                    } else {
                        // Only a null colour clears the filter. addStateNoColor stores null for
                        // its state.
                        super.clearColorFilter();
                    }
                    // We changed the color.
                    return super.onStateChange(stateSet);
                }
            }
            // No color information found.
            super.clearColorFilter();
        }

        // There are no color changes.
        return super.onStateChange(stateSet);
    }

    /**
     * Private, so instances come only from Builder, which fills the maps.
     */
    private ColorStateDrawable() {}

    /**
     * Reporting stateful makes views forward their state changes to onStateChange, which drives
     * the tint.
     */
    @Override
    public final boolean isStateful() {
        return true;
    }

    public static class Builder {
        /**
         * A negative attribute id in a state spec matches when that state is absent, so this
         * matches any view that is not enabled.
         */
        private static final int[] disabledState = new int[]{-android.R.attr.state_enabled};
        private static final int[] pressedState = new int[]{android.R.attr.state_pressed};
        private static final int[] enabledState = new int[]{android.R.attr.state_enabled};
        private static final int[] checkedState = new int[]{android.R.attr.state_checked};
        private static final int[] selectedState = new int[]{android.R.attr.state_selected};
        private static final int[] focusedState = new int[]{android.R.attr.state_focused};

        /**
         * Precedence for both filters and addState. StateListDrawable also takes the first
         * matching entry, so disabled must come before pressed, and the broad enabled state comes
         * last.
         */
        private static final int[][] stateList = new int[][]{
                disabledState, checkedState, selectedState, pressedState, focusedState, enabledState
        };
        private ColorStateDrawable drawable;
        private Map<int[], Integer> colorMap;
        private Map<int[], Drawable> drawableMap;

        public Builder(Context context) {
            super();
            drawable = new ColorStateDrawable();
            colorMap = new HashMap<>();
            drawableMap = new HashMap<>();
        }

        /**
         * mutate() gives the drawable its own state, so tinting it does not spread to other
         * drawables loaded from the same resource.
         */
        private Builder addStateWithColor(int[] state, Drawable stateDrawable, int colorInt) {
            drawableMap.put(state, stateDrawable.mutate());
            colorMap.put(state, colorInt);
            return this;
        }

        /**
         * Stores null rather than leaving the key out. build() then still adds the state to
         * colorFilters, and a match clears the filter instead of falling through to a later state.
         */
        private Builder addStateNoColor(int[] state, Drawable stateDrawable) {
            drawableMap.put(state, stateDrawable.mutate());
            colorMap.put(state, null);
            return this;
        }

        /**
         * States never set are skipped in both maps. Each Builder owns one drawable instance,
         * which build() fills and returns.
         */
        public ColorStateDrawable build() {
            for (int[] state : stateList) {
                // Add color information
                if (colorMap.containsKey(state)) {
                    drawable.colorFilters.put(state, colorMap.get(state));
                }

                // Add the drawable in the specific state
                if (drawableMap.containsKey(state)) {
                    drawable.addState(state, drawableMap.get(state));
                }
            }
            return drawable;
        }

        /**
         * Colors checked state drawable with {@param colorInt}
         */
        public Builder setCheckedColor(Drawable stateDrawable, int colorInt) {
            addStateWithColor(checkedState, stateDrawable, colorInt);
            return this;
        }

        /**
         * Sets the default filter mode used for the state colors.
         */
        public Builder setFilterMode(PorterDuff.Mode mode) {
            // Written straight onto the drawable under construction, so it takes effect whether
            // called before or after the state setters.
            drawable.defaultFilterMode = mode;
            return this;
        }

        /**
         * Colors disabled state drawable with {@param colorInt}
         */
        public Builder setDisabledColor(Drawable stateDrawable, int colorInt) {
            addStateWithColor(disabledState, stateDrawable, colorInt);
            return this;
        }

        public Builder setEnabledNoColor(Drawable stateDrawable) {
            addStateNoColor(enabledState, stateDrawable);
            return this;
        }

        /**
         * Colors enabled state drawable with {@param colorInt}
         */
        public Builder setEnabledColor(Drawable stateDrawable, int colorInt) {
            addStateWithColor(enabledState, stateDrawable, colorInt);
            return this;
        }

        public Builder setPressedNoColor(Drawable stateDrawable) {
            addStateNoColor(pressedState, stateDrawable);
            return this;
        }

        /**
         * Colors pressed state drawable with {@param colorInt}
         */
        public Builder setPressedColor(Drawable stateDrawable, int colorInt) {
            addStateWithColor(pressedState, stateDrawable, colorInt);
            return this;
        }

        public Builder setSelectedNoColor(Drawable stateDrawable) {
            addStateNoColor(selectedState, stateDrawable);
            return this;
        }
    }
}
