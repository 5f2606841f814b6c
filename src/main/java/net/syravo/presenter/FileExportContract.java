/*
 * Declares CSV export: startExport begins it, registered FileCallback listeners receive the CSV
 * text, writeToFile turns that text into a File or throws IOException, and isExporting reports
 * progress.
 */
package net.syravo.presenter;

import java.io.File;
import java.io.IOException;

public interface FileExportContract extends BaseView {
    interface FileCallback {
        /**
         * Receives the exported CSV text, not a File.
         */
        void onExported(String csv);
    }

    File writeToFile(String csv) throws IOException;

    void addListener(FileCallback callback);

    void removeListener(FileCallback callback);

    void startExport();

    boolean isExporting();
}
