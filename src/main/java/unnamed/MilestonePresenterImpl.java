package unnamed;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import net.syravo.activities.NewMilestoneNameActivity;
import net.syravo.activities.NewMilestonePredefinedActivity;
import net.syravo.data.milestones.MilestoneCategory;

/**
 * Holds the new milestone's data while its screens fill it in, and tells the registered screens
 * when it changes.
 */
public class MilestonePresenterImpl implements MilestonePresenter, ScreenObserver, ListenerRegistry {

    public MilestoneData data = MilestoneData.EMPTY;

    private final List<ActivityCallbacks> screens = new ArrayList<>();
    private final List<Object> listeners = new ArrayList<>();

    @Override
    public void addListener(Object listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Object listener) {
        listeners.remove(listener);
    }

    @Override
    public void register(ActivityCallbacks screen) {
        screens.add(screen);
    }

    @Override
    public void unregister(ActivityCallbacks screen) {
        screens.remove(screen);
    }

    public void notifyDataChanged() {
        for (ActivityCallbacks screen : new ArrayList<>(screens)) {
            screen.loadData();
        }
        for (Object listener : new ArrayList<>(listeners)) {
            if (listener instanceof ActivityListener) {
                ((ActivityListener) listener).onDataChanged();
            } else if (listener instanceof DataChangeListener) {
                ((DataChangeListener) listener).refreshData();
            }
        }
    }

    /** The name typed on the name screen. */
    public void setName(String name) {
        data = data.withName(name);
        notifyDataChanged();
    }

    /** The milestone picked on the predefined-milestone screen. */
    public void setPredefinedMilestone(net.syravo.data.milestones.PredefinedMilestone milestone) {
        data = new MilestoneData(data.category, milestone, data.name, data.monthDay, data.year, data.note, data.photo);
        notifyDataChanged();
    }

    /** The milestone's month-day and year (the year may be unknown). */
    public void setDate(java.time.MonthDay monthDay, java.time.Year year) {
        data = data.withDate(monthDay, year);
        notifyDataChanged();
    }

    public void setAnniversaryEnabled(boolean enabled) {
        MilestoneData copy = data.withName(data.name);
        copy.anniversaryEnabled = enabled;
        data = copy;
        notifyDataChanged();
    }

    /** Reminders show for a milestone with anniversaries, on or off as the reminders setting is. */
    public ItemState getReminderState() {
        if (!data.anniversaryEnabled && !net.syravo.data.milestones.MilestoneCategory.BIRTHDAY.equals(data.category)) {
            return ItemState.HIDDEN;
        }
        return ((MilestonesSettings) ServiceLocator.get(MilestonesManager.class)).isReminderEnabled() ? ItemState.ENABLED : ItemState.DISABLED;
    }

    public void setNote(String note) {
        data = data.withNote(note);
        notifyDataChanged();
    }

    public void setPhoto(AssetInfo photo) {
        data = data.withPhoto(photo);
        notifyDataChanged();
    }

    /** The milestone's icon: its category's icon in the palette's primary colour. */
    public android.graphics.drawable.Drawable getColors(Context context, boolean large) {
        MilestoneCategory category = data.category != null ? data.category : MilestoneCategory.CUSTOM;
        return ViewUtils.getTintedDrawable(category.iconResId, ViewUtils.getCurrentPalette().primaryColorRes, context);
    }

    /**
     * Starts a milestone of the category: a category with several predefined milestones lets the
     * user pick one next, else its only one is taken and the name comes next.
     */
    public Intent createCategoryIntent(Context context, MilestoneCategory category) {
        if (category.predefinedMilestones.size() > 1) {
            data = new MilestoneData(category, null, null, java.time.MonthDay.now(), null, null, null);
            notifyDataChanged();
            return new Intent(context, NewMilestonePredefinedActivity.class);
        }
        data = new MilestoneData(category, category.predefinedMilestones.get(0), null, java.time.MonthDay.now(), null, null, null);
        notifyDataChanged();
        return new Intent(context, NewMilestoneNameActivity.class);
    }
}
