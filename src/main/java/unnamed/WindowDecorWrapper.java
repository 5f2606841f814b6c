package unnamed;

import android.view.View;
import android.view.Window;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import net.syravo.views.insets.InsetType;

/**
 * Wraps the decor view of a window to switch its light status and navigation bars; also applies
 * window insets to a view: each inset type sets its padding or margin to the inset plus the value
 * the view had before the first inset came.
 */
public class WindowDecorWrapper {

    public final View decorView;
    public final int index;
    public final Object target;

    /** Each inset type's value before insets were applied, the base the inset is added to. */
    private final Map<InsetType, Integer> bases = new HashMap<>();

    public WindowDecorWrapper(View decorView) {
        this(decorView, 0, null);
    }

    public WindowDecorWrapper(Window window, View decorView) {
        this(decorView, 0, null);
    }

    public WindowDecorWrapper(int index) {
        this(null, index, null);
    }

    public WindowDecorWrapper(int index, Object target) {
        this(null, index, target);
    }

    protected WindowDecorWrapper(View decorView, int index, Object target) {
        this.decorView = decorView;
        this.index = index;
        this.target = target;
    }

    /** Applies the insets of the snapshot to the view for each of the types. */
    public void apply(View view, Collection<?> types, InsetsSnapshot snapshot) {
        for (Object type : types) {
            InsetType insetType = (InsetType) type;
            Integer base = bases.get(insetType);
            if (base == null) {
                base = insetType.getInset(view);
                bases.put(insetType, base);
            }
            insetType.applyInset(view, snapshot, base);
        }
    }

    /** Dark icons on light status bars, or light icons. */
    public void setLightStatusBars(boolean light) {
        setFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, light);
    }

    public void setLightNavigationBars(boolean light) {
        setFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, light);
    }

    private void setFlag(int flag, boolean on) {
        int flags = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(on ? flags | flag : flags & ~flag);
    }
}
