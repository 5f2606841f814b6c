package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells whether the soft keyboard is open, from the visible height of the activity's window;
 * release() stops watching.
 */
public class SoftKeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View rootView;
    private boolean keyboardVisible;

    public SoftKeyboardWatcher(Activity activity, boolean keyboardVisible) {
        this.rootView = activity.getWindow().getDecorView();
        this.keyboardVisible = keyboardVisible;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int height = rootView.getRootView().getHeight();
        // More than a quarter of the window hidden means the keyboard covers it.
        keyboardVisible = height > 0 && height - visible.bottom > height / 4;
    }

    public boolean isKeyboardVisible() {
        return keyboardVisible;
    }

    public void release() {
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
