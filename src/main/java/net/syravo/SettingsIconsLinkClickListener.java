package net.syravo;

import android.view.View;

/** The icons line opens the web page of the icons source. */
final class SettingsIconsLinkClickListener implements View.OnClickListener {

    private final SettingsActivity activity;

    SettingsIconsLinkClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        net.syravo.util.LinkOpener.openUrl(activity, activity.getString(R.string.icons_source_url));
    }
}
