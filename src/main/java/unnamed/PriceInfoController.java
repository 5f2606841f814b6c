/*
 * Turns a pair of strings into plain text lines inside the controller's root view. Each show call
 * clears the root group first and then adds one TextView per non-null line, so a second call
 * replaces the lines rather than adding to them.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The purchase screen's billing lines (the monthly and yearly prices).
 */
public class PriceInfoController extends ViewController {
    public final int kind;

    public PriceInfoController(int kind) {
        this.kind = kind;
    }

    public void show(TextPairState state) {
        // content must already hold a ViewBinding or the cast fails; a root that is not a
        // ViewGroup is left as it is.
        View root = ((androidx.viewbinding.ViewBinding) content).getRoot();
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            group.removeAllViews();
            for (String line : new String[] {state.first, state.second}) {
                if (line != null) {
                    TextView text = new TextView(group.getContext());
                    text.setText(line);
                    group.addView(text);
                }
            }
        }
    }
}
