/*
 * Builds a CSV text from the entries the entry module loads and saves it under app-private
 * storage. startExport asks the YearlyReportDataContract module (CachedDataRepository in Modules)
 * for the entries and hands the list to a CsvExportTask, which assembles the text off the main
 * thread. When the task finishes, the exporting flag is cleared and the string goes to each
 * registered listener. writeToFile is a separate step that takes such a string and writes it, BOM
 * first, into files/export, and onStartup deletes that folder.
 */
package net.syravo.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.text.format.DateUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.syravo.callback.ListCallback;
import net.syravo.model.DayEntry;
import net.syravo.model.tag.Tag;

class CsvExporter implements FileExportContract {

    /**
     * Gives one file name per calendar day, so a second export on the same day reuses the name and
     * FileOutputStream truncates the earlier file.
     */
    private static final SimpleDateFormat FILE_DATE_FORMAT = new SimpleDateFormat("yyyy_MM_dd", Locale.US);

    private Context context;
    private List<FileCallback> listeners;
    /**
     * True from startExport until the task's callback runs; a second startExport in between is
     * ignored, and its caller learns of the result only through the listener list.
     */
    private boolean exporting;

    CsvExporter(Context context) {
        this.listeners = new ArrayList<>();
        this.context = context;
        this.exporting = false;
    }

    /**
     * Only builds the path; the file comes into being when writeToFile opens it. The mkdirs result
     * is not checked, and mkdirs returns false when the folder already exists.
     */
    private File createExportFile() {
        File exportDirectory = getExportDirectory();
        exportDirectory.mkdirs();
        File file = new File(exportDirectory, "syravo_export_"
                + FILE_DATE_FORMAT.format(new Date(System.currentTimeMillis())) + ".csv");
        return file;
    }

    private File getExportDirectory() {
        return new File(context.getFilesDir(), "export");
    }

    @Override
    public void startExport() {
        if (!exporting) {
            exporting = true;

            Modules.getInstance().getEntryModule().loadEntries(new ListCallback<DayEntry>() {
                @Override
                public void onList(List<DayEntry> list) {
                    // A fresh task per export, since an AsyncTask instance can be executed only
                    // once.
                    new CsvExportTask(context, new FileCallback() {
                        @Override
                        public void onExported(String csv) {
                            // Cleared before the listeners run, so a listener may call startExport
                            // again from inside onExported.
                            exporting = false;

                            for (FileCallback listener : listeners) {
                                listener.onExported(csv);
                            }
                        }
                    }).execute(list);
                }
            });
        }
    }

