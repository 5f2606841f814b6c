/*
 * Sets the purchase screen's title on its activity. initialize puts in the default buy-premium
 * text. setData replaces it only when a title is given, so null data keeps whatever title was set
 * before.
 */
package components;

import android.app.Activity;

/**
 * The purchase screen's title, shown in the screen's title bar.
 */
public class HeaderCard {
    private final Activity activity;

    public HeaderCard(Activity activity) {
        this.activity = activity;
    }

    public void initialize() {
        activity.setTitle(net.syravo.R.string.buy_premium);
    }

    public void setData(HeaderData data) {
        if (data.title != null) {
            activity.setTitle(data.title);
        }
    }

    public static class HeaderData {
        public final String title;

        public HeaderData(String title) {
            this.title = title;
        }
    }
}
