package unnamed;

import java.util.List;

import net.syravo.data.scales.Scale;

/**
 * A change to the stored scales (add, edit, remove or reorder), applied to the list of all
 * scales; the store saves the list afterwards.
 */
public interface ScaleChange {

    void applyTo(List<Scale> scales);
}
