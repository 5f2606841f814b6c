// Stand-in for material-dialogs 0.9.x (com.afollestad.materialdialogs). The served 0.9.6.0 AAR needs the
// old android.support libraries, which Maven Central does not serve and which do not mix with AndroidX.
// Written from this app's calls: a plain android.app.Dialog built in code, with only the members used.
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
