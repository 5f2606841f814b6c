package net.syravo.managers;

import net.syravo.model.DayEntry;
import net.syravo.presenter.Modules;

/**
 * The old-version entry and tag store; each method hands on to the current module that does the
 * job.
 */
public final class DataStore {

    /** The entry saved last from the entry form in this run (null until one is saved). */
    public DayEntry getLastCreatedEntry() {
        return Modules.getInstance().getEntryModule().getCurrentEntry();
    }
}
