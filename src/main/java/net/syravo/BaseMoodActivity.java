package net.syravo;

import net.syravo.activities.base.BaseActivity;

/** Base of the old mood step of a new entry: a PIN-protected, tracked screen (BaseActivity). */
public abstract class BaseMoodActivity extends BaseActivity {
}
