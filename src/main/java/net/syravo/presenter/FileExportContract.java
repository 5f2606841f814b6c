package net.syravo.presenter;

import java.io.File;
import java.io.IOException;

public interface FileExportContract extends BaseView {
    interface FileCallback {
        /**
         * Receives a file name, not a File.
         */
        void onFileReady(String fileName);
    }

    /**
     * May throw IOException when the file cannot be created.
     */
    File createFile(String fileName) throws IOException;

    void generateShareableFile(FileCallback callback);

    void generateFile(FileCallback callback);

    void cleanUp();

    boolean isInProgress();
}
