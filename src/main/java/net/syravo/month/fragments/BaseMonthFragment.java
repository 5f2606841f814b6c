/*
 * Base for month-view binding fragments. On attach it keeps the context as its MonthFragmentHost,
 * but only when the context implements that interface, and it drops the reference on detach.
 * Subclasses say whether a mood can be picked.
 */
package net.syravo.month.fragments;

import android.content.Context;

import net.syravo.entries.BaseBindingFragment;

public abstract class BaseMonthFragment<T extends androidx.viewbinding.ViewBinding> extends BaseBindingFragment<T> {

    private MonthFragmentHost host;

    @Override
    public void onDetach() {
        host = null;
        super.onDetach();
    }

    /**
     * Null before attach, after detach, or when the attaching context is not a MonthFragmentHost.
     */
    protected MonthFragmentHost getHostListener() {
        return host;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof MonthFragmentHost) {
            host = (MonthFragmentHost) context;
        }
    }

    public abstract Boolean isMoodSelectable();
}
