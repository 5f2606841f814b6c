// Stand-in for Google Mobile Ads (play-services-ads), which cannot run here: it loads no ad. Every load
// ends in onAdFailedToLoad(ERROR_CODE_NO_FILL). Only the members this app calls.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;
import android.net.Uri;

/** A native ad; this stand-in never makes one, since it loads no ad. */
public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();

        public abstract Uri getUri();

        public abstract double getScale();
    }

    public abstract void destroy();
}
