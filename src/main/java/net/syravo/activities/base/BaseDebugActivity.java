package net.syravo.activities.base;

/**
 * Base of the debug screens that set their own content view (DebugSpecialOffersActivity); tracked
 * like the other screens.
 */
public abstract class BaseDebugActivity extends TrackedActivity {
}
