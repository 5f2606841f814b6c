package net.syravo.managers;

import android.app.Activity;

/** Reads a file of the old backup screens from the app's cloud folder (DriveService). */
public class FileManager {

    public void readFile(String fileName, Activity activity, DriveService.DownloadCallback callback) {
        ManagerProvider.getInstance().getDriveService().downloadFile(fileName, activity, callback);
    }
}
