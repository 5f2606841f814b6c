package net.syravo;

import net.syravo.activities.base.BaseActivity;

/** Base of the old tags step of a new entry: a PIN-protected, tracked screen (BaseActivity). */
public abstract class BaseTagsActivity extends BaseActivity {
}
