package net.syravo.callbacks;

import java.util.List;

/** Receives a loaded list. */
public interface ListCallback<T> {

    void onResult(List<T> items);
}
