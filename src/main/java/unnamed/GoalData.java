package unnamed;

public class GoalData {
    /** A new goal reminds at 20:00, the app's default evening time. */
    public static final java.time.LocalTime DEFAULT_REMINDER_TIME = java.time.LocalTime.of(20, 0);
    public net.syravo.data.goals.Challenge challenge;
    /** Set by setRepeat: a data.goals.GoalRepeatType and its value. */
    public Object repeatType;
    public int repeatValue;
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
        this.repeatType = arg0;
        this.repeatValue = arg1;
    }

    public String getTagName() {
        return null;
    }
}
