package unnamed;

import android.content.Context;

public class GoalNavigator {
    /** Daily repeat value of every day of the week (the day bitmask of all seven days). */
    public static final int DEFAULT_REPEAT_VALUE = net.syravo.util.DateUtils2.daysToBitmask(new int[]{java.util.Calendar.MONDAY, java.util.Calendar.TUESDAY, java.util.Calendar.WEDNESDAY, java.util.Calendar.THURSDAY, java.util.Calendar.FRIDAY, java.util.Calendar.SATURDAY, java.util.Calendar.SUNDAY});

    /** A new, empty goal data object. */
    @SuppressWarnings("unchecked")
    public static <R> R createGoalData() {
        return (R) new GoalData();
    }

    /** A goal set up now starts today. */
    @SuppressWarnings("unchecked")
    public static <R> R getStartDate(Object arg0) {
        return (R) java.time.LocalDate.now();
    }

    /** The repeat text of a data.goals.GoalRepeatType (or g.goals.RepeatType) and its value, as the goal screens show it. */
    @SuppressWarnings("unchecked")
    public static <R> R getRepeatText(Context arg0, Object arg1, Integer arg2) {
        net.syravo.g.goals.RepeatType type = arg1 instanceof net.syravo.data.goals.GoalRepeatType
                ? net.syravo.g.goals.RepeatType.fromCode(((net.syravo.data.goals.GoalRepeatType) arg1).code)
                : (net.syravo.g.goals.RepeatType) arg1;
        return (R) net.syravo.util.GoalHelper.getRepeatText(arg0, type, arg2);
    }

    /** A new, empty goal data object. */
    @SuppressWarnings("unchecked")
    public static <R> R create() {
        return (R) new GoalData();
    }

    /** Opens the goal's details, telling where from. */
    public static void openGoalDetails(android.content.Context context, net.syravo.g.goals.Goal goal, String source) {
        android.content.Intent intent = new android.content.Intent(context, net.syravo.activities.GoalDetailsActivity.class);
        intent.putExtra("GOAL", goal);
        intent.putExtra("SOURCE", source);
        context.startActivity(intent);
    }
}
