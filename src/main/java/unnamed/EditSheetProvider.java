package unnamed;

import android.view.View;

import net.syravo.activities.ShareEntryActivity;

/**
 * Ties one part of the edit-mode share card (0 date, 1 mood, 2 activities, 3 scales, 4 note,
 * 5 picture, 6 goals; see ShareData.PART_*) to its sheet: a tap on the part takes it off the card.
 */
public class EditSheetProvider implements TagsProvider, ScalesProvider {
    public final SheetState sheet;
    public final int part;

    public EditSheetProvider(SheetState sheet, int part) {
        this.sheet = sheet;
        this.part = part;
    }

    public void onClick() {
        if (sheet.data != null && sheet.listener instanceof ShareEntryActivity) {
            ((ShareManagerImpl) ((ShareEntryActivity) sheet.listener).shareManager).hidePart(sheet.data, part);
        }
    }

    /** Makes a tap on the view go to the provider's onClick. */
    public static void attach(View view, Object provider) {
        if (provider instanceof EditSheetProvider) {
            view.setOnClickListener(v -> ((EditSheetProvider) provider).onClick());
        }
    }
}
