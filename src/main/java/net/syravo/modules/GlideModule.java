package net.syravo.modules;

import android.content.Context;

import unnamed.GlideBuilder;
import unnamed.ModuleBase;

public class GlideModule extends ModuleBase {

    @Override
    public final void applyOptions(Context context, GlideBuilder builder) {
        // The only option applied is the builder log level, set to 2.
        builder.logLevel = 2;
    }
}
