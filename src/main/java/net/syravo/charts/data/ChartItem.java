/*
 * Holds a label and a check state for one chart item. With no setters, instances such as the
 * shared unchecked EMPTY can be reused freely.
 */
package net.syravo.charts.data;

public class ChartItem {
    public static final ChartItem EMPTY = new ChartItem("", false);

    private String label;
    private boolean checked;

    public ChartItem(String label, boolean checked) {
        this.label = label;
        this.checked = checked;
    }

    public String getLabel() {
        return label;
    }

    public boolean isChecked() {
        return checked;
    }
}
