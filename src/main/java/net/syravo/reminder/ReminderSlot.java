/*
 * Holds a reminder time in milliseconds and whether it is enabled; the time is fixed after
 * construction while the flag can change. Equality and hash use both fields, so toggling enabled
 * changes the hash of a slot kept in a hash set or map.
 */
package net.syravo.reminder;

public class ReminderSlot {

    private long timeMillis;
    private boolean enabled;

    public ReminderSlot(long timeMillis, boolean enabled) {
        this.timeMillis = timeMillis;
        this.enabled = enabled;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || ReminderSlot.class != obj.getClass()) return false;

        ReminderSlot that = (ReminderSlot) obj;
        return timeMillis == that.timeMillis && enabled == that.enabled;
    }

    @Override
    public int hashCode() {
        int result = (int) (timeMillis ^ (timeMillis >>> 32));
        result = 31 * result + (enabled ? 1 : 0);
        return result;
    }

    public String toString() {
        // Disabled slots get an "i" prefix: 28800000 prints as i28800000 when disabled and as
        // 28800000 when enabled.
        return (enabled ? "" : "i") + timeMillis;
    }
}
