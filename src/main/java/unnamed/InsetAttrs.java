/*
 * Reads the integer flags of the InsetAware styleable and turns each set bit into the InsetType
 * whose ordinal is that bit's position.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import java.util.EnumSet;

import net.syravo.R;
import net.syravo.views.insets.InsetType;

/**
 * Reads the insetTypes flags of an inset-aware layout into the set of InsetType it applies.
 */
public final class InsetAttrs {

    private InsetAttrs() {
    }

    public static EnumSet<InsetType> readInsetTypes(Context context, AttributeSet attrs) {
        EnumSet<InsetType> types = EnumSet.noneOf(InsetType.class);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.InsetAware);
        try {
            // Index 0 is the first attribute of the styleable; when it is absent the default 0
            // gives an empty set.
            int flags = ta.getInt(0, 0);
            for (InsetType type : InsetType.values()) {
                // Example: flags 5, binary 101, selects the types with ordinals 0 and 2.
                if ((flags & (1 << type.ordinal())) != 0) {
                    types.add(type);
                }
            }
        } finally {
            // recycle runs in finally, so the TypedArray is released even when reading throws.
            ta.recycle();
        }
        return types;
    }
}
