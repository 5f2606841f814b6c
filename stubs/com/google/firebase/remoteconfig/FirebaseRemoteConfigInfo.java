// Stand-in for Firebase Remote Config, which cannot run here: no fetch ever happens.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigInfo {
    public long getFetchTimeMillis() {
        return 0L;
    }

    public int getLastFetchStatus() {
        return FirebaseRemoteConfig.LAST_FETCH_STATUS_NO_FETCH_YET;
    }
}
