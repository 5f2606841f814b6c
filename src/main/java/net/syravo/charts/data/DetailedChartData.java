/*
 * Carries the input for a detailed chart with two parallel data sets. The primary set has Pair2
 * ranges, totals and nested float and int value lists with a header height. The secondary set has
 * the same four kinds with a footer height. A bar count, icons, a title and an enabled flag
 * complete it. Every field is set once by the constructor and read through a getter, and the
 * nested Builder collects the fields through chained setters before build() forwards them. Nothing
 * checks that the two sets have equal sizes or agree with barCount.
 */
package net.syravo.charts.data;

import android.graphics.drawable.Drawable;

import java.util.List;

public class DetailedChartData {
    private int barCount;
    private List<net.syravo.model2.Pair2<Integer, Integer>> ranges;
    private List<Integer> totals;
    private List<List<Float>> floatValues;
    private List<List<Integer>> intValues;
    private int headerHeight;
    private int footerHeight;
    /**
     * The secondary fields mirror the four primary fields type for type, so code that reads one
     * set can read the other in the same way.
     */
    private List<net.syravo.model2.Pair2<Integer, Integer>> secondaryRanges;
    private List<Integer> secondaryTotals;
    private List<List<Float>> secondaryFloatValues;
    private List<List<Integer>> secondaryIntValues;
    /**
     * Held by reference like the lists, so the same Drawable objects are shared with the caller.
     */
    private Drawable[] icons;
    private String title;
    /**
     * False unless setEnabled(true) is called on the builder.
     */
    private boolean enabled;

    /**
     * The parameter order does not follow the field order: headerHeight sits between the primary
     * and secondary lists, and footerHeight comes after them. Each primary list shares its type
     * with its secondary counterpart, so a primary/secondary swap compiles without error; keep
     * build() in step with this signature.
     */
    public DetailedChartData(int barCount, List<net.syravo.model2.Pair2<Integer, Integer>> ranges, List<Integer> totals,
                             List<List<Float>> floatValues, List<List<Integer>> intValues, int headerHeight,
                             List<net.syravo.model2.Pair2<Integer, Integer>> secondaryRanges, List<Integer> secondaryTotals,
                             List<List<Float>> secondaryFloatValues, List<List<Integer>> secondaryIntValues,
                             int footerHeight, Drawable[] icons, String title,
                             boolean enabled) {
        this.barCount = barCount;
        this.ranges = ranges;
        this.totals = totals;
        this.floatValues = floatValues;
        this.intValues = intValues;
        this.headerHeight = headerHeight;
        this.secondaryRanges = secondaryRanges;
        this.secondaryTotals = secondaryTotals;
        this.secondaryFloatValues = secondaryFloatValues;
        this.secondaryIntValues = secondaryIntValues;
        this.footerHeight = footerHeight;
        this.icons = icons;
        this.title = title;
        this.enabled = enabled;
    }

    public List<List<Integer>> getIntValues() {
        return intValues;
    }

    public List<List<Integer>> getSecondaryIntValues() {
        return secondaryIntValues;
    }

    public List<List<Float>> getFloatValues() {
        return floatValues;
    }

    public List<List<Float>> getSecondaryFloatValues() {
        return secondaryFloatValues;
    }

    public int getHeaderHeight() {
        return headerHeight;
    }

    public int getFooterHeight() {
        return footerHeight;
    }

    public List<Integer> getTotals() {
        return totals;
    }

    public List<Integer> getSecondaryTotals() {
        return secondaryTotals;
    }

    public List<net.syravo.model2.Pair2<Integer, Integer>> getRanges() {
        return ranges;
    }

    public List<net.syravo.model2.Pair2<Integer, Integer>> getSecondaryRanges() {
        return secondaryRanges;
    }

    public Drawable[] getIcons() {
        return icons;
    }

    public String getTitle() {
        return title;
    }

    public int getBarCount() {
        return barCount;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Unlike the outer class, the builder declares each primary field next to its secondary
     * counterpart. Unset fields reach build() as 0, false or null.
     */
    public static final class Builder {
        private int barCount;
        private List<net.syravo.model2.Pair2<Integer, Integer>> ranges;
        private List<net.syravo.model2.Pair2<Integer, Integer>> secondaryRanges;
        private List<Integer> totals;
        private List<Integer> secondaryTotals;
        private List<List<Float>> floatValues;
        private List<List<Float>> secondaryFloatValues;
        private List<List<Integer>> intValues;
        private List<List<Integer>> secondaryIntValues;
        private int headerHeight;
        private int footerHeight;
        private Drawable[] icons;
        private String title;
        private boolean enabled;

        public Builder() {
        }

        /**
         * Passes the fields in constructor order, with headerHeight sixth and footerHeight
         * eleventh. Each call returns a new instance that shares the builder's lists and arrays.
         */
        public DetailedChartData build() {
            return new DetailedChartData(barCount, ranges, totals, floatValues, intValues, headerHeight,
                    secondaryRanges, secondaryTotals, secondaryFloatValues, secondaryIntValues,
                    footerHeight, icons, title, enabled);
        }

        public Builder setIntValues(List<List<Integer>> intValues) {
            this.intValues = intValues;
            return this;
        }

        public Builder setSecondaryIntValues(List<List<Integer>> secondaryIntValues) {
            this.secondaryIntValues = secondaryIntValues;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setFloatValues(List<List<Float>> floatValues) {
            this.floatValues = floatValues;
            return this;
        }

        public Builder setSecondaryFloatValues(List<List<Float>> secondaryFloatValues) {
            this.secondaryFloatValues = secondaryFloatValues;
            return this;
        }

        public Builder setHeaderHeight(int headerHeight) {
            this.headerHeight = headerHeight;
            return this;
        }

        public Builder setFooterHeight(int footerHeight) {
            this.footerHeight = footerHeight;
            return this;
        }

        public Builder setTotals(List<Integer> totals) {
            this.totals = totals;
            return this;
        }

        public Builder setSecondaryTotals(List<Integer> secondaryTotals) {
            this.secondaryTotals = secondaryTotals;
            return this;
        }

        public Builder setRanges(List<net.syravo.model2.Pair2<Integer, Integer>> ranges) {
            this.ranges = ranges;
            return this;
        }

        public Builder setSecondaryRanges(List<net.syravo.model2.Pair2<Integer, Integer>> secondaryRanges) {
            this.secondaryRanges = secondaryRanges;
            return this;
        }

        public Builder setIcons(Drawable[] icons) {
            this.icons = icons;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setBarCount(int barCount) {
            this.barCount = barCount;
            return this;
        }
    }
}
