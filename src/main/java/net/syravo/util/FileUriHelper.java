/*
 * Turns a local file into a content URI via FileProvider, using the application package name plus
 * ".fileprovider" as the authority.
 */
package net.syravo.util;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileUriHelper {

	public static Uri getFileUri(Context context, File file) {
		return FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileprovider", file);
	}
}
