/*
 * Takes a loaded scale, replaces the maximum of its number part with the chosen value, and saves
 * it through the data module with a completion callback that does nothing.
 */
package unnamed;

import java.util.Collections;

import net.syravo.data.scales.Scale;
import net.syravo.modules.DataModule;

/** Saves the loaded number scale with the highest value the user picked. */
public class ScaleValueCallback implements ResultCallback {
    public final ScaleManagerImpl manager;
    public final int value;

    public ScaleValueCallback(ScaleManagerImpl manager, int value) {
        this.manager = manager;
        this.value = value;
    }

    @Override
    public void onResult(Object result) {
        // Results that are not a Scale, and scales without a number part, are ignored.
        if (result instanceof Scale && ((Scale) result).getNumberScale() != null) {
            Scale scale = (Scale) result;
            Scale updated = scale.withNumberScale(scale.getNumberScale().withMax(value));
            ((DataModule) manager.getDataModule()).saveScales(Collections.singletonList(updated), () -> {
            });
        }
    }
}
