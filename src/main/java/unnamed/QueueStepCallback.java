package unnamed;

import java.io.File;
import java.util.ArrayDeque;

import net.syravo.activities.DebugEntryCardsActivity;
import net.syravo.activities.PreloadCallback;

/**
 * One milestone picture of the debug entry cards is loaded: its file joins the sample files
 * under its name, then the next one in the queue is loaded.
 */
public class QueueStepCallback implements ResultCallback {
    public final DebugEntryCardsActivity activity;
    public final ArrayDeque<Integer> queue;
    public final PreloadCallback preloadCallback;
    public final int mode;

    public QueueStepCallback(DebugEntryCardsActivity activity, ArrayDeque<Integer> queue, PreloadCallback preloadCallback, int mode) {
        this.activity = activity;
        this.queue = queue;
        this.preloadCallback = preloadCallback;
        this.mode = mode;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(Object path) {
        if (path != null) {
            File file = new File((String) path);
            activity.assetFiles.put(file.getName(), file);
        }
        activity.processQueue(queue, preloadCallback);
    }
}
