/*
 * Immutable holder for a named span's count, start and end times and enabled flag, exposed only
 * through getters.
 */
package net.syravo.model;

public class TimeSpan {

    private String name;
    private int count;
    private long startTime;
    private long endTime;
    private boolean enabled;

    /**
     * nameTemplate is stored unchanged as the name, and defaultName is not kept.
     */
    public TimeSpan(String nameTemplate, String defaultName, int count, long startTime, long endTime, boolean enabled) {
        this.name = nameTemplate;
        this.count = count;
        this.startTime = startTime;
        this.endTime = endTime;
        this.enabled = enabled;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public long getEndTime() {
        return endTime;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
