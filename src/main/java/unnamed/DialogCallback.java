/*
 * A MaterialDialog list callback that carries up to three untyped arguments. onSelection acts only
 * for the days picker, where arg0 is 18, arg1 a DaysSelectedListener and arg2 the list of day
 * counts shown.
 */
package unnamed;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

public class DialogCallback implements MaterialDialog.ListCallback {
    /**
     * Fields left out by the shorter constructors stay null.
     */
    public Object arg0;
    public Object arg1;
    public Object arg2;

    public DialogCallback(Object arg0) {
        this.arg0 = arg0;
    }

    public DialogCallback(Object arg0, Object arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    public DialogCallback(Object arg0, Object arg1, Object arg2) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    public void onFinished() {
    }

    /** 18: the debug generator's days picker; the listener gets the number of days picked. */
    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        // Integer.valueOf(18).equals(...) stays false for a null or non-Integer arg0. arg2 must
        // list Integers in the dialog's item order: picking position 2 of [1, 7, 30] passes 30.
        if (Integer.valueOf(18).equals(arg0) && arg1 instanceof DaysSelectedListener) {
            ((DaysSelectedListener) arg1).onDaysSelected((Integer) ((java.util.List<?>) arg2).get(position));
        }
    }
}
