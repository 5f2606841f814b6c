/*
 * Static helpers for copying, deleting, listing, zipping and unzipping files, reading and writing
 * text, formatting byte counts and sniffing image MIME types. Each async wrapper starts a small
 * AsyncTask on the shared thread pool, so tasks may run in parallel. The blocking work runs in
 * doInBackground, and the outcome reaches the listener on the main thread in onPostExecute. In the
 * single-result tasks, a caught IOException is returned and becomes onError, while null becomes
 * onSuccess. Before the zip and unzip tasks write anything, they delete whatever already exists at
 * their target.
 */
package net.syravo.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import net.syravo.callback.ResultCallback;
import net.syravo.callback.SimpleCallback;
import net.syravo.callback.ValueCallback;

public class FileUtils {

	/**
	 * The target goes in as the single execute parameter, and the source list travels in the task.
	 */
	public static void zipFilesAsync(List<File> filesToZip, File target, ResultCallback<Void, Exception> listener) {
		new ZipFilesTask(filesToZip, listener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, target);
	}

	private static class ZipFilesTask extends AsyncTask<File, Void, Exception> {
		private ResultCallback<Void, Exception> listener;
		private List<File> sourceFiles;

		public ZipFilesTask(List<File> sourceFiles, ResultCallback<Void, Exception> listener) {
			this.listener = listener;
			this.sourceFiles = sourceFiles;
		}

