/*
 * Each test starts on the overview screen's More tab, after onboarding has run and the default
 * moods exist. It then drives a settings dialog or screen and checks the result: the language code
 * and locale, the colour mode with the night mode and the next screen's theme, the scheduled dark
 * start time, and the About screen's version and licence list. Dialogs are taken as the latest one
 * shown. Their buttons are found by localized text through withText, or through scrollTo when the
 * list must scroll. luminance turns theme colours into a brightness from 0 to 1 for the light and
 * dark checks.
 */
package net.syravo.settings;

import static net.syravo.Settle.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import net.syravo.AppPreferences;
import net.syravo.R;
import net.syravo.activities.AboutActivity;
import net.syravo.activities.AttributionsActivity;
import net.syravo.activities.OverviewActivity;
import net.syravo.presenter.Modules;
import net.syravo.theme.ColorMode;
import net.syravo.util.LocaleUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalTime;
import java.util.ArrayList;

/** The More tab's language and colour mode, and About's version and used libraries. */
@RunWith(RobolectricTestRunner.class)
public class MoreSettingsTest {

    /**
     * The overview screen with the More tab open, built again before each test.
     */
    private Activity main;

    @Before
    public void openMoreTab() throws Exception {
        Modules.getInstance().getTimeModule().runOnboarding(RuntimeEnvironment.getApplication(), null); // as its screens end
        // The overview is built only after the default moods exist.
        settle(() -> !Modules.getInstance().getSyncStateModule().getEntries().isEmpty(), 300);
        main = Robolectric.buildActivity(OverviewActivity.class).setup().get();
        // The tab bar may not exist right after setup, so the test waits for it before clicking.
        settle(() -> main.findViewById(R.id.tab_more) != null, 100);
        main.findViewById(R.id.tab_more).performClick();
        // The settings items appear only after the tab has switched, so the test waits on one of
        // them.
        settle(() -> main.findViewById(R.id.color_mode_settings_item) != null, 100);
    }

