package unnamed;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;

/** Start dates of goals. */
public final class GoalDateUtils {

    private GoalDateUtils() {
    }

    /** The goal's start day: the one it holds, else today. */
    public static LocalDate getStartDate(GoalData data) {
        if (data.startDateMillis instanceof Long) {
            return Instant.ofEpochMilli((Long) data.startDateMillis).atZone(ZoneId.systemDefault()).toLocalDate();
        }
        return LocalDate.now();
    }
}
