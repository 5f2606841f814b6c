/*
 * Holds the input for a combined chart: a bar count, Pair2 ranges, totals, nested float and int
 * value lists, labels, ChartItem entries, a header height and spacing. The constructor stores each
 * argument as given and exposes it through a getter. The nested Builder collects the same fields
 * with chained setters, and build() forwards them in constructor order. Lists and arrays are kept
 * by reference, so changes the caller makes afterwards show through the getters.
 */
package net.syravo.charts.data;

import java.util.List;

public class ComboChartData {
    private int barCount;
    /**
     * Nothing here compares the sizes of ranges, totals or the nested lists with barCount. Any
     * agreement between them is up to the code that fills the builder.
     */
    private List<net.syravo.model2.Pair2<Integer, Integer>> ranges;
    private List<Integer> totals;
    private List<List<Float>> floatValues;
    private List<List<Integer>> intValues;
    private String[] labels;
    private List<ChartItem> items;
    private int headerHeight;
    private float spacing;

    /**
     * Parameters follow the field order. Only the generic types tell floatValues from intValues at
     * compile time, since both are plain Lists at runtime.
     */
    public ComboChartData(int barCount, List<net.syravo.model2.Pair2<Integer, Integer>> ranges, List<Integer> totals,
                          List<List<Float>> floatValues, List<List<Integer>> intValues, String[] labels,
                          List<ChartItem> items, int headerHeight, float spacing) {
        this.barCount = barCount;
        this.ranges = ranges;
        this.totals = totals;
        this.floatValues = floatValues;
        this.intValues = intValues;
        this.labels = labels;
        this.items = items;
        this.headerHeight = headerHeight;
        this.spacing = spacing;
    }

    public float getSpacing() {
        return spacing;
    }

    public List<ChartItem> getItems() {
        return items;
    }

    public List<List<Integer>> getIntValues() {
        return intValues;
    }

    public List<List<Float>> getFloatValues() {
        return floatValues;
    }

    public List<Integer> getTotals() {
        return totals;
    }

    public List<net.syravo.model2.Pair2<Integer, Integer>> getRanges() {
        return ranges;
    }

    public String[] getLabels() {
        return labels;
    }

    public int getBarCount() {
        return barCount;
    }

    public int getHeaderHeight() {
        return headerHeight;
    }

    /**
     * Unset fields reach build() as 0, 0f or null. build() performs no checks and may be called
     * repeatedly, with each result sharing the same lists and arrays.
     */
    public static final class Builder {
        private int barCount;
        private List<net.syravo.model2.Pair2<Integer, Integer>> ranges;
        private List<Integer> totals;
        private List<List<Float>> floatValues;
        private List<List<Integer>> intValues;
        private String[] labels;
        private List<ChartItem> items;
        private int headerHeight;
        private float spacing;

        public Builder() {
        }

        /**
         * Arguments go in constructor order, which here matches the field order.
         */
        public ComboChartData build() {
            return new ComboChartData(barCount, ranges, totals, floatValues, intValues, labels, items, headerHeight, spacing);
        }

        public Builder setSpacing(float spacing) {
            this.spacing = spacing;
            return this;
        }

        public Builder setItems(List<ChartItem> items) {
            this.items = items;
            return this;
        }

        public Builder setIntValues(List<List<Integer>> intValues) {
            this.intValues = intValues;
            return this;
        }

        public Builder setFloatValues(List<List<Float>> floatValues) {
            this.floatValues = floatValues;
            return this;
        }

        public Builder setTotals(List<Integer> totals) {
            this.totals = totals;
            return this;
        }

        public Builder setRanges(List<net.syravo.model2.Pair2<Integer, Integer>> ranges) {
            this.ranges = ranges;
            return this;
        }

        public Builder setLabels(String[] labels) {
            this.labels = labels;
            return this;
        }

        public Builder setBarCount(int barCount) {
            this.barCount = barCount;
            return this;
        }

        public Builder setHeaderHeight(int headerHeight) {
            this.headerHeight = headerHeight;
            return this;
        }
    }
}
