package unnamed;

public class GoalData {
    public static Object DEFAULT_REMINDER_TIME;
    public Object challenge;
    public Object startMillis;
    public Object reminderEnabled;
    public Object reminderHour;
    public Object reminderMinute;
    public Object name;
    public Object iconId;
    public Object avatar;
    public Object tagEntry;
    public Object id;
    public Object startDateMillis;
    public Object duration;
    public Object title;
    public Object goalId;

    public void setRepeat(Object arg0, int arg1) {
    }

    public String getTagName() {
        return null;
    }
}
