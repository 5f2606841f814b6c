/*
 * Holds the debug notifications screen's views: the header and one RelativeLayout row per field,
 * all set once by the constructor. getRoot returns the outer RelativeLayout that becomes the
 * screen's content.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;
import net.syravo.views.custom.HeaderView;

/** The views of activity_debug_notifications. */
public class DebugNotificationsBinding implements ViewBinding {

    public final RelativeLayout root;
    public final HeaderView header;
    public final RelativeLayout itemAll;
    public final RelativeLayout autoBackupFailed;
    public final RelativeLayout engage;
    public final RelativeLayout goalReminders;
    public final RelativeLayout logInToGoogleAccount;
    public final RelativeLayout memoryNote;
    public final RelativeLayout memoryNoteDelayed;
    public final RelativeLayout memoryPhoto;
    public final RelativeLayout monthlyReport;
    public final RelativeLayout newMonthReminder;
    public final RelativeLayout reminder;
    public final RelativeLayout specialOfferLastChance;
    public final RelativeLayout specialOfferStart;
    public final RelativeLayout streakLost;
    public final RelativeLayout trialReminder;
    public final RelativeLayout weeklyReport;
    public final RelativeLayout yearlyReport;

    /**
     * Every argument but header is a RelativeLayout, so the parameter order alone decides which
     * row lands in which field. Exchanging two arguments compiles and leaves a tap on one row
     * firing another row's handler, which is easy to miss on a screen with this many rows.
     */
    public DebugNotificationsBinding(RelativeLayout root, HeaderView header, RelativeLayout itemAll, RelativeLayout autoBackupFailed, RelativeLayout engage, RelativeLayout goalReminders, RelativeLayout logInToGoogleAccount, RelativeLayout memoryNote, RelativeLayout memoryNoteDelayed, RelativeLayout memoryPhoto, RelativeLayout monthlyReport, RelativeLayout newMonthReminder, RelativeLayout reminder, RelativeLayout specialOfferLastChance, RelativeLayout specialOfferStart, RelativeLayout streakLost, RelativeLayout trialReminder, RelativeLayout weeklyReport, RelativeLayout yearlyReport) {
        this.root = root;
        this.header = header;
        this.itemAll = itemAll;
        this.autoBackupFailed = autoBackupFailed;
        this.engage = engage;
        this.goalReminders = goalReminders;
        this.logInToGoogleAccount = logInToGoogleAccount;
        this.memoryNote = memoryNote;
        this.memoryNoteDelayed = memoryNoteDelayed;
        this.memoryPhoto = memoryPhoto;
        this.monthlyReport = monthlyReport;
        this.newMonthReminder = newMonthReminder;
        this.reminder = reminder;
        this.specialOfferLastChance = specialOfferLastChance;
        this.specialOfferStart = specialOfferStart;
        this.streakLost = streakLost;
        this.trialReminder = trialReminder;
        this.weeklyReport = weeklyReport;
        this.yearlyReport = yearlyReport;
    }

    /**
     * Returns the root passed to the constructor, not itemAll or any other row.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
