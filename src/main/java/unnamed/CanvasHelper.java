package unnamed;

import android.graphics.BlendMode;
import android.graphics.Color;
import android.graphics.RecordingCanvas;

/**
 * Calls on a recording canvas that exist from Android 10 (API 29) on.
 */
public final class CanvasHelper {

    private CanvasHelper() {
    }

    /** Clears what an earlier recording left, so a new frame starts transparent. */
    public static void prepare(RecordingCanvas canvas) {
        canvas.drawColor(Color.TRANSPARENT, BlendMode.CLEAR);
    }
}
