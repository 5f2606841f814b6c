/*
 * Hides the soft keyboard when a touch starts on a view, but only when the held screen object is
 * an Activity. The touch is never consumed, so the view still handles it as usual.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Touching the list (index, screen) hides the keyboard; the touch goes on to the list. */
public class ActivityTouchListener implements View.OnTouchListener {
    public final int index;
    public final Object screen;

    public ActivityTouchListener(int index, Object screen) {
        this.index = index;
        this.screen = screen;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only ACTION_DOWN triggers the hide, so moves and lifts in the same gesture don't repeat
        // it. A screen that is not an Activity skips the step.
        if (event.getAction() == MotionEvent.ACTION_DOWN && screen instanceof Activity) {
            InputMethodManager keyboard = (InputMethodManager) ((Activity) screen).getSystemService(Context.INPUT_METHOD_SERVICE);
            keyboard.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Returning false leaves the event unconsumed, so scrolling and clicks keep working.
        return false;
    }
}
