/*
 * Runs name-based lookups through the Drive API inside the app's appDataFolder space and creates
 * folders on demand. Both lookups build a query string from a parent id and a name, escape each
 * value, and send it through queryAppDataFiles, which requests only file ids.
 */
package net.syravo.util;

import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.FileList;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class DriveFolderUtil {

    /**
     * True when at least one appDataFolder file under parentId has exactly this name, whatever its
     * type.
     */
    public static boolean fileExistsInParent(Drive driveService, String parentId, String name) throws IOException {
        String query = "'" + escapeQueryValue(parentId) + "' in parents and name = '" + escapeQueryValue(name) + "'";
        return !queryAppDataFiles(driveService, query).isEmpty();
    }

    /**
     * Gets id of folder named folderName inside parent.
     * If that folder is not created, it will create that folder.
     */
    public static String getOrCreateFolder(Drive driveService, String parentId, String folderName) throws IOException {
        String query = "'" + escapeQueryValue(parentId) + "' in parents and name = '" + escapeQueryValue(folderName) + "' and mimeType = 'application/vnd.google-apps.folder'";
        List<com.google.api.services.drive.model.File> folderList = queryAppDataFiles(driveService, query);
        // With no match, creates the folder under parentId and returns the new id, requesting only
        // the id field. With several matches it logs the case and returns the first, in the order
        // the Drive response lists them.
        if (folderList.size() == 0) {
            // Create folder
            com.google.api.services.drive.model.File mediaFolder = new com.google.api.services.drive.model.File();
            mediaFolder.setName(folderName);
            mediaFolder.setParents(Collections.singletonList(parentId));
            mediaFolder.setMimeType("application/vnd.google-apps.folder");

            return driveService.files().create(mediaFolder).setFields("id").execute().getId();
        } else if (folderList.size() == 1) {
            // Folder exists, return
            return folderList.get(0).getId();
        } else {
            AppLogger.logRuntimeError(new RuntimeException("More than one folder found for " + folderName + ". Should not happen!"));
            return folderList.get(0).getId();
        }
    }

    public static List<com.google.api.services.drive.model.File> queryAppDataFiles(Drive driveService, String query) throws IOException {
        Drive.Files.List listRequest = driveService.files().list();
        listRequest.setQ(query);
        listRequest.setSpaces("appDataFolder");

        // Only the id field is requested, so getId is the only field callers can rely on in the
        // returned File objects.
        FileList response = listRequest.setFields("files(id)").execute();
        return response.getFiles();
    }

    // Escapes backslashes and single quotes for use inside a quoted query value
    private static String escapeQueryValue(String value) {
        // Backslashes are doubled first, so the backslashes added before quotes are not doubled
        // again: it's becomes it\'s.
        return value == null ? null : value.replace("\\", "\\\\").replace("'", "\\'");
    }

}
