package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The picked photos are already copied into the app's files by the photo picker, so saving them
 * keeps them where they are and hands them on.
 */
public class AssetsManagerImpl implements AssetsManager, AssetsModule {

    @Override
    public void saveAssets(List photos, ResultCallback callback) {
        List<Object> saved = new ArrayList<>();
        for (Object photo : photos) {
            if (photo != null) {
                saved.add(photo);
            }
        }
        callback.onResult(saved);
    }
}
