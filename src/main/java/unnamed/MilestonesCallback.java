/*
 * Decides whether this is the first check today with active milestones. It compares the stored
 * last-check time with now, stores now as the new last check, and then passes a boolean to the
 * next callback.
 */
package unnamed;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Collection;

import net.syravo.AppPreferences;

/**
 * Receives the active milestones: the first check of a day with active milestones asks for the
 * milestones notification; the check time is recorded.
 */
public class MilestonesCallback implements ResultCallback {

    private final MilestonesManagerImpl manager;
    private final LocalDateTime now;
    private final ResultCallback next;

    public MilestonesCallback(MilestonesManagerImpl manager, LocalDateTime now, ResultCallback next) {
        this.manager = manager;
        this.now = now;
        this.next = next;
    }

    @Override
    public void onResult(Object milestones) {
        long lastCheckMillis = AppPreferences.getValue(AppPreferences.MILESTONES_LAST_CHECK);
        // A stored value of zero or less counts as never checked. Otherwise the stored instant
        // becomes a local date in the device zone and is compared with now's date.
        boolean firstCheckToday = lastCheckMillis <= 0 || !Instant.ofEpochMilli(lastCheckMillis)
                .atZone(ZoneId.systemDefault()).toLocalDate().equals(now.toLocalDate());
        // The time is stored before reporting, so a second check on the same day yields false.
        AppPreferences.putValue(AppPreferences.MILESTONES_LAST_CHECK, now.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        // This is true only on the first check today with a non-empty Collection; null or a
        // non-collection result gives false.
        next.onResult(firstCheckToday && milestones instanceof Collection && !((Collection<?>) milestones).isEmpty());
    }
}
