package unnamed;

import java.time.YearMonth;

/**
 * An engagement notification goes out only while the user has no entry this month.
 */
public class EngageManagerImpl implements EngageManager {

    public EngageManagerImpl() {
    }

    public YearMonth getCheckedMonth() {
        return YearMonth.now();
    }
}
