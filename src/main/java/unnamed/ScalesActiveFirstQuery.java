/*
 * Loads every stored scale and orders them for display, active scales before inactive ones.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

import net.syravo.data.scales.Scale;
import net.syravo.modules.DataModule;

/**
 * All scales, the active ones first, each part in scale order.
 */
public final class ScalesActiveFirstQuery implements Callable<Object> {

    private final DataModule module;

    public ScalesActiveFirstQuery(DataModule module) {
        this.module = module;
    }

    @Override
    public Object call() {
        // The copy keeps the sort from reordering the list the store returned.
        List<Scale> scales = new ArrayList<>(module.getScaleStore().getAll());
        // The key is the negation of isActive, and false sorts first, so active scales come first.
        // Ties are ordered by ascending getOrder. For example, active order 2, inactive order 1
        // and active order 1 become active 1, active 2, inactive 1.
        Collections.sort(scales, Comparator.comparing((Scale scale) -> !scale.isActive()).thenComparingInt(Scale::getOrder));
        return scales;
    }
}
