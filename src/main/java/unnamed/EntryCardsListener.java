/*
 * One object answers all four interfaces the entries list needs on the debug entry cards screen.
 * Back goes to the activity's back handling, getPhotoFile resolves asset files, the card actions
 * only show a short toast, and flag changes are ignored. It reads the activity's assetFiles map,
 * which must be set before any photo is requested.
 */
package unnamed;

import android.widget.Toast;

import java.io.File;
import java.time.LocalDate;

import net.syravo.activities.DebugEntryCardsActivity;
import net.syravo.adapters.EntryListAdapter;
import net.syravo.asset.Asset;
import net.syravo.model.DayEntry;
import net.syravo.views.custom.HeaderView;

/**
 * The debug entry cards' listener: back closes the screen, photos come from the sample files,
 * card actions are only shown as a toast.
 */
public class EntryCardsListener implements HeaderView.OnBackClickListener, EntryListAdapter.PhotoFileProvider,
        EntryListAdapter.EntryActionListener, EntryListAdapter.SearchFilterListener {

    public final DebugEntryCardsActivity activity;

    public EntryCardsListener(DebugEntryCardsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.onBackPressed();
    }

    @Override
    public File getPhotoFile(Asset asset) {
        // The activity's map is checked by checksum first; on a miss, PhotoLoader is asked for a
        // file with the same checksum.
        File file = (File) activity.assetFiles.get(asset.getChecksum());
        return file != null ? file : PhotoLoader.getPhotoFile(activity, asset.getChecksum());
    }

    @Override
    public void onPhotoSelected(File photo, LocalDate date) {
        Toast.makeText(activity, "Photo " + photo.getName(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onShareEntry(DayEntry dayEntry, int[] location) {
        Toast.makeText(activity, "Share", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onEditEntry(DayEntry dayEntry, int[] location) {
        Toast.makeText(activity, "Edit", Toast.LENGTH_SHORT).show();
    }

    /**
     * The three flag callbacks do nothing here, so changing a search flag has no effect on this
     * screen.
     */
    @Override
    public void onFirstFlagChanged(boolean newValue) {
    }

    @Override
    public void onSecondFlagChanged(boolean newValue) {
    }

    @Override
    public void onThirdFlagChanged(boolean newValue) {
    }
}
