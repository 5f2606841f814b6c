package net.syravo.photos;

import java.io.File;

import net.syravo.callback.ResultCallback;

/**
 * Parses photo metadata to JSON object
 */
public interface PhotoMetadataExtractor {

    /**
     * Extract photo metadata to be used as asset id.
     */
    void extractMetadata(File photoFile, ResultCallback<String, String> resultCallback);

}
