/*
 * Opens the colours screen, taps the Popsicle row, and checks that the choice is stored. It then
 * clears the cached palette and checks that the choice is read back. Last, it checks that a newly
 * built screen resolves its theme's primary colour to Popsicle's and shows that row checked.
 * Default entries are created first. The starting palette must not be Popsicle, or the tap would
 * prove nothing. Rows are found by their shown name through paletteRow.
 */
package net.syravo.settings;

import static net.syravo.Settle.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.widget.RadioButton;
import androidx.core.content.ContextCompat;
import net.syravo.R;
import net.syravo.activities.ChangeColorsActivity;
import net.syravo.presenter.EntryListPresenter;
import net.syravo.presenter.Modules;
import net.syravo.theme.ColorPalette;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** On the colours screen a person picks the Popsicle palette; it is stored, and the next screen is drawn in it. */
@RunWith(RobolectricTestRunner.class)
public class ChangePaletteTest {

    @Test
    public void pickedPaletteIsStoredAndUsedByTheNextScreen() throws Exception {
        EntryListPresenter moods = Modules.getInstance().getSyncStateModule();
        moods.initDefaultEntries(); // as onboarding does
        settle(() -> !moods.getEntries().isEmpty(), 300);
        assertNotEquals(ColorPalette.POPSICLE, ColorPalette.getCurrent());

        Activity colors = Robolectric.buildActivity(ChangeColorsActivity.class).setup().get();
        // A holder array lets the wait condition both run the lookup and keep the row it found.
        View[] row = {null};
        // The assignment inside the condition keeps each lookup's result, so once the list is
        // shown row[0] already holds the row.
        settle(() -> (row[0] = paletteRow(colors)) != null, 300);
        assertFalse("Popsicle is not chosen yet", ((RadioButton) row[0].findViewById(R.id.radio_button)).isChecked());
        row[0].performClick();
        settle(() -> false, 1);
        assertTrue("its row is checked", ((RadioButton) row[0].findViewById(R.id.radio_button)).isChecked());

        ColorPalette.resetCurrent(); // read again from what was stored
        assertEquals(ColorPalette.POPSICLE, ColorPalette.getCurrent());
        Activity next = Robolectric.buildActivity(ChangeColorsActivity.class).setup().get();
        settle(() -> paletteRow(next) != null, 300);
        TypedValue primary = new TypedValue();
        // Passing true makes resolveAttribute follow references, so primary.data is the final
        // colour value that is compared with the palette's colour resource.
        next.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, primary, true);
        assertEquals("the next screen's theme", ContextCompat.getColor(next, R.color.palette_popsicle_primary), primary.data);
        assertTrue("and it shows Popsicle as chosen", ((RadioButton) paletteRow(next).findViewById(R.id.radio_button)).isChecked());
    }

    /** The row of the Popsicle palette, once the palette list is shown. */
    private static View paletteRow(Activity screen) {
        // Searches the whole window for the palette's localized name and takes the parent of the
        // first match as the row. For this to work, the label must be a direct child of the
        // clickable row. It returns null while the list is not yet drawn, and the callers' waits
        // rely on that.
        ArrayList<View> names = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(names, screen.getString(R.string.color_palette_popsicle),
                View.FIND_VIEWS_WITH_TEXT);
        return names.isEmpty() ? null : (View) names.get(0).getParent();
    }
}
