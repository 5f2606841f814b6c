/*
 * Gives premium screens their content view from the layout id each subclass returns.
 */
package net.syravo.activities.premium;

import android.os.Bundle;

import net.syravo.activities.base.TrackedActivity;

/**
 * Premium screen that shows one layout, given by the subclass.
 */
public abstract class BasePremiumActivity extends TrackedActivity {

    protected abstract int getLayoutResource();

    public String getScreenName() {
        return getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after TrackedActivity's onCreate, so the layout is set only once the base
        // setup has finished.
        setContentView(getLayoutResource());
    }
}
