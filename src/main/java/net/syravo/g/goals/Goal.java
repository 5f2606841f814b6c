/*
 * Models one goal: its reminder time, repeat rule, state, note, tag, creation and end timestamps,
 * and a GoalStats object with computed figures. A Goal is built empty, from a JSON object plus a
 * map of tags keyed by id, from a Parcel, or by copying another Goal. The JSON and Parcel writers
 * mirror their readers field for field. The Parcel carries the stats, while JSON does not.
 * Equality and hashing ignore stats and the order number, so reordering a goal or recomputing its
 * stats leaves it equal to its earlier self.
 */
package net.syravo.g.goals;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.Map;

import net.syravo.model.JsonSerializable;
import net.syravo.model.tag.Tag;

import org.json.JSONException;
import org.json.JSONObject;

public class Goal implements Parcelable, JsonSerializable {

    private long id;
    /**
     * A shared instance built by the no-argument constructor: goalId, createdAt and endDate are
     * -1, the note is empty, and tag and repeatType are null.
     */
    public static final Goal EMPTY = new Goal();

    private long goalId = -1;
    private long createdAt = -1;
    private String note = "";
    private boolean reminderEnabled;
    private int reminderHour;
    private int reminderMinute;
    /**
     * 0 is active and 1 is finished, per isActive and isFinished; any other value counts as
     * neither.
     */
    private int state = 0;
    private RepeatType repeatType;
    private int repeatValue;
    private int orderNumber = 0;
    /**
     * -1 means no end date. getEndLocalDate returns null for it, and the JSON constructor replaces
     * it with the current time for finished goals.
     */
    private long endDate = -1;
    private Tag tag;
    /**
     * Each Goal starts with its own zeroed stats; the copy constructor and the Parcel reader
     * replace this object.
     */
    private GoalStats stats = new GoalStats();

    public Goal() {
    }

    public long getCreatedAt() {
        return createdAt;
    }

