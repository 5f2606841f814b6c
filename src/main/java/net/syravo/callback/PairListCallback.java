package net.syravo.callback;

import java.util.List;

/**
 * Call with two independent list of elements
 *
 */
public interface PairListCallback<T1, T2> {

    /**
     * Both lists arrive together in one call and are independent of each other.
     */
    void onPairLists(List<T1> list1, List<T2> list2);
}
