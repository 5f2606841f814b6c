/*
 * Holds every view of the milestone settings screen, passed in already found and exposed as final
 * fields, and getRoot gives the outer LinearLayout. Menu items cover name, date, year, note,
 * photo, anniversaries and delete. Two headers and two layouts frame the anniversaries and
 * reminders sections.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import net.syravo.views.custom.HeaderView;
import net.syravo.views.custom.MenuItemView;
import net.syravo.views.insets.ScrollContainerLinearLayout;

/** Views of activity_milestone_settings. */
public final class MilestoneSettingsBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * The scrolling content container, a separate view from rootView.
     */
    public final ScrollContainerLinearLayout container;
    /**
     * containerReminders and layoutReminders are separate LinearLayout fields, both belonging to
     * the reminders part.
     */
    public final LinearLayout containerReminders;
    public final EditText editText;
    public final HeaderView header;
    /**
     * The section headers are HeaderBinding2 sub-bindings rather than plain views, so their inner
     * views are reached through them.
     */
    public final HeaderBinding2 headerAnniversaries;
    public final HeaderBinding2 headerReminders;
    public final MenuItemView itemAnniversaries;
    /**
     * Date and year are separate menu items; elsewhere in the milestone flow the year is kept
     * apart from the month-day and may be unknown.
     */
    public final MenuItemView itemDate;
    public final MenuItemView itemDelete;
    public final MenuItemView itemName;
    public final MenuItemView itemNote;
    public final MenuItemView itemPhoto;
    public final MenuItemView itemYear;
    public final LinearLayout layoutAnniversaries;
    public final LinearLayout layoutReminders;

    /**
     * Takes sixteen views in field order and stores each one as passed, without null checks.
     */
    public MilestoneSettingsBinding(LinearLayout rootView, ScrollContainerLinearLayout container, LinearLayout containerReminders,
                                    EditText editText, HeaderView header, HeaderBinding2 headerAnniversaries,
                                    HeaderBinding2 headerReminders, MenuItemView itemAnniversaries, MenuItemView itemDate,
                                    MenuItemView itemDelete, MenuItemView itemName, MenuItemView itemNote, MenuItemView itemPhoto,
                                    MenuItemView itemYear, LinearLayout layoutAnniversaries, LinearLayout layoutReminders) {
        this.rootView = rootView;
        this.container = container;
        this.containerReminders = containerReminders;
        this.editText = editText;
        this.header = header;
        this.headerAnniversaries = headerAnniversaries;
        this.headerReminders = headerReminders;
        this.itemAnniversaries = itemAnniversaries;
        this.itemDate = itemDate;
        this.itemDelete = itemDelete;
        this.itemName = itemName;
        this.itemNote = itemNote;
        this.itemPhoto = itemPhoto;
        this.itemYear = itemYear;
        this.layoutAnniversaries = layoutAnniversaries;
        this.layoutReminders = layoutReminders;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
