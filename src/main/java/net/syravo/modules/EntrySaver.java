package net.syravo.modules;

/** Saving of entries; its listener hears when an entry has been written. */
public final class EntrySaver {

    private EntrySaver() {
    }

    public interface OnEntrySavedListener {

        void onEntrySaved();
    }
}
