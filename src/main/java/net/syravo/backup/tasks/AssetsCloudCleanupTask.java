/*
 * Deletes asset files from the Drive app data space that no remaining backup refers to, running on
 * an AsyncTask background thread. doInBackground lists the backup files, then the asset files,
 * then downloads and parses every backup to build the set of checksums still in use, and finally
 * deletes each asset whose name is not in that set. The number of deleted files goes to the
 * callback's onSuccess. Any exception is stored in error and the task cancels itself, so the error
 * reaches the callback through onCancelled.
 */
package net.syravo.backup.tasks;

import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.FileList;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.syravo.callback.ResultCallback;
import net.syravo.asset.Asset;
import net.syravo.util.AppLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AssetsCloudCleanupTask extends AsyncTask<Void, Void, Integer> {

    /**
     * Written on the background thread when any step throws; read on the UI thread afterwards to
     * choose which callback to call.
     */
    private Exception error = null;
    private Drive driveService;
    private ResultCallback<Integer, Exception> callback;

    public AssetsCloudCleanupTask(Drive driveService, ResultCallback<Integer, Exception> callback) {
        this.driveService = driveService;
        this.callback = callback;
    }

    /**
     * Deletes each asset whose file name is not among the checksums in the kept set, one request
     * per file, and counts the deletions. An empty kept set, for example when there are no
     * backups, deletes every listed asset. A failing delete throws out of the loop, so earlier
     * deletions stay done but the count is not returned.
     */
    private int deleteUnusedAssets(List<com.google.api.services.drive.model.File> files, Set<String> assetsReferencedInBackups) throws IOException {
        int deletedFiles = 0;
        for (com.google.api.services.drive.model.File file : files) {
            if (!assetsReferencedInBackups.contains(file.getName())) {
                driveService.files().delete(file.getId()).execute();
                deletedFiles++;
            }
        }
        return deletedFiles;
    }

    /**
     * Gets every page of non-folder files tagged with the app property app_file_type=asset, newest
     * first; name is among the requested fields because deleteUnusedAssets compares it with the
     * checksums.
     */
    private List<com.google.api.services.drive.model.File> listAssets() throws IOException {
        Drive.Files.List listStatement = driveService.files().list();
        listStatement.setSpaces("appDataFolder");
        listStatement.setOrderBy("createdTime desc");
        listStatement = listStatement.setFields("nextPageToken, files(id, parents, name, properties, appProperties)");
        listStatement.setQ("mimeType != 'application/vnd.google-apps.folder' and appProperties has { key='app_file_type' and value='asset'}");
        return listAllPages(listStatement);
    }

    /**
     * Gets every page of non-folder files directly under appDataFolder, asking only for id and
     * parents, since collectKeptAssets needs just the id to download each one.
     */
    private List<com.google.api.services.drive.model.File> listBackups() throws IOException {
        Drive.Files.List listStatement = driveService.files().list();
        listStatement.setSpaces("appDataFolder");
        listStatement = listStatement.setFields("nextPageToken, files(id, parents)");
        listStatement.setQ("'appDataFolder' in parents and mimeType != 'application/vnd.google-apps.folder'");
        return listAllPages(listStatement);
    }

    /** Runs the listing page by page until the server gives no next page token. */
    private static List<com.google.api.services.drive.model.File> listAllPages(Drive.Files.List listStatement) throws IOException {
        List<com.google.api.services.drive.model.File> files = new ArrayList<>();
        // A null token on the first pass requests the first page; each later pass sends the token
        // from the previous response.
        String pageToken = null;
        do {
            listStatement.setPageToken(pageToken);
            FileList fileList = listStatement.execute();
            files.addAll(fileList.getFiles());
            pageToken = fileList.getNextPageToken();
        } while (pageToken != null);
        return files;
    }

    /**
     * Downloads each backup in full, parses it as JSON and adds the checksum of every object in
     * its "assets" array to one set, so checksums shared by several backups appear once. A backup
     * without an "assets" array adds nothing. A download or parse failure in any backup throws out
     * of the whole method.
     */
    private Set<String> collectKeptAssets(List<com.google.api.services.drive.model.File> backupsList) throws IOException, JSONException {
        Set<String> assets = new HashSet<>();
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        for (com.google.api.services.drive.model.File backup : backupsList) {
            driveService.files().get(backup.getId()).executeMediaAndDownloadTo(outputStream);
            String backupContents = outputStream.toString("UTF-8");

            JSONObject jsonBackup = new JSONObject(backupContents);
            JSONArray assetsJson = jsonBackup.optJSONArray("assets");
            if (assetsJson != null) {
                for (int i = 0; i < assetsJson.length(); i++) {
                    JSONObject jsonAsset = (JSONObject) assetsJson.get(i);
                    if (jsonAsset != null) {
                        assets.add(new Asset(jsonAsset).getChecksum());
                    }
                }
            }

            // Empties the shared buffer so the next download is not appended to this backup's
            // text, which would make the next parse read two documents joined together.
            outputStream.reset();
        }
        return assets;
    }

    @Override
    protected Integer doInBackground(Void... voids) {

        int deletedFiles = 0;
        try {
            // Fetching backups
            AppLogger.logDebug("Assets Cloud Cleanup - Starting");

            List<com.google.api.services.drive.model.File> backups = listBackups();
            AppLogger.logDebug("Assets Cloud Cleanup - " + backups.size() + " backups found.");

            List<com.google.api.services.drive.model.File> files = listAssets();
            AppLogger.logDebug("Assets Cloud Cleanup - " + files.size() + " assets found.");

            // Collecting all assets that should be kept in cloud storage
            Set<String> assets4Cloud = collectKeptAssets(backups);
            AppLogger.logDebug("Assets Cloud Cleanup - " + assets4Cloud.size() + " should be kept.");

            // Deleting unused assets
            deletedFiles = deleteUnusedAssets(files, assets4Cloud);
            AppLogger.logDebug("Assets Cloud Cleanup - " + deletedFiles + " were deleted.");
        } catch (Exception e) {
            error = e;
            // cancel(true) makes AsyncTask call onCancelled instead of onPostExecute, and
            // onCancelled is where the stored error reaches the callback.
            cancel(true);
        }
        return deletedFiles;
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (error != null) {
            callback.onError(error);
        } else {
            callback.onSuccess(result != null ? result : 0);
        }
    }

    @Override
    protected void onCancelled() {
        if (error != null) {
            callback.onError(error);
        }
    }
}
