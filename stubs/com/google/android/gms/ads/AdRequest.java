// Stand-in for Google Mobile Ads (play-services-ads), which cannot run here: it loads no ad. Every load
// ends in onAdFailedToLoad(ERROR_CODE_NO_FILL). Only the members this app calls.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
