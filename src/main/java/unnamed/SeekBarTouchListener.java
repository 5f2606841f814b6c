package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch policy of a scale bar's SeekBar: mode 0 lets touches through, mode 1 takes them all so the
 * bar cannot be dragged while nobody listens to it.
 */
public class SeekBarTouchListener implements View.OnTouchListener {

    public static final int PASS_TOUCHES = 0;
    public static final int BLOCK_TOUCHES = 1;

    private final int mode;

    public SeekBarTouchListener(int mode) {
        this.mode = mode;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return mode == BLOCK_TOUCHES;
    }
}
