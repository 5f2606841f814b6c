package net.syravo;

import net.syravo.activities.base.BaseActivity;

/** Base of the old main, settings and entry-edit screens: a PIN-protected, tracked screen (BaseActivity). */
public abstract class BaseEditActivity extends BaseActivity {
}
