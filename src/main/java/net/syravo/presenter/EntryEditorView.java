/*
 * Declares what an entry editor exposes: editor data and state holders, photo pick, clear, remove
 * and retry callbacks, and a photo count.
 */
package net.syravo.presenter;

import android.net.Uri;

import net.syravo.assets.sync.AssetRepository;

public interface EntryEditorView extends OnboardingListener, BaseView {

    Object getEditorData();

    DriveBackupStorage getPhotoState();

    AssetRepository getScreenState();

    YearlyReportDataContract getEditorState();

    void onPhotoPicked(Uri uri);

    void onPhotoCleared();

    void onPhotoRemoved();

    void onPhotoRetry();

    int getPhotoCount();
}
