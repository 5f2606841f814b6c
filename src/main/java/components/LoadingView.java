package components;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * The loading cover of a purchase screen. It appears only after a short delay, so quick loads do
 * not flash it.
 */
public class LoadingView {
    private static final long SHOW_DELAY_MS = 300;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private View root;
    private final Runnable reveal = () -> {
        if (root != null) {
            root.setVisibility(View.VISIBLE);
        }
    };

    public void bind(ViewBinding binding) {
        root = binding.getRoot();
    }

    public void show() {
        handler.removeCallbacks(reveal);
        handler.postDelayed(reveal, SHOW_DELAY_MS);
    }

    public void hide() {
        handler.removeCallbacks(reveal);
        if (root != null) {
            root.setVisibility(View.GONE);
        }
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        root = null;
    }
}
