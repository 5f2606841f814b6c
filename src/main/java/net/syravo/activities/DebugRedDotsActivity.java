/*
 * Rebuilds its rows on every resume, so each checkbox state is read from RedDotSettings afresh
 * whenever the screen comes back to the foreground. createBinding needs only the scroll container
 * and the header. Each row is inflated from its own layout and its child views are checked
 * separately, and every checkbox gets a CheckedChangeListener built with its source.
 */
package net.syravo.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.syravo.R;
import net.syravo.helpers.RedDotHelper$Source;
import net.syravo.views.custom.HeaderView;
import net.syravo.views.insets.ScrollContainerLinearLayout;

import unnamed.BaseActivity;
import unnamed.CheckedChangeListener;
import unnamed.DebugRedDotsBinding;
import unnamed.ErrorReporter;
import unnamed.IdClickListener;
import unnamed.RedDotSettings;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewFinder;

/**
 * Lists every RedDotHelper$Source with a checkbox that reflects RedDotSettings.isShown.
 */
public class DebugRedDotsActivity extends BaseActivity {

    public DebugRedDotsActivity() {
        super(0);
    }

    @Override
    public final String getTag() {
        return "DebugRedDotsActivity";
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_debug_red_dots, null, false);
        // missingId is moved forward before each lookup, so the report names the view that was not
        // found.
        int missingId = R.id.container;
        ScrollContainerLinearLayout container = (ScrollContainerLinearLayout) ViewFinder.findChildViewById(view, R.id.container);
        if (container != null) {
            missingId = R.id.header;
            HeaderView header = (HeaderView) ViewFinder.findChildViewById(view, R.id.header);
            if (header != null) {
                return new DebugRedDotsBinding((LinearLayout) view, container, header);
            }
        }
        ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBinding();

        ((DebugRedDotsBinding) binding).header.setBackClickListener(new IdClickListener(9, this));
    }

    @Override
    public final void onResume() {
        super.onResume();

        ((DebugRedDotsBinding) binding).container.removeAllViews();
        // The container was emptied just above, so repeated calls to onResume do not stack
        // duplicate rows.
        LayoutInflater inflater = getLayoutInflater();

        for (RedDotHelper$Source source : RedDotHelper$Source.values()) {
            ViewGroup container = ((DebugRedDotsBinding) binding).container;
            // Inflating with the container as parent but attachToRoot false gives the row the
            // container's layout params. The row is then added before its children are checked, so
            // a malformed row still stays in the container.
            View row = inflater.inflate(R.layout.layout_debug_red_dot_row, container, false);
            container.addView(row);
            int missingId = R.id.checkbox;
            CompoundButton checkBox = (CheckBox) ViewFinder.findChildViewById(row, R.id.checkbox);
            if (checkBox != null) {
                missingId = R.id.name;
                TextView nameView = (TextView) ViewFinder.findChildViewById(row, R.id.name);
                if (nameView != null) {
                    LinearLayout rowRoot = (LinearLayout) row;
                    // toLowerCase with no Locale argument uses the default locale.
                    nameView.setText(source.name().toLowerCase());
                    // The checked state is set before the listener is attached, so restoring it
                    // does not invoke the new listener.
                    checkBox.setChecked(RedDotSettings.isShown(source));
                    checkBox.setOnCheckedChangeListener(new CheckedChangeListener(4, source));
                    continue;
                }
            }
            // A malformed row stops the list.
            ErrorReporter.report("Missing required view with ID: ".concat(row.getResources().getResourceName(missingId)));
            // Rows already added stay in the container, and the sources after this one get no row.
            break;
        }
    }
}
