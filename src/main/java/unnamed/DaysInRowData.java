package unnamed;

import java.util.List;

/**
 * What a days-in-row view shows: the streak count, and for the latest days, newest first, whether
 * each was logged and its label.
 */
public class DaysInRowData {

    public final int count;
    public final List<Boolean> days;
    public final List<String> labels;

    public DaysInRowData(int count, List<Boolean> days, List<String> labels) {
        this.count = count;
        this.days = days;
        this.labels = labels;
    }
}
