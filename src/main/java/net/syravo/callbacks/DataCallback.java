package net.syravo.callbacks;

import java.util.List;

/** Receives a loaded list. */
public interface DataCallback<T> {

    void onDataLoaded(List<T> items);
}
