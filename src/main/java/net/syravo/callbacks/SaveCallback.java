package net.syravo.callbacks;

/** Told when something has been saved. */
public interface SaveCallback {

    void onSaved();
}
