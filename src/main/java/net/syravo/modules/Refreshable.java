package net.syravo.modules;

/**
 * A purchase screen that redraws when its data or prices change.
 */
public interface Refreshable {

    void refreshViews();

    void updatePrices();
}
