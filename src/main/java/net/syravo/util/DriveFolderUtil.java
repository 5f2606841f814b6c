package net.syravo.util;

import d.c.c.b.a.a;
import d.c.c.b.a.c.b_2;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class DriveFolderUtil {

    public static boolean fileExistsInParent(a driveService, String parentId, String name) throws IOException {
        // Drive query syntax. Both values are quoted and escaped, so a name containing a quote
        // cannot end the string early. There is no mimeType filter, so a folder with this name
        // also counts as existing.
        String query = "'" + escapeQueryValue(parentId) + "' in parents and name = '" + escapeQueryValue(name) + "'";
        return !queryAppDataFiles(driveService, query).isEmpty();
    }

    /**
     * Gets id of folder named folderName inside parent.
     * If that folder is not created, it will create that folder.
     */
    public static String getOrCreateFolder(a driveService, String parentId, String folderName) throws IOException {
        // Only folders match, so a regular file with the same name is ignored and a folder is
        // still created beside it.
        String query = "'" + escapeQueryValue(parentId) + "' in parents and name = '" + escapeQueryValue(folderName) + "' and mimeType = 'application/vnd.google-apps.folder'";
        List<d.c.c.b.a.c.a> folderList = queryAppDataFiles(driveService, query);
        if (folderList.size() == 0) {
            // Create folder
            d.c.c.b.a.c.a mediaFolder = new d.c.c.b.a.c.a();
            mediaFolder.x(folderName);
            mediaFolder.y(Collections.singletonList(parentId));
            mediaFolder.w("application/vnd.google-apps.folder");

            return driveService.m().a(mediaFolder).H("id").i().p();
        } else if (folderList.size() == 1) {
            // Folder exists, return
            return folderList.get(0).p();
        } else {
            // If several folders share the name, the error is logged and the first result is used,
            // so callers always get an id.
            AppLogger.logRuntimeError(new RuntimeException("More than one folder found for " + folderName + ". Should not happen!"));
            return folderList.get(0).p();
        }
    }

    /**
     * Results come only from the list request built here. An empty list means no match.
     */
    public static List<d.c.c.b.a.c.a> queryAppDataFiles(a driveService, String query) throws IOException {
        a.b_2.d_2 listRequest = driveService.m().e();
        listRequest.K(query);
        listRequest.M("appDataFolder");

        b_2 response = listRequest.H("files(id)").i();
        return response.n();
    }

    // Escapes backslashes and single quotes for use inside a quoted query value
    private static String escapeQueryValue(String value) {
        // Backslashes must be doubled before quotes are escaped. Otherwise the backslash added in
        // front of a quote would be doubled as well. Example: a'b\c becomes a\'b\\c. Null passes
        // through unchanged.
        return value == null ? null : value.replace("\\", "\\\\").replace("'", "\\'");
    }

}
