package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;

import net.syravo.asset.Asset;
import net.syravo.asset.AssetType;
import net.syravo.util.AppLogger;

/**
 * Sample photos of the debug screens: plain coloured pictures written once to the cache.
 */
public final class PhotoLoader {

    private static final int[] COLORS = {0xff5c9ded, 0xffef8a5a, 0xff6cc08a, 0xffb07fd8};

    private PhotoLoader() {
    }

    /** The sample photo file of the given name. */
    public static File getPhotoFile(Context context, String name) {
        return new File(new File(context.getCacheDir(), "debug_sample_photos"), name);
    }

    public static ArrayList<Photo> loadPhotos(Context context) {
        ArrayList<Photo> photos = new ArrayList<>();
        File dir = new File(context.getCacheDir(), "debug_sample_photos");
        dir.mkdirs();
        for (int i = 0; i < COLORS.length; i++) {
            File file = new File(dir, "sample_photo_" + (i + 1) + ".jpg");
            if (!file.exists()) {
                Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(COLORS[i] | Color.BLACK);
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } catch (IOException e) {
                    AppLogger.logError(e);
                    continue;
                }
            }
            Photo photo = new Photo();
            photo.path = file.getAbsolutePath();
            photos.add(photo);
        }
        return photos;
    }

    /** The photos as photo assets; each asset's checksum is its file's name. */
    public static List<Asset> toAssets(List<Photo> photos) {
        List<Asset> assets = new ArrayList<>();
        for (Photo photo : photos) {
            long id = photo.id instanceof Number ? ((Number) photo.id).longValue() : 0L;
            assets.add(new Asset(id, AssetType.PHOTO, new File(String.valueOf(photo.path)).getName(), OffsetDateTime.now(), null, 1, 1));
        }
        return assets;
    }
}