    @Test
    public void languagePickedAndSavedIsKept() throws Exception {
        main.findViewById(R.id.language_settings_item).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // German may be below the visible part of the language list, so scrollTo scrolls until its
        // row exists.
        scrollTo(dialog, main.getString(R.string.german)).performClick();
        assertEquals("nothing is stored before Save", "en", LocaleUtils.getLanguageCode());
        withText(dialog, main.getString(R.string.save)).performClick();
        settle(() -> false, 1);
        LocaleUtils.clearLocaleCache(); // as after a restart
        // Once the cache is cleared the code is read back from storage, so getting de here proves
        // that Save stored it.
        assertEquals("de", LocaleUtils.getLanguageCode());
        assertEquals("de", LocaleUtils.getCurrentLocale().getLanguage());
        Activity next = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // A screen built afterwards must carry the German locale in its configuration, not just
        // the stored code.
        assertEquals("the next screen is in German", "de", next.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void colourModeTicksOneOptionAndDarkShows() throws Exception {
        main.findViewById(R.id.color_mode_settings_item).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        CompoundButton dark = dialog.findViewById(R.id.color_mode_dark);
        CompoundButton system = dialog.findViewById(R.id.color_mode_system_default);
        assertEquals(View.GONE, dialog.findViewById(R.id.color_mode_battery_saver).getVisibility()); // replaced by system default here
        dark.performClick();
        system.performClick();
        assertFalse("ticking one unticks the others", dark.isChecked());
        withText(dialog, main.getString(R.string.save)).performClick();
        settle(() -> false, 1);
        // Save stores the option ticked last, which is system default.
        assertEquals(ColorMode.SYSTEM_DEFAULT, ColorMode.getCurrent());

        main.findViewById(R.id.color_mode_settings_item).performClick();
        // The dialog is opened again and the new instance is taken from getLatestDialog.
        dialog = ShadowDialog.getLatestDialog();
        ((CompoundButton) dialog.findViewById(R.id.color_mode_dark)).performClick();
        withText(dialog, main.getString(R.string.save)).performClick();
        settle(() -> false, 1);
        assertEquals(ColorMode.DARK, ColorMode.getCurrent());
        // The dark choice must also reach AppCompat's global night mode, which the next screen's
        // theme follows.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        Activity next = Robolectric.buildActivity(AboutActivity.class).setup().get();
        TypedValue background = new TypedValue();
        next.getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
        // A luminance below 0.2 means a dark colour; pure black, 0xFF000000, gives 0.
        assertTrue("a dark background", luminance(background.data) < 0.2);
        TypedValue text = new TypedValue();
        // textColorPrimary resolves to a colour state list resource, so its default colour is
        // read. It must be above 0.7; white gives 1.0.
        next.getTheme().resolveAttribute(android.R.attr.textColorPrimary, text, true);
        assertTrue("light text", luminance(next.getColorStateList(text.resourceId).getDefaultColor()) > 0.7);
    }

    @Test
    public void scheduledModeTakesTheChosenDarkStart() throws Exception {
        main.findViewById(R.id.color_mode_settings_item).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Until scheduled mode is picked, an overlay covers the time pickers.
        assertEquals("times are covered", View.VISIBLE, dialog.findViewById(R.id.time_pickers_overlay).getVisibility());
        dialog.findViewById(R.id.color_mode_scheduled).performClick();
        assertEquals(View.GONE, dialog.findViewById(R.id.time_pickers_overlay).getVisibility());
        dialog.findViewById(R.id.time_picker_dark).performClick();
        settle(() -> false, 1);
        // findFragmentByTag finds the picker only after the transaction that shows it has run,
        // hence the settle just before.
        DialogFragment picker = (DialogFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("time_picker");
        ((RadialPickerLayout) picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_time_picker))
                .setTime(new Timepoint(21, 30));
        // The time is set straight on the picker's clock view as 21:30, and then its OK button is
        // pressed to deliver it.
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        settle(() -> false, 1);
        // The dark start is stored in milliseconds since midnight: 21 × 3600000 + 30 × 60000 =
        // 77400000 for 21:30. It is already stored before the colour dialog's Save is pressed.
        assertEquals(Long.valueOf(21 * 3600000L + 30 * 60000L), AppPreferences.getValue(AppPreferences.colorModeScheduledDarkModeStart));
        withText(dialog, main.getString(R.string.save)).performClick();
        settle(() -> false, 1);
        assertEquals(ColorMode.SCHEDULED, ColorMode.getCurrent());
        LocalTime now = LocalTime.now();
        // The expected mode is light when now is at or after 5:59:55 and before 21:29:55, five
        // seconds ahead of each switch at 6:00 and 21:30. So 12:00 expects MODE_NIGHT_NO and 22:00
        // expects MODE_NIGHT_YES.
        boolean light = !now.isBefore(LocalTime.of(5, 59, 55)) && now.isBefore(LocalTime.of(21, 29, 55)); // light from 6:00 (default)
        assertEquals(light ? AppCompatDelegate.MODE_NIGHT_NO : AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void aboutShowsVersionAndUsedLibrariesAreListed() throws Exception {
        main.findViewById(R.id.about_settings_item).performClick();
        // About is started through an intent, and the screen is built from that intent.
        Intent about = shadowOf(main).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        String version = ((TextView) screen.findViewById(R.id.text_app_version)).getText().toString();
        // The version text itself is the failure message, so a failing run shows what was
        // displayed.
        assertTrue(version, version.contains("1.0") && !version.contains("null"));
        screen.findViewById(R.id.item_attributions).performClick();
        Activity attributions = Robolectric.buildActivity(AttributionsActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        attributions.findViewById(R.id.item_used_libraries).performClick();
        // The licence menu belongs to the oss-licenses library, and its list is the first child of
        // the content view.
        Activity licences = Robolectric.buildActivity(com.google.android.gms.oss.licenses.OssLicensesMenuActivity.class,
                shadowOf(attributions).getNextStartedActivity()).setup().get();
        ListView list = (ListView) ((android.view.ViewGroup) licences.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue("the libraries the build uses", list.getCount() > 20);
        assertEquals("Gson", list.getItemAtPosition(18));
        // Clicking row 18, the Gson entry, opens that library's licence text as the message of the
        // latest dialog.
        list.performItemClick(list.getChildAt(18), 18, 18);
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()
                .contains("Apache License, Version 2.0"));
    }

    /**
     * Weighted brightness from 0 to 1 of a packed ARGB colour. Alpha is ignored, and red, green
     * and blue are read from bits 16, 8 and 0. For example, 0xFF808080 gives (0.299 + 0.587 +
     * 0.114) × 128 / 255 ≈ 0.502.
     */
    private static double luminance(int color) {
        return (0.299 * ((color >> 16) & 255) + 0.587 * ((color >> 8) & 255) + 0.114 * (color & 255)) / 255;
    }

    /**
     * Returns the first view in the dialog whose text contains text, and fails with that text as
     * the message if there is none.
     */
    private static View withText(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertFalse(text, found.isEmpty());
        return found.get(0);
    }

    /**
     * Makes up to 30 tries. Each try looks for the text and, if it is not there, scrolls the
     * dialog's list 200 pixels down and lets it lay out again. Rows are rebound after each scroll,
     * so the search is repeated each time. Throws an AssertionError naming the text if it is never
     * found.
     */
    private static View scrollTo(Dialog dialog, String text) throws Exception {
        for (int i = 0; i < 30; i++) {
            ArrayList<View> found = new ArrayList<>();
            dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) return found.get(0);
            androidx.recyclerview.widget.RecyclerView list = findList(dialog.getWindow().getDecorView());
            list.scrollBy(0, 200);
            settle(() -> false, 1);
        }
        throw new AssertionError(text);
    }

    /**
     * Depth-first search through children in order for the first RecyclerView under v; returns
     * null if there is none.
     */
    private static androidx.recyclerview.widget.RecyclerView findList(View v) {
        if (v instanceof androidx.recyclerview.widget.RecyclerView) return (androidx.recyclerview.widget.RecyclerView) v;
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            androidx.recyclerview.widget.RecyclerView r = findList(((android.view.ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }
}