    /**
     * Converts the epoch millis in the device's default time zone, so the same createdAt can give
     * a different day in another zone.
     */
    public LocalDate getCreatedLocalDate() {
        return Instant.ofEpochMilli(createdAt)
                .atZone(ZoneId.systemDefault()).toLocalDate();
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public long getEndDate() {
        return endDate;
    }

    /**
     * Returns null unless the goal is finished and its end date is not -1, so an active goal that
     * has an end date still yields null.
     */
    public LocalDate getEndLocalDate() {
        return !isFinished() || getEndDate() == -1 ? null : Instant.ofEpochMilli(endDate)
                .atZone(ZoneId.systemDefault()).toLocalDate();
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public long getGoalId() {
        return goalId;
    }

    public void setGoalId(long goalId) {
        this.goalId = goalId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getReminderHour() {
        return reminderHour;
    }

    public void setReminderHour(int reminderHour) {
        this.reminderHour = reminderHour;
    }

    public int getReminderMinute() {
        return reminderMinute;
    }

    public void setReminderMinute(int reminderMinute) {
        this.reminderMinute = reminderMinute;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public RepeatType getRepeatType() {
        return repeatType;
    }

    public void setRepeatType(RepeatType repeatType) {
        this.repeatType = repeatType;
    }

    public int getRepeatValue() {
        return repeatValue;
    }

    public void setRepeatValue(int repeatValue) {
        this.repeatValue = repeatValue;
    }

    public GoalStats getStats() {
        return stats;
    }

    public boolean isActive() {
        return state == 0;
    }

    public boolean isFinished() {
        return state == 1;
    }

    public boolean isReminderEnabled() {
        return reminderEnabled;
    }

    public void setReminderEnabled(boolean reminderEnabled) {
        this.reminderEnabled = reminderEnabled;
    }

    public boolean isActiveWithReminder() {
        return isActive() && isReminderEnabled();
    }

    /**
     * Returns null when there is no tag and the name unchanged when it is empty. Otherwise only
     * the first character is upper-cased in the default locale, e.g. "running" becomes "Running".
     */
    public String getCapitalizedTagName() {
        String capitalisedGoalName = (getTag() != null) ? getTag().getName() : null;
        if (!TextUtils.isEmpty(capitalisedGoalName)) {
            capitalisedGoalName = capitalisedGoalName.substring(0, 1).toUpperCase() +
                    capitalisedGoalName.substring(1);
        }
        return capitalisedGoalName;
    }

    public Tag getTag() {
        return tag;
    }

    public void setTag(Tag tag) {
        this.tag = tag;
    }

    /**
     * Required keys throw JSONException when missing. id defaults to 0, and order_number and
     * end_date keep their field defaults when absent. An id_tag not in tagsMap leaves tag null, an
     * unknown repeat_type falls back to DAILY through fromCode, and stats stay zeroed.
     */
    public Goal(JSONObject jsonObject, Map<Long, Tag> tagsMap) throws JSONException {
        this.id = jsonObject.optLong("id", 0);
        this.goalId = jsonObject.getLong("goal_id");
        this.createdAt = jsonObject.getLong("created_at");
        this.note = jsonObject.getString("note");
        this.reminderEnabled = jsonObject.getBoolean("reminder_enabled");
        this.reminderHour = jsonObject.getInt("reminder_hour");
        this.reminderMinute = jsonObject.getInt("reminder_minute");
        this.state = jsonObject.getInt("state");
        this.repeatType = RepeatType.fromCode(jsonObject.getInt("repeat_type"));
        this.repeatValue = jsonObject.getInt("repeat_value");
        this.tag = tagsMap.get(jsonObject.getLong("id_tag"));

        if (jsonObject.has("order_number")) {
            this.orderNumber = jsonObject.getInt("order_number");
        }

        if (jsonObject.has("end_date")) {
            this.endDate = jsonObject.getLong("end_date");
        }

        // A finished goal saved without an end date gets the load time as its end, so
        // getEndLocalDate returns a day for it.
        if (this.state == 1 && this.endDate == -1) {
            this.endDate = System.currentTimeMillis();
        }
    }

    /**
     * Writes the keys the JSON constructor reads, but no stats. end_date is written even when it
     * is -1. repeatType and tag are both dereferenced, so they must be set.
     */
    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", id);
        json.put("goal_id", goalId);
        json.put("created_at", createdAt);
        json.put("note", note);
        json.put("reminder_enabled", reminderEnabled);
        json.put("reminder_minute", reminderMinute);
        json.put("reminder_hour", reminderHour);
        json.put("state", state);
        json.put("repeat_type", repeatType.getCode());
        json.put("repeat_value", repeatValue);
        json.put("id_tag", tag.getTotal());
        json.put("order_number", orderNumber);
        json.put("end_date", endDate);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Goal(Parcel) reader exactly, so a new field goes at the same
     * position in both. repeatType is stored as its code and must be non-null. Tag and stats go
     * through writeValue and are read back with their class loaders.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.goalId);
        dest.writeLong(this.createdAt);
        dest.writeString(this.note);
        dest.writeInt(this.reminderEnabled ? 1 : 0);
        dest.writeInt(this.reminderHour);
        dest.writeInt(this.reminderMinute);
        dest.writeInt(this.state);
        dest.writeInt(this.repeatType.getCode());
        dest.writeInt(this.repeatValue);
        dest.writeValue(this.tag);
        dest.writeValue(this.stats);
        dest.writeInt(this.orderNumber);
        dest.writeLong(this.endDate);
    }

    public Goal(Parcel in) {
        this.id = in.readLong();
        this.goalId = in.readLong();
        this.createdAt = in.readLong();
        this.note = in.readString();
        this.reminderEnabled = in.readInt() != 0;
        this.reminderHour = in.readInt();
        this.reminderMinute = in.readInt();
        this.state = in.readInt();
        this.repeatType = RepeatType.fromCode(in.readInt());
        this.repeatValue = in.readInt();
        this.tag = (Tag) in.readValue(Tag.class.getClassLoader());
        this.stats = (GoalStats) in.readValue(GoalStats.class.getClassLoader());
        this.orderNumber = in.readInt();
        this.endDate = in.readLong();
    }

    public static final Parcelable.Creator<Goal> CREATOR = new Parcelable.Creator<Goal>() {
        @Override
        public Goal createFromParcel(Parcel source) {
            return new Goal(source);
        }

        @Override
        public Goal[] newArray(int size) {
            return new Goal[size];
        }
    };

    /**
     * Copies field by field. Tag and stats are the same object references as in the source, so
     * changing the copy's stats also changes the original's.
     */
    public Goal(Goal goal) {
        this.id = goal.getId();
        this.goalId = goal.getGoalId();
        this.createdAt = goal.getCreatedAt();
        this.note = goal.getNote();
        this.reminderEnabled = goal.isReminderEnabled();
        this.reminderHour = goal.getReminderHour();
        this.reminderMinute = goal.getReminderMinute();
        this.state = goal.getState();
        this.repeatType = goal.getRepeatType();
        this.repeatValue = goal.getRepeatValue();
        this.tag = goal.getTag();
        this.stats = goal.getStats();
        this.orderNumber = goal.getOrderNumber();
        this.endDate = goal.getEndDate();
    }

    /**
     * Debug text with m_ prefixed labels. createdAt is shown as a Date and the tag only by its
     * name.
     */
    @Override
    public String toString() {
        return "Goal{" +
                "m_id=" + id +
                ", m_goalId=" + goalId +
                ", m_startDate=" + new Date(createdAt).toString() +
                ", m_note='" + note + '\'' +
                ", m_isReminderEnabled=" + reminderEnabled +
                ", m_reminderHourOfDay=" + reminderHour +
                ", m_reminderMinute=" + reminderMinute +
                ", m_state=" + state +
                ", m_repeatType=" + repeatType +
                ", m_repeatValue=" + repeatValue +
                ", m_orderNumber=" + orderNumber +
                ", m_endDate=" + endDate +
                ", m_tagEntry=" + (tag != null ? tag.getName() : null) +
                "\n" + stats.toString() +
                '}';
    }

    //region Equals and HashCode
    @Override
    public boolean equals(Object other) {
        // Only the exact Goal class matches, so a subclass instance never equals a Goal. Every
        // field is compared except orderNumber and stats.
        if (this == other) return true;
        if (other == null || Goal.class != other.getClass()) return false;

        Goal goal = (Goal) other;

        if (id != goal.id) return false;

        if (goalId != goal.goalId) return false;

        if (createdAt != goal.createdAt) return false;

        if (reminderEnabled != goal.reminderEnabled) return false;

        if (reminderHour != goal.reminderHour) return false;

        if (reminderMinute != goal.reminderMinute) return false;

        if (state != goal.state) return false;

        if (repeatValue != goal.repeatValue) return false;

        if (note != null ? !note.equals(goal.note) : goal.note != null) return false;

        if (repeatType != goal.repeatType) return false;

        if (endDate != goal.endDate) return false;

        return tag != null ? tag.equals(goal.tag) : goal.tag == null;

    }

    /**
     * Uses the same fields as equals, so equal goals hash equally. Each long is folded into an int
     * by XOR of its high and low halves, as Long.hashCode does, and fields are combined with the
     * usual multiplier of 31.
     */
    @Override
    public int hashCode() {
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (int) (goalId ^ (goalId >>> 32));
        result = 31 * result + (int) (createdAt ^ (createdAt >>> 32));
        result = 31 * result + (note != null ? note.hashCode() : 0);
        result = 31 * result + (reminderEnabled ? 1 : 0);
        result = 31 * result + reminderHour;
        result = 31 * result + reminderMinute;
        result = 31 * result + state;
        result = 31 * result + (repeatType != null ? repeatType.hashCode() : 0);
        result = 31 * result + repeatValue;
        result = 31 * result + (int) (endDate ^ (endDate >>> 32));
        result = 31 * result + (tag != null ? tag.hashCode() : 0);
        return result;
    }
    //endregion
}
