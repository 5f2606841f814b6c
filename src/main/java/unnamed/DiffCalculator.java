package unnamed;

import androidx.recyclerview.widget.DiffUtil;

/** Works out the changes between two lists. */
public final class DiffCalculator {

    private DiffCalculator() {
    }

    public static DiffUtil.DiffResult calculateDiff(DiffUtil.Callback callback) {
        return DiffUtil.calculateDiff(callback);
    }
}
