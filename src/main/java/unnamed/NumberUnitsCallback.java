/*
 * Takes a loaded scale and, when it has a number scale, saves the scale with the typed units set
 * as the number scale's custom unit.
 */
package unnamed;

import java.util.Collections;

import net.syravo.data.scales.Scale;
import net.syravo.modules.DataModule;

/** Saves the loaded number scale with the units the user typed. */
public class NumberUnitsCallback implements ResultCallback {
    public final ScaleManagerImpl manager;
    public final String units;

    public NumberUnitsCallback(ScaleManagerImpl manager, String units) {
        this.manager = manager;
        this.units = units;
    }

    @Override
    public void onResult(Object result) {
        // Null, a non-scale result, or a scale without a number scale is ignored, so nothing is
        // saved.
        if (result instanceof Scale && ((Scale) result).getNumberScale() != null) {
            Scale scale = (Scale) result;
            // The saved list holds only this one scale, and the completion callback does nothing.
            Scale updated = scale.withNumberScale(scale.getNumberScale().withCustomUnit(units));
            ((DataModule) manager.getDataModule()).saveScales(Collections.singletonList(updated), () -> {
            });
        }
    }
}
