/*
 * Pairs a backup's text body with its BackupMetadata and writes that body to a file, either
 * unchanged or as Base64. Both writers encode the written text with the platform default charset.
 */
package net.syravo.backup;

import android.util.Base64;

import com.google.common.io.Files;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

public class BackupFile {

    private String body;
    private BackupMetadata metadata;

    public BackupFile(String body, BackupMetadata metadata) {
        this.body = body;
        this.metadata = metadata;
    }

    public BackupMetadata getMetadata() {
        return metadata;
    }

    public String getBody() {
        return body;
    }

    public void saveBase64(File file) throws IOException {
        // The body's bytes are taken as UTF-8 before encoding, and Base64.DEFAULT wraps the output
        // lines at 76 characters.
        String encoded = Base64.encodeToString(body.getBytes(Charset.forName("UTF-8")), Base64.DEFAULT);
        Files.write(encoded, file, Charset.defaultCharset());
    }

    public void save(File file) throws IOException {
        Files.write(body, file, Charset.defaultCharset());
    }

}
