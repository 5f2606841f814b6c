/*
 * Opens the link a LinkType holds through LinkOpener, using the caller's context.
 */
package utils;

import android.content.Context;

import models.LinkType;
import net.syravo.util.LinkOpener;

/**
 * Opens the purchase screens' links.
 */
public final class Links {

    private Links() {
    }

    public static void openLink(Context context, LinkType type) {
        LinkOpener.open(context, type.link);
    }
}
