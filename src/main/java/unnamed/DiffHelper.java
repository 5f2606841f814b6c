package unnamed;

import androidx.recyclerview.widget.DiffUtil;

/** Works out the changes between two lists (DiffUtil). */
public final class DiffHelper {

    private DiffHelper() {
    }

    public static DiffUtil.DiffResult calculate(DiffUtil.Callback callback) {
        return DiffUtil.calculateDiff(callback);
    }
}