    @Override
    public File writeToFile(String csv) throws IOException {
        File file = createExportFile();

        if (file != null) {
            // The finally block closes the stream even when a write throws; on the normal path
            // printWriter.close has already closed it, and closing a FileOutputStream twice does
            // nothing.
            OutputStream outputStream = new FileOutputStream(file);
            try {
                // UTF-8 byte order mark
                outputStream.write(0xef);
                outputStream.write(0xbb);
                outputStream.write(0xbf);

                // PrintWriter never throws IOException and reports print errors only through
                // checkError, so the throws clause covers opening the file and writing the BOM
                // bytes.
                PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, "UTF-8"));
                printWriter.print(csv);
                printWriter.flush();
                printWriter.close();
            } finally {
                outputStream.close();
            }
        }

        return file;
    }

    @Override
    public void addListener(FileCallback fileCallback) {
        this.listeners.add(fileCallback);
    }

    @Override
    public void onStartup() {
        net.syravo.util.FileUtils.deleteRecursively(getExportDirectory());
    }

    @Override
    public boolean isExporting() {
        return exporting;
    }

    @Override
    public void removeListener(FileCallback fileCallback) {
        this.listeners.remove(fileCallback);
    }

    @Override
    public void onStartupDelayed() {
        PresenterLifecycle.attach(this);
    }

    @Override
    public void onStartupAfterOnboarding() {
        PresenterLifecycle.pause(this);
    }

    @Override
    public void onStartupAfterOnboardingDelayed() {
        PresenterLifecycle.detach(this);
    }

    /**
     * Static, so the task holds no reference to the exporter and reports back only through the
     * FileCallback it was given.
     */
    private static class CsvExportTask extends AsyncTask<List<DayEntry>, Void, StringBuilder> {

        private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        private FileExportContract.FileCallback listener;
        private Context context;

        private SimpleDateFormat weekdayFormat;

        CsvExportTask(Context context, FileExportContract.FileCallback fileCallback) {
            this.listener = fileCallback;
            this.context = context;
        }

        private void appendHeader(StringBuilder builder) {
            builder.append("full_date");
            builder.append(",");
            builder.append("date");
            builder.append(",");
            builder.append("weekday");
            builder.append(",");
            builder.append("time");
            builder.append(",");
            builder.append("mood");
            builder.append(",");
            builder.append("activities");
            builder.append(",");
            builder.append("note_title");
            builder.append(",");
            builder.append("note");
        }

        private void appendRow(StringBuilder builder, DayEntry dayEntry) {
            long millis = dayEntry.getAdjustedMillis();
            Date date = new Date(millis);

            builder.append(DATE_FORMAT.format(date));
            builder.append(",");
            builder.append(formatDate(millis));
            builder.append(",");
            builder.append(formatWeekday(millis));
            builder.append(",");
            builder.append(net.syravo.util.DateUtils2.formatTime(context, date));
            builder.append(",");
            builder.append(dayEntry.getMood().getLabel(context));
            builder.append(",");
            builder.append("\"");

            // Tag names share one quoted field: tags Work and Gym give "Work | Gym", and an entry
            // without tags gives an empty quoted field.
            for (int i = 0; i < dayEntry.getTags().size(); i++) {
                Tag tag = dayEntry.getTags().get(i);
                builder.append(escapeQuotes(tag.getName()));

                if (i < dayEntry.getTags().size() - 1) {
                    builder.append(" | ");
                }
            }

            builder.append("\"");
            builder.append(",");
            builder.append("\"");
            // getNoteCsv yields the entry's note title and getNoteTitleCsv its note, so the two
            // fields fall under the header's note_title and then note columns.
            builder.append(getNoteCsv(dayEntry));
            builder.append("\"");
            builder.append(",");
            builder.append("\"");
            builder.append(getNoteTitleCsv(dayEntry));
            builder.append("\"");
        }

        /**
         * Date and weekday fields are not quoted, so any comma a locale's format produces becomes
         * a period to keep the column count fixed.
         */
        private String formatDate(long millis) {
            return DateUtils.formatDateTime(context, millis, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR)
                    .replace(",", ".");
        }

        private String formatWeekday(long millis) {
            return getWeekdayFormat().format(new Date(millis))
                    .replace(",", ".");
        }

        private String getNoteTitleCsv(DayEntry dayEntry) {
            return removeNewlines(escapeQuotes(dayEntry.getNote()));
        }

        private String getNoteCsv(DayEntry dayEntry) {
            return removeNewlines(escapeQuotes(dayEntry.getNoteTitle()));
        }

        /**
         * No locale is passed, so the weekday name follows the device's default locale, and the
         * annotation silences lint's warning about that. The format is created once per task, on
         * the first row.
         */
        @SuppressLint("SimpleDateFormat")
        private SimpleDateFormat getWeekdayFormat() {
            if (weekdayFormat == null) {
                weekdayFormat = new SimpleDateFormat("EEEE");
            }

            return weekdayFormat;
        }

        private String escapeQuotes(String string) {
            if (string == null) {
                return "";
            }

            return string.replaceAll("\"", "\"\"");
        }

        private String removeNewlines(String string) {
            if (string == null) {
                return "";
            }

            // \r\n is tried first so a Windows line break becomes one space, not two: "a\r\nb"
            // turns into "a b", keeping each entry on a single CSV line.
            return string.replaceAll("\\r\\n|\\r|\\n", " ");
        }

        @Override
        @SafeVarargs
        protected final StringBuilder doInBackground(List<DayEntry>... list) {
            StringBuilder builder = new StringBuilder();
            List<DayEntry> dayEntries = list[0];

            appendHeader(builder);

            // The separator goes before each row, so the text has no trailing line break and an
            // empty list yields just the header line.
            for (int i = 0; i < dayEntries.size(); i++) {
                DayEntry dayEntry = dayEntries.get(i);
                builder.append(System.getProperty("line.separator"));

                appendRow(builder, dayEntry);
            }

            return builder;
        }

        /**
         * Runs on the main thread after doInBackground, so the exporter's callback and its
         * listeners run there.
         */
        @Override
        protected void onPostExecute(StringBuilder builder) {
            if (listener != null) {
                listener.onExported(builder.toString());
            }
        }
    }
}
