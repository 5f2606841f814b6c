package unnamed;

import android.content.Context;

public class GoalNavigator {
    /** Daily repeat value of every day of the week (the day bitmask of all seven days). */
    public static final int DEFAULT_REPEAT_VALUE = net.syravo.util.DateUtils2.daysToBitmask(new int[]{java.util.Calendar.MONDAY, java.util.Calendar.TUESDAY, java.util.Calendar.WEDNESDAY, java.util.Calendar.THURSDAY, java.util.Calendar.FRIDAY, java.util.Calendar.SATURDAY, java.util.Calendar.SUNDAY});

    public static <R> R createGoalData() {
        return null;
    }

    public static <R> R getStartDate(Object arg0) {
        return null;
    }

    public static <R> R getRepeatText(Context arg0, Object arg1, Integer arg2) {
        return null;
    }

    /** A new, empty goal data object. */
    @SuppressWarnings("unchecked")
    public static <R> R create() {
        return (R) new GoalData();
    }
}
