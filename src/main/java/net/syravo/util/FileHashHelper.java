/*
 * Computes a file's MD5 as a 32-character lowercase hex string off the main thread. HashTask
 * hashes the single file it is executed with in the background. It then passes the result, or null
 * on any failure, to the callback in onPostExecute, which AsyncTask runs on the main thread.
 */
package net.syravo.util;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import net.syravo.callback.ValueCallback;

public class FileHashHelper {

    public static class HashTask extends AsyncTask<File, Void, String> {

        private ValueCallback<String> callback;

        public HashTask(ValueCallback<String> callback) {
            this.callback = callback;
        }

        @Override
        protected String doInBackground(File... params) {
            // Exactly one file is expected. Any other count yields null without reading anything.
            return params.length == 1 ? computeMd5(params[0]) : null;
        }

        @Override
        protected void onPostExecute(String valueReturned) {
            // The callback is also called with null, so it must handle a failed hash.
            callback.onValue(valueReturned);
        }
    }

    /**
     * Every failure is logged and returns null rather than throwing.
     */
    private static String computeMd5(File file) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            AppLogger.logError(new RuntimeException("Exception while getting digest", e));
            return null;
        }

        InputStream is;
        try {
            is = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            AppLogger.logError(new RuntimeException("Exception while getting FileInputStream", e));
            return null;
        }

        byte[] buffer = new byte[8192];
        int read;
        try {
            // Reads 8 KB at a time until read returns -1 at end of file.
            while ((read = is.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
            byte[] md5sum = digest.digest();
            BigInteger bigInt = new BigInteger(1, md5sum);
            // Signum 1 makes BigInteger treat the digest as unsigned, but toString drops leading
            // zeros. A digest starting with byte 0x0a gives only 31 digits, which the padding
            // below restores to 32.
            String output = bigInt.toString(16);
            // Fill to 32 chars
            output = String.format("%32s", output).replace(' ', '0');
            return output;
        } catch (IOException e) {
            AppLogger.logError(new RuntimeException("Unable to process file for MD5", e));
        } finally {
            try {
                // This runs after the return above as well, so the stream is closed on both
                // success and failure. A close error is only logged and does not change the
                // result.
                is.close();
            } catch (IOException e) {
                AppLogger.logError(new RuntimeException("Exception on closing MD5 input stream", e));
            }
        }
        return null;
    }
}
