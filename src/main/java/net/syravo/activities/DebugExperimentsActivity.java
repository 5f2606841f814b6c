/*
 * Debug screen for choosing one of three listed variants: top bar icon, gray banner and colorful
 * banner. onCreate adds the header, fetches the StreakCounter module from ServiceLocator and then
 * registers a click handler on the binding's premiumBanner. Tapping the banner opens a list
 * dialog, and the chosen row's index, 0 to 2, is written to that module with setValue.
 */
package net.syravo.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Arrays;
import java.util.List;

import net.syravo.activities.base.PinBindingActivity;
import net.syravo.binding.DebugExperimentsBinding;
import unnamed.ServiceLocator;
import net.syravo.presenter.StreakCounter;
import net.syravo.util.DialogFactory;
import net.syravo.views.common.HeaderView2;

public class DebugExperimentsActivity extends PinBindingActivity<DebugExperimentsBinding> {

    /**
     * Set once in initManager during onCreate; the selection handler reads it on each tap.
     */
    private StreakCounter experimentsManager;

    /* ----------------- Lifecycle ----------------- */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();
        initManager();
        // Only registers the banner's click handler; the dialog itself opens on tap.
        showVariantDialog();
    }

    /* ----------------- Binding ----------------- */

    @Override
    protected DebugExperimentsBinding createBinding() {
        // Supplies the inflated binding to PinBindingActivity. Its premiumBanner view is what
        // showVariantDialog hooks.
        return DebugExperimentsBinding.inflate(getLayoutInflater());
    }

    /* ----------------- Implementation ----------------- */

    private void showVariantDialog() {
        binding.premiumBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row order is the stored value order: row 0 stores 0, row 1 stores 1, row 2
                // stores 2.
                List<String> variants = Arrays.asList("Variant 1 - Top bar icon", "Variant 2 - Gray banner", "Variant 3 - Colorful banner");

                MaterialDialog.Builder builder = DialogFactory.createBaseDialogBuilder(getContext())
                        .title("Select variant")
                        .items(variants);
                builder.itemsCallback(new MaterialDialog.ListCallback() {
                    @SuppressLint("VisibleForTests")
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // Each branch stores the row index unchanged. With exactly three rows,
                        // every tap lands in one branch.
                        if (position == 0) {
                            experimentsManager.setValue(0);
                        } else if (position == 1) {
                            experimentsManager.setValue(1);
                        } else if (position == 2) {
                            experimentsManager.setValue(2);
                        }
                    }
                });
                builder.show();
            }
        });
    }

    private void setupToolbar() {
        new HeaderView2(this, "Experiments");
    }

    private void initManager() {
        // Looked up by class rather than through a named getter on the locator.
        experimentsManager = ServiceLocator.getModule(StreakCounter.class);
    }
}
