/*
 * Builds a photo's metadata JSON on AsyncTask's thread pool for use as an asset id.
 * extractMetadata checks that the file exists and is readable before starting the task. The task
 * reads EXIF tags in the background, and onPostExecute passes the string or a fixed error message
 * to the callback.
 */
package net.syravo.photos;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileInputStream;

import net.syravo.callback.ResultCallback;
import net.syravo.util.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a JSON string from the file name, the last modification time and selected EXIF
 * attributes of a photo.
 */
public class PhotoMetadataExtractorImpl implements PhotoMetadataExtractor {

    private static class MetadataReadTask extends AsyncTask<File, Void, String> {

        private ResultCallback<String, String> callback;

        public MetadataReadTask(ResultCallback<String, String> callback) {
            this.callback = callback;
        }

        /**
         * Absent values are left out rather than stored as JSON null, so the JSON only has keys
         * the file actually provides.
         */
        private void putIfNotNull(JSONObject json, String key, String value) throws JSONException {
            if (value != null) {
                json.put(key, value);
            }
        }

        @Override
        protected String doInBackground(File... file) {
            if (file.length == 1) {
                // try-with-resources closes the stream even when EXIF parsing throws.
                try (FileInputStream in = new FileInputStream(file[0])) {
                    File f = file[0];
                    androidx.exifinterface.media.ExifInterface exif = new androidx.exifinterface.media.ExifInterface(in);
                    JSONObject json = new JSONObject();

                    putIfNotNull(json, "Name", f.getName());
                    json.put("LastModified", f.lastModified());
                    putIfNotNull(json, "DateTime", exif.getAttribute("DateTime"));
                    putIfNotNull(json, "OffsetTime", exif.getAttribute("OffsetTime"));

                    // FIXME: check in which cases this helps us to identify files
                    putIfNotNull(json, "Make", exif.getAttribute("Make"));
                    putIfNotNull(json, "Model", exif.getAttribute("Model"));

                    // hasAttribute guards the lookup, so -999 is stored only when the tag exists
                    // but cannot be read as an integer.
                    if (exif.hasAttribute("Orientation")) {
                        json.put("Orientation", exif.getAttributeInt("Orientation", -999));
                    }

                    if (exif.hasAttribute("Compression")) {
                        json.put("Compression", exif.getAttributeInt("Compression", -999));
                    }

                    return json.toString();
                } catch (Throwable t) {
                    // Any failure yields null, which onPostExecute reports with a fixed message;
                    // the cause goes only to the debug log.
                    AppLogger.logDebug(t.getMessage());
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            if (result != null) {
                callback.onSuccess(result);
            } else {
                callback.onError("Error while creating metadata for photo file.");
            }
        }
    }

    @Override
    public void extractMetadata(File photoFile, ResultCallback<String, String> resultCallback) {
        // A missing or unreadable file is reported synchronously on the calling thread, and no
        // task is started.
        if (photoFile.exists() && photoFile.canRead()) {
            new MetadataReadTask(resultCallback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, photoFile);
        } else {
            resultCallback.onError("Cannot read file!");
        }
    }

}
