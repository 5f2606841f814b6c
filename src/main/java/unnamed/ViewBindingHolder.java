/*
 * Keeps references to a layout's child views so they are looked up once, when the holder is built,
 * instead of on every update. All fields are final and set by the one constructor in its argument
 * order. Every view argument is a plain View, so the compiler cannot catch two swapped arguments,
 * and each call site must keep the order exactly.
 */
package unnamed;

import android.view.View;

/**
 * The views of a PhotoView (layout view_photo), found once when it is built.
 */
public class ViewBindingHolder {

    public final View root;
    public final View buttonCross;
    public final View clickable;
    public final View highlight;
    public final View layoutDownloading;
    public final View layoutError;
    public final View imagePhoto;
    public final View textErrorDescription;
    public final View textErrorLearnMore;
    public final View textWaitingForDownloading;
    public final int kind;

    public ViewBindingHolder(View root, View buttonCross, View clickable, View highlight, View layoutDownloading,
                             View layoutError, View imagePhoto, View textErrorDescription, View textErrorLearnMore,
                             View textWaitingForDownloading, int kind) {
        this.root = root;
        this.buttonCross = buttonCross;
        this.clickable = clickable;
        this.highlight = highlight;
        this.layoutDownloading = layoutDownloading;
        this.layoutError = layoutError;
        this.imagePhoto = imagePhoto;
        this.textErrorDescription = textErrorDescription;
        this.textErrorLearnMore = textErrorLearnMore;
        this.textWaitingForDownloading = textWaitingForDownloading;
        this.kind = kind;
    }
}
