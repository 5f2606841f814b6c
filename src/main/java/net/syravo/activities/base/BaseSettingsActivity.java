package net.syravo.activities.base;

/**
 * Base of the older settings screen: PIN protected and tracked like the other screens.
 */
public abstract class BaseSettingsActivity extends PinProtectedActivity {
}
