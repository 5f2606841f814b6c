package unnamed;

import android.content.Context;

public class GoalNavigator {
    public static Object DEFAULT_REPEAT_VALUE;

    public static <R> R createGoalData() {
        return null;
    }

    public static <R> R getStartDate(Object arg0) {
        return null;
    }

    public static <R> R getRepeatText(Context arg0, Object arg1, Integer arg2) {
        return null;
    }

    public static <R> R create() {
        return null;
    }
}
