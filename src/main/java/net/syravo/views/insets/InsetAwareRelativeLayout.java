/*
 * A RelativeLayout that reads from its XML attributes which inset types to apply, falling back to
 * top padding. It passes each insets snapshot, with that set, to a WindowDecorWrapper created in
 * the constructor.
 */
package net.syravo.views.insets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.util.EnumSet;

import unnamed.InsetAware;
import unnamed.InsetAttrs;
import unnamed.InsetsSnapshot;
import unnamed.WindowDecorWrapper;

public class InsetAwareRelativeLayout extends RelativeLayout implements InsetAware {

    public final WindowDecorWrapper insetHandler;
    public final EnumSet insetTypes;

    public InsetAwareRelativeLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        this.insetHandler = new WindowDecorWrapper(3);
        EnumSet types = InsetAttrs.readInsetTypes(context, attributeSet);
        // fall back to top padding when no inset types are declared
        if (types.isEmpty()) {
            types = EnumSet.of(InsetType.TOP_PADDING);
        }
        // The set is fixed at construction, so every applyInsets call applies the same inset
        // types.
        this.insetTypes = types;
    }

    @Override
    public final void applyInsets(InsetsSnapshot snapshot) {
        this.insetHandler.apply(this, this.insetTypes, snapshot);
    }
}