		@Override
		protected Exception doInBackground(File... params) {
			// Only exactly one parameter is handled. With any other count, nothing happens and the
			// listener still gets onSuccess.
			if (params.length == 1) {
				try {
					File targetFile = params[0];
					// Clears an earlier archive or directory at the same path, so the output
					// starts fresh.
					deleteRecursively(targetFile);

					zipFiles(sourceFiles, targetFile);
				} catch (IOException e) {
					return e;
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(Exception exception) {
			if (exception == null) {
				listener.onSuccess(null);
			} else {
				listener.onError(exception);
			}
		}
	}

	/**
	 * Deletes every given file; a failure is logged and the remaining files are still processed. A
	 * null listener is allowed.
	 */
	private static class DeleteFilesTask extends AsyncTask<File, Void, Void> {
		private SimpleCallback listener;

		public DeleteFilesTask(SimpleCallback listener) {
			this.listener = listener;
		}

		@Override
		protected Void doInBackground(File... params) {
			for (File file : params) {
				try {
					deleteRecursively(file);
				} catch (Exception e) {
					AppLogger.logError(e);
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			if (listener != null) {
				listener.run();
			}
		}
	}

	/**
	 * Adds every regular file under dir, recursing into subdirectories. Each entry name is the
	 * file path with its first sourcePathLength characters cut off. For example,
	 * "/data/logs/a.txt" with parent "/data" (length 5) becomes "/logs/a.txt". Empty directories
	 * produce no entries, and an unlistable directory is skipped silently.
	 */
	private static void addDirToZip(ZipOutputStream zos, File dir, int sourcePathLength) throws IOException {
		File[] files = dir.listFiles();

		if (files == null) {
			return;
		}

		for (File file : files) {
			if (file.isDirectory()) {
				addDirToZip(zos, file, sourcePathLength);
				continue;
			}
			final int BUFFER_SIZE = 1024;

			byte[] data = new byte[BUFFER_SIZE];
			FileInputStream fIn = new FileInputStream(file.getPath());
			BufferedInputStream origin = new BufferedInputStream(fIn, BUFFER_SIZE);
			ZipEntry entry = new ZipEntry(file.getPath().substring(sourcePathLength));
			entry.setTime(file.lastModified());
			zos.putNextEntry(entry);
			int count;
			while ((count = origin.read(data, 0, BUFFER_SIZE)) != -1) {
				zos.write(data, 0, count);
			}
			origin.close();
		}
	}

	/**
	 * After copying, both flushes and closes the caller's stream, so the caller must not write to
	 * it afterwards. Copying stops on the first read that returns 0 or less.
	 */
	private static void copyFileToStream(File input, OutputStream outputStream) throws IOException {
		try (InputStream inputStream = new FileInputStream(input)) {
			byte[] buf = new byte[1024];
			int len;
			while ((len = inputStream.read(buf)) > 0) {
				outputStream.write(buf, 0, len);
			}
		}
		outputStream.flush();
		outputStream.close();
	}

	/**
	 * The output stream is closed by the copy once it completes normally.
	 */
	public static void copyFileToStreamAsync(File input, OutputStream outputStream, ResultCallback<Void, Exception> listener) {
		new CopyFileToStreamTask(outputStream, listener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, input);
	}

	private static class CopyFileToStreamTask extends AsyncTask<File, Void, Exception> {
		private OutputStream outputStream;
		private ResultCallback<Void, Exception> listener;

		public CopyFileToStreamTask(OutputStream outputStream, ResultCallback<Void, Exception> listener) {
			this.outputStream = outputStream;
			this.listener = listener;
		}

		@Override
		protected Exception doInBackground(File... files) {
			if (files.length == 1) {
				try {
					copyFileToStream(files[0], outputStream);
				} catch (IOException e) {
					return e;
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(Exception e) {
			if (e == null) {
				listener.onSuccess(null);
			} else {
				listener.onError(e);
			}
		}
	}

	/**
	 * Opening the FileOutputStream truncates or creates the target before reading starts. A null
	 * stream from the resolver therefore leaves an empty target and raises no error.
	 */
	public static void copyUriToFile(Context context, Uri source, File target) throws IOException {
		try (InputStream inputStream = context.getContentResolver().openInputStream(source);
			 OutputStream outputStream = new FileOutputStream(target)) {

			byte[] buf = new byte[1024];
			int len;
			if (inputStream != null) {
				while ((len = inputStream.read(buf)) > 0) {
					outputStream.write(buf, 0, len);
				}
			}
		}
	}

	public static void copyUriToFileAsync(Context context, Uri input, File targetFile, ResultCallback<Void, Exception> listener) {
		new CopyUriTask(context, targetFile, listener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, input);
	}

	@SuppressLint("StaticFieldLeak")
	private static class CopyUriTask extends AsyncTask<Uri, Void, Exception> {
		private Context context;
		private File targetFile;
		private ResultCallback<Void, Exception> listener;

		public CopyUriTask(Context context, File targetFile, ResultCallback<Void, Exception> listener) {
			this.context = context;
			this.targetFile = targetFile;
			this.listener = listener;
		}

		@Override
		protected Exception doInBackground(Uri... uris) {
			if (uris.length == 1) {
				try {
					copyUriToFile(context, uris[0], targetFile);
				} catch (IOException e) {
					return e;
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(Exception e) {
			if (e == null) {
				listener.onSuccess(null);
			} else {
				listener.onError(e);
			}
		}
	}

	/**
	 * The results list is in input order: entry i is true when inputs[i] was copied to
	 * targetFiles[i].
	 */
	public static void copyUrisToFilesAsync(Context context, List<Uri> inputs, List<File> targetFiles, ValueCallback<List<Boolean>> listener) {
		new CopyUrisTask(context, targetFiles, listener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, inputs.toArray(new Uri[0]));
	}

	@SuppressLint("StaticFieldLeak")
	private static class CopyUrisTask extends AsyncTask<Uri, Void, List<Boolean>> {
		private Context context;
		private List<File> targetFiles;
		private ValueCallback<List<Boolean>> listener;

		public CopyUrisTask(Context context, List<File> targetFiles, ValueCallback<List<Boolean>> listener) {
			this.context = context;
			this.targetFiles = targetFiles;
			this.listener = listener;
		}

		@Override
		protected List<Boolean> doInBackground(Uri... uris) {
			List<Boolean> returnList = new ArrayList<>();

			// If the counts differ, nothing is copied and the listener receives an empty list.
			if (uris.length == targetFiles.size()) {
				for (int i = 0; i < uris.length; i++) {
					boolean isSuccess;
					try {
						FileUtils.copyUriToFile(context, uris[i], targetFiles.get(i));
						isSuccess = true;
					} catch (IOException e) {
						AppLogger.logError(e);

						isSuccess = false;
					}

					returnList.add(isSuccess);
				}
			}

			return returnList;
		}

		@Override
		protected void onPostExecute(List<Boolean> output) {
			listener.onValue(output);
		}
	}

	/**
	 * Mirrors a file or tree onto target, creating any directories it needs and overwriting
	 * existing files. An existing target directory is reused, so its contents merge with the copy.
	 */
	public static void copyRecursively(File input, File target) throws IOException {
		if (input.isDirectory()) {
			if (!target.exists()) {
				if (!target.mkdirs()) {
					throw new IOException("Cannot create dir " + target.getAbsolutePath());
				}
			}

			// list returns null on an I/O error, and that case is raised instead of being treated
			// as an empty directory.
			String[] children = input.list();
			if (children == null) {
				throw new IOException("Cannot list dir " + input.getAbsolutePath());
			}
			for (int i = 0; i < children.length; i++) {
				copyRecursively(new File(input, children[i]), new File(target, children[i]));
			}
		} else {
			// Create parent if needed
			File parent = target.getParentFile();
			// Needed when a single file is copied to a path whose directories do not exist yet.
			if (parent != null && !parent.exists()) {
				if (!parent.mkdirs()) {
					throw new IOException("Cannot create dir " + parent.getAbsolutePath());
				}
			}

			try (InputStream in = new FileInputStream(input);
				 OutputStream out = new FileOutputStream(target)) {

				byte[] buf = new byte[1024];
				int len;
				while ((len = in.read(buf)) > 0) {
					out.write(buf, 0, len);
				}
			}
		}
	}

	public static void copyFileAsync(File input, File targetFile, ResultCallback<Void, Exception> listener) {
		new CopyFileTask(targetFile, listener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, input);
	}

	private static class CopyFileTask extends AsyncTask<File, Void, Exception> {
		private File targetFile;
		private ResultCallback<Void, Exception> listener;

		public CopyFileTask(File targetFile, ResultCallback<Void, Exception> listener) {
			this.targetFile = targetFile;
			this.listener = listener;
		}

		@Override
		protected Exception doInBackground(File... files) {
			if (files.length == 1) {
				try {
					copyRecursively(files[0], targetFile);
				} catch (IOException e) {
					return e;
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(Exception e) {
			if (e == null) {
				listener.onSuccess(null);
			} else {
				listener.onError(e);
			}
		}
	}

	public static void createParentDirs(File f) {
		File parent = f.getParentFile();
		if (parent != null) parent.mkdirs();
	}

	/**
	 * Children are deleted before their directory, since File.delete fails on a non-empty
	 * directory. Delete results are ignored, and null or missing files return quietly.
	 */
	public static void deleteRecursively(File file) {
		if (file == null || !file.exists()) {
			return;
		}

		if (file.isDirectory()) {
			File[] files = file.listFiles();
			if (files != null) {
				for (File child : files) {
					deleteRecursively(child);
				}
			}
		}

		file.delete();
	}

	public static void deleteFileAsync(File file, SimpleCallback listener) {
		new DeleteFilesTask(listener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, file);
	}

	public static void deleteFilesAsync(List<File> files, SimpleCallback listener) {
		new DeleteFilesTask(listener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, files.toArray(new File[0]));
	}

	/**
	 * Appends only non-directory entries to the caller's list, including f itself when it is a
	 * plain file.
	 */
	public static void listFilesRecursively(File f, List<File> files) {
		if (f.isDirectory()) {
			File[] children = f.listFiles();
			if (children != null) {
				for (File child : children) {
					listFilesRecursively(child, files);
				}
			}
		} else {
			files.add(f);
		}
	}

	/**
	 * Uses decimal units (1000, not 1024). For example, 1_234_567 is at least 999_950, so one pass
	 * divides it to 1234 and moves to 'M', giving "1.2 MB". 5000 skips the loop and stays at 'k',
	 * giving "5 kB".
	 */
	@SuppressLint("DefaultLocale")
	public static String formatFileSize(long bytes) {
		if (-1000 < bytes && bytes < 1000) {
			return bytes + " B";
		}
		// The iterator starts on 'k', and each division by 1000 advances one unit.
		CharacterIterator ci = new StringCharacterIterator("kMGTPE");
		while (bytes <= -999_950 || bytes >= 999_950) {
			bytes /= 1000;
			ci.next();
		}

		char unit = ci.current();

		// Kilobytes are shown as whole numbers; larger units get one decimal.
		if ('k' == unit) {
			return String.format("%.0f %cB", bytes / 1000.0, unit);
		} else {
			return String.format("%.1f %cB", bytes / 1000.0, unit);
		}
	}

	public static String getMimeType(File file) {
		return getMimeTypeFromPath(file.getAbsolutePath());
	}

	/**
	 * inJustDecodeBounds reads only the header, so no pixels are loaded. outMimeType stays null
	 * for files that are not decodable images.
	 */
	public static String getMimeTypeFromPath(String pathName) {
		try {
			BitmapFactory.Options bmOptions = new BitmapFactory.Options();
			bmOptions.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(pathName, bmOptions);
			return bmOptions.outMimeType;
		} catch (Exception ex) {
			AppLogger.logError(ex);
			return null;
		}
	}

	/**
	 * Returns the free bytes on the data partition, or null if StatFs fails.
	 */
	public static Long getAvailableSpace() {
		try {
			StatFs stat = new StatFs(Environment.getDataDirectory().getAbsolutePath());
			return stat.getAvailableBytes();
		} catch (Exception ex) {
			AppLogger.logError(ex);
			return null;
		}
	}

	/**
	 * Takes the text after the last "/" of the absolute path.
	 */
	private static String getFileName(File sourceFile) {
		String[] splitPieces = sourceFile.getAbsolutePath().split("/");
		if (splitPieces.length == 0) {
			return "";
		} else {
			return splitPieces[splitPieces.length - 1];
		}
	}

	/**
	 * Appends "\n" after every line, so a non-empty result always ends in a newline and "\r\n"
	 * endings come out as "\n". Uses the platform default charset.
	 */
	public static String readFileAsString(File f) throws IOException {
		FileInputStream in = new FileInputStream(f);
		BufferedReader reader = new BufferedReader(new InputStreamReader(in));
		StringBuilder fileContent = new StringBuilder();
		String line;

		while ((line = reader.readLine()) != null) {
			fileContent.append(line).append("\n");
		}
		reader.close();
		in.close();

		return fileContent.toString();
	}

	/**
	 * Checks if file is zip file.
	 */
	public static boolean isZipFile(File file) throws IOException {
		// readInt reads the first four bytes big-endian and throws EOFException if the file is
		// shorter.
		try (RandomAccessFile f = new RandomAccessFile(file, "r")) {
			int fileSignature = f.readInt();

			return 0x504B0304 == fileSignature     // local file header
					|| 0x504B0506 == fileSignature      // end of central directory record
					|| 0x504B0708 == fileSignature;      // spanned archive marker
		}
	}

	/**
	 * The archive is stored in the task's targetFile field, and the destination directory is the
	 * execute parameter.
	 */
	public static void unzipAsync(File source, File target, ResultCallback<Void, Exception> listener) {
		new UnzipTask(source, listener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, target);
	}

	private static class UnzipTask extends AsyncTask<File, Void, Exception> {
		private ResultCallback<Void, Exception> listener;
		private File targetFile;

		public UnzipTask(File targetFile, ResultCallback<Void, Exception> listener) {
			this.listener = listener;
			this.targetFile = targetFile;
		}

		@Override
		protected Exception doInBackground(File... params) {
			if (params.length == 1) {
				try {
					File targetLocation = params[0];
					// Extraction always starts from an empty destination, because anything there
					// is removed first.
					deleteRecursively(targetLocation);

					unzip(targetFile, targetLocation);
				} catch (IOException e) {
					return e;
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(Exception exception) {
			if (exception == null) {
				listener.onSuccess(null);
			} else {
				listener.onError(exception);
			}
		}
	}

	/**
	 * Extracts every entry under targetDirectory, creating directories as needed and restoring
	 * modification times. It aborts with an IOException for any entry whose canonical path, for
	 * example one named "../x", resolves outside the directory.
	 */
	private static void unzip(File zipFile, File targetDirectory) throws IOException {
		try (ZipInputStream zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)))) {
			ZipEntry ze;
			int count;
			byte[] buffer = new byte[8192];
			String targetPath = targetDirectory.getCanonicalPath();
			// The trailing separator keeps a sibling such as "/out2" from passing as being inside
			// "/out".
			String targetPrefix = targetPath.endsWith(File.separator) ? targetPath : targetPath + File.separator;
			while ((ze = zis.getNextEntry()) != null) {
				File file = new File(targetDirectory, ze.getName());
				String filePath = file.getCanonicalPath();
				if (!filePath.equals(targetPath) && !filePath.startsWith(targetPrefix)) {
					throw new IOException("Entry is outside of the target directory: " + ze.getName());
				}
				File dir = ze.isDirectory() ? file : file.getParentFile();
				// dir is null only for a file with no parent; such an entry is skipped, not
				// written.
				if (dir != null) {
					if (!dir.isDirectory() && !dir.mkdirs())
						throw new FileNotFoundException("Failed to ensure directory: " +
								dir.getAbsolutePath());
					if (ze.isDirectory())
						continue;
					try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
						while ((count = zis.read(buffer)) != -1)
							fileOutputStream.write(buffer, 0, count);
					}
					// Restore the entry's modification time
					long time = ze.getTime();
					// getTime returns -1 when the entry has no time, so in that case the file
					// keeps its extraction time.
					if (time > 0)
						file.setLastModified(time);
				}
			}
		}
	}

	/**
	 * Overwrites the file and encodes with the platform default charset.
	 */
	public static void writeStringToFile(String content, File file) throws IOException {
		OutputStreamWriter out = new OutputStreamWriter(new FileOutputStream(file));
		out.write(content);
		out.close();
	}

	/**
	 * Top-level files are stored under their bare names, and directories under paths relative to
	 * their parent, so the directory name becomes the prefix. Two plain files with the same name
	 * make ZipOutputStream throw a ZipException, which is an IOException.
	 */
	private static void zipFiles(List<File> filesToZip, File outputFile) throws IOException {
		try (FileOutputStream dest = new FileOutputStream(outputFile);
			 ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(dest))) {

			for (File file : filesToZip) {
				if (file.isDirectory()) {
					String parent = file.getParent();
					// A directory with no parent, such as the filesystem root, is left out of the
					// archive.
					if (parent != null) {
						addDirToZip(zos, file, parent.length());
					}
					continue;
				}

				final int BUFFER_SIZE = 1024;
				byte[] data = new byte[BUFFER_SIZE];
				try (FileInputStream fileInputStream = new FileInputStream(file);
					 BufferedInputStream origin = new BufferedInputStream(fileInputStream, BUFFER_SIZE)) {
					ZipEntry entry = new ZipEntry(FileUtils.getFileName(file));
					entry.setTime(file.lastModified());
					zos.putNextEntry(entry);
					int count;
					while ((count = origin.read(data, 0, BUFFER_SIZE)) != -1) {
						zos.write(data, 0, count);
					}
				}
			}

			// Closing the zip stream at the end of this block writes the central directory and
			// closes the underlying file stream.
		}
	}
}
