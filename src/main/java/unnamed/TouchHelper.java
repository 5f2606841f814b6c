package unnamed;

/**
 * Lets a bar be dragged: touches on its root go to the callback.
 */
public class TouchHelper {
    public final AutoScrollCallback callback;

    public TouchHelper(AutoScrollCallback callback) {
        this.callback = callback;
    }

    public void attach(LayoutFormAudioBinding binding) {
        binding.root.setOnTouchListener(callback::onTouch);
    }
}
