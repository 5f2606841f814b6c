package unnamed;

import java.util.List;

/** A day's several dots on a chart: values (0 to 1) with their colours, paired by index. */
public class StackedValues {
    public final List<Float> values;
    public final List<Integer> colors;

    public StackedValues(List<Float> values, List<Integer> colors) {
        this.values = values;
        this.colors = colors;
    }
}
