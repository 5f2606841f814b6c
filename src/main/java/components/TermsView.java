/*
 * Builds a terms link and a restore link into a bound container and reports taps on them to a
 * listener. After that, `setData` only toggles whether the restore link is shown.
 */
package components;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import net.syravo.R;

/**
 * The terms block of a purchase screen: the terms-of-use link and the restore-purchases link.
 */
public class TermsView {
    private final TermsViewListener listener;
    private TextView restore;

    public TermsView(TermsViewListener listener) {
        this.listener = listener;
    }

    public void bind(ViewBinding binding) {
        ViewGroup root = Slots.root(binding);
        // Clearing first keeps repeated `bind` calls from stacking duplicate links.
        root.removeAllViews();
        TextView terms = new TextView(root.getContext());
        terms.setText(R.string.purchase_terms_of_use);
        terms.setOnClickListener(v -> listener.onTermsClicked());
        root.addView(terms);
        // Kept in a field because `setData` needs it. `setData` must therefore follow `bind`.
        restore = new TextView(root.getContext());
        restore.setText(R.string.purchase_restore_purchases);
        restore.setOnClickListener(v -> listener.onRestoreClicked());
        root.addView(restore);
    }

    public void setData(TermsData data) {
        // `GONE` rather than `INVISIBLE`, so the hidden link takes no space in the layout.
        restore.setVisibility(data.restoreVisible ? View.VISIBLE : View.GONE);
    }

    public interface TermsViewListener {
        void onTermsClicked();

        void onRestoreClicked();
    }

    public static class TermsData {
        public final boolean restoreVisible;

        public TermsData(boolean restoreVisible) {
            this.restoreVisible = restoreVisible;
        }
    }
}
