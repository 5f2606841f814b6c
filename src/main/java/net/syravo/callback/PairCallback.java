package net.syravo.callback;

import net.syravo.model2.Pair2;

/**
 * Callback to accept pair of elements
 *
 */
public interface PairCallback<T1, T2> {
    /**
     * Both elements arrive wrapped in one Pair2 object.
     */
    void onPair(Pair2<T1, T2> pair);
}
