package net.syravo.activities.base;

/** Base of the old screens that list tags and groups: a PIN-protected screen. */
public abstract class BaseTagsActivity extends PinProtectedActivity {
}
