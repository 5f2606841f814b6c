/*
 * Handles a tap on one row of the secondary settings screen, choosing the action by the index
 * fixed at construction; an index outside 0 to 3 does nothing. Two rows open a single-choice
 * dialog whose shown instance is stored in the screen's dialog field, wrapped in a PinDialog. One
 * row starts another screen, and one hands off to the language provider.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import net.syravo.AppPreferences;
import net.syravo.R;
import net.syravo.activities.OnThisDaySettingsActivity;
import net.syravo.activities.SecondarySettingsActivity;
import net.syravo.data.EntriesAfterMidnight;
import net.syravo.model.Weekday;
import net.syravo.presenter.MainPresenterComponent;
import net.syravo.presenter.Modules;
import net.syravo.util.DateUtils2;
import net.syravo.util.DialogFactory;

/**
 * The rows of the secondary settings screen: 0 entries after midnight, 1 on this day, 2 start of
 * the week, 3 language.
 */
public class SettingsClickListener implements View.OnClickListener {
    public final SecondarySettingsActivity screen;
    public final int index;

    public SettingsClickListener(SecondarySettingsActivity screen, int index) {
        this.screen = screen;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (index == 0) {
            final MidnightProviderImpl midnight = (MidnightProviderImpl) screen.midnightProvider;
            // The dialog's items follow the enum's declaration order, so the ordinal of the
            // current value is its preselected index and which maps straight back to
            // options[which].
            EntriesAfterMidnight[] options = EntriesAfterMidnight.values();
            String[] items = new String[options.length];
            for (int i = 0; i < options.length; i++) {
                items[i] = screen.getString(options[i].nameResId);
            }
            MaterialDialog.Builder builder = DialogFactory.createBaseDialogBuilder(screen)
                    .title(R.string.midnight_entries_after_midnight)
                    .items(items)
                    .itemsCallbackSingleChoice(midnight.getCurrent().ordinal(), (dialog, itemView, which, text) -> {
                        midnight.setCurrent(options[which]);
                        return true;
                    });
            screen.dialog = new PinDialog(builder.show());
        } else if (index == 1) {
            screen.startActivity(new Intent(screen, OnThisDaySettingsActivity.class));
        } else if (index == 2) {
            // Monday, Sunday, Saturday, as the dialog lists them.
            final Weekday[] days = {Weekday.MONDAY, Weekday.SUNDAY, Weekday.SATURDAY};
            Weekday current = Weekday.fromCalendarDay(DateUtils2.firstDayOfWeek());
            // Any day other than Monday or Saturday preselects the Sunday row; a week starting on
            // Saturday gives index 2, matching days[2].
            int selected = current == Weekday.MONDAY ? 0 : (current == Weekday.SATURDAY ? 2 : 1);
            MaterialDialog.Builder builder = DialogFactory.createStartOfWeekDialog(screen, selected, (dialog, itemView, which, text) -> {
                // After saving, the entry cache is cleared and the main presenter is told data was
                // restored, so data built around the old week start is rebuilt; the screen then
                // refreshes its own rows.
                AppPreferences.putValue(AppPreferences.firstDayOfTheWeek, days[which].getCalendarDay());
                Modules.getInstance().getEntryModule().clearCache();
                Modules.getModule(MainPresenterComponent.class).onDataRestored();
                dialog.dismiss();
                screen.refreshSettings();
                return true;
            });
            screen.dialog = new PinDialog(builder.show());
        } else if (index == 3) {
            ((LanguageProvider) screen.languageProvider).showLanguagePicker(screen);
        }
    }
}
