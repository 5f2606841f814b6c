/*
 * Saves a share-card bitmap for a given ShareCardStyle and reports through SaveCallback: failure,
 * or success with the saved image's Uri.
 */
package net.syravo.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import net.syravo.model.ShareCardStyle;

public interface ImageSaver {

    void saveImage(Context context, Bitmap bitmap, ShareCardStyle shareCardStyle, SaveCallback callback);

    interface SaveCallback {
        void onSaveFailed();

        void onSaveSucceeded(Uri savedUri);
    }
}
