package net.syravo.modules;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.AppGlideModule;

public class GlideModule extends AppGlideModule {

    @Override
    public final void applyOptions(Context context, GlideBuilder builder) {
        // The only option applied is the builder log level, set to 2 (Log.VERBOSE).
        builder.setLogLevel(2);
    }
}
