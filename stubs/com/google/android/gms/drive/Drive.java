// Stand-in for the retired Google Drive Android API (com.google.android.gms.drive), which no
// served package holds: the API and scope that a GoogleApiClient is built with. The files
// themselves go through the served Drive v3 client (net.syravo.managers.DriveService).
// Only the members this app calls.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

public final class Drive {
    public static final Api API = new Api("Drive.API");
    public static final Scope SCOPE_FILE = new Scope("https://www.googleapis.com/auth/drive.file");

    private Drive() {
    }
}
