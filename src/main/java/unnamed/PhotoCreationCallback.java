package unnamed;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Collections;

import net.syravo.activities.DebugGenerateActivity;
import net.syravo.asset.AssetFileInfo;
import net.syravo.assets.sync.AssetRepository;
import net.syravo.asset.AssetType;
import net.syravo.model.DayEntry;
import net.syravo.presenter.Modules;
import net.syravo.presenter.YearlyReportDataContract;
import net.syravo.util.FileHashHelper;

/**
 * Adds a downloaded photo to its entry as a photo asset and stores the entry, then goes on with the next photo. A
 * failed download adds nothing and goes on.
 */
public class PhotoCreationCallback {
    public final DebugGenerateActivity activity;
    public final File photo;
    public final ProgressCallback progressCallback;
    public final DayEntry dayEntry;
    public final ArrayDeque<DayEntry> entries;
    public final ArrayDeque<File> photosLeft;
    public final DialogCallback callback;

    public PhotoCreationCallback(DebugGenerateActivity activity, File photo, ProgressCallback progressCallback, DayEntry dayEntry,
                                 ArrayDeque<DayEntry> entries, ArrayDeque<File> photosLeft, DialogCallback callback) {
        this.activity = activity;
        this.photo = photo;
        this.progressCallback = progressCallback;
        this.dayEntry = dayEntry;
        this.entries = entries;
        this.photosLeft = photosLeft;
        this.callback = callback;
    }

    public void onDownloaded(File file) {
        if (file == null) {
            next();
            return;
        }
        new FileHashHelper.HashTask(checksum -> {
            if (checksum == null) {
                next();
                return;
            }
            AssetRepository assetRepository = Modules.getModule(AssetRepository.class);
            assetRepository.uploadAssets(dayEntry,
                    Collections.singletonList(new AssetFileInfo(AssetType.PHOTO, file, checksum)),
                    // The photo is on the entry; the entry is stored with it, as the entry form stores it.
                    () -> Modules.getModule(YearlyReportDataContract.class).updateEntry(dayEntry, () -> {
                        if (progressCallback != null) {
                            progressCallback.onProgress();
                        }
                        next();
                    }));
        }).execute(file);
    }

    private void next() {
        activity.createPhotos(entries, photosLeft, progressCallback, callback);
    }
}
