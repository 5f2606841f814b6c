/*
 * Banner contract: bind fills a container, onVisible and refresh restart its countdown, and
 * onDestroy releases it.
 */
package net.syravo.banner;

import android.view.ViewGroup;

import net.syravo.callback.ValueCallback;
import net.syravo.specialoffer.SpecialOfferStyle;

public interface OfferBanner {

    void onVisible();

    void bind(ViewGroup mBannerLayout, ValueCallback<String> eventCallback, SpecialOfferStyle offerStyle);

    void refresh();

    void onDestroy();
}
