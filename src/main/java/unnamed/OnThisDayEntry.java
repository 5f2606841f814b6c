package unnamed;

import java.time.LocalDate;

/** A day in an earlier year that has entries; its group is its year. */
public class OnThisDayEntry extends Memory {
    public final int groupId;

    public OnThisDayEntry(LocalDate date) {
        super(date);
        this.groupId = date.getYear();
    }
}
