/*
 * bind() looks up the value and label text views by id and wraps them with the root. Because the
 * constructor is private, bind is the only way to make one.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** One stat of a milestone: a value above its label. */
public final class StatItemBinding implements ViewBinding {
    public final View root;
    public final TextView value;
    public final TextView label;

    private StatItemBinding(View root, TextView value, TextView label) {
        this.root = root;
        this.value = value;
        this.label = label;
    }

    public static StatItemBinding bind(View view) {
        // findViewById returns null for an id that is not in the view's tree. A layout without
        // these ids therefore yields null fields rather than an error.
        return new StatItemBinding(view, view.findViewById(net.syravo.R.id.value), view.findViewById(net.syravo.R.id.label));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
