package net.syravo.callback;

import java.util.List;

/**
 * Callback do odbierania listy wynikow z operacji
 *
 */
public interface ListCallback<T> {
    /**
     * The whole result list arrives in one call.
     */
    void onList(List<T> items);
}
