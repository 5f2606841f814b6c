// Stand-in for Google Play services (play-services-base), which cannot run here: an API that a
// GoogleApiClient is built with. Only the members this app calls.
package com.google.android.gms.common.api;

public final class Api {
    private final String name;

    public Api(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
