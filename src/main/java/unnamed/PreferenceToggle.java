package unnamed;

import android.view.View;

import net.syravo.AppPreferences.PreferenceKey;

/**
 * Switches a card between its two display options and remembers the choice.
 */
public final class PreferenceToggle {

    private final PreferenceKey<Integer> key;
    private MoodCountAdapter adapter;
    private View.OnClickListener onChanged;

    public PreferenceToggle(PreferenceKey<Integer> key) {
        this.key = key;
    }

    /** Gives the stored option to the adapter; onChanged runs after each toggle. */
    public void bind(MoodCountAdapter adapter, View.OnClickListener onChanged) {
        this.adapter = adapter;
        this.onChanged = onChanged;
        adapter.option = PinLockPreferences.get(key);
    }

    public void toggle() {
        adapter.option = adapter.option == 1 ? 0 : 1;
        PinLockPreferences.set(key, adapter.option);
        onChanged.onClick(null);
    }
}
