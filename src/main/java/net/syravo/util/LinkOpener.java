/*
 * Builds Intents and, except in shareFile, starts them through start. start adds
 * FLAG_ACTIVITY_NEW_TASK when the context is not an Activity and logs ActivityNotFoundException
 * instead of throwing it. shareFile instead calls startActivityForResult on the activity, inside
 * its own catch.
 */
package net.syravo.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.io.File;
import java.time.LocalDate;

import net.syravo.activities.PhotoFullScreenActivity;
import net.syravo.model.ExternalLink;

/**
 * Opens links, app settings, photos, e-mails and share sheets. A missing app to handle an intent
 * is logged, not thrown.
 */
public final class LinkOpener {

    private LinkOpener() {
    }

    public static void open(Context context, ExternalLink link) {
        openUrl(context, link.getUrl());
    }

    public static void openLink(Context context, ExternalLink link) {
        openUrl(context, link.getUrl());
    }

    public static void openUrl(Context context, String url) {
        // Uri.parse does not validate the URL. A scheme that no app handles ends as a logged
        // ActivityNotFoundException.
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void openAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" URI with this app's package name picks this app's details page in system
        // settings.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        start(activity, intent);
    }

    public static void openFile(Activity activity, File file, String eventName) {
        // No date is passed, so the DATE extra is null.
        openPhotoFullScreen(activity, file, null, eventName);
    }

    public static void openPhotoFullScreen(Context context, File photo, String eventName) {
        openPhotoFullScreen(context, photo, null, eventName);
    }

    /**
     * The extras carry the keys PhotoFullScreenActivity reads in onReadState.
     */
    public static void openPhotoFullScreen(Context context, File photo, LocalDate date, String eventName) {
        Intent intent = new Intent(context, PhotoFullScreenActivity.class);
        // File and LocalDate are both Serializable, so both go in through putExtra(String,
        // Serializable).
        intent.putExtra("ORIGINAL_PHOTO", photo);
        intent.putExtra("DATE", date);
        start(context, intent);
        // Logged after start returns, including when no activity was found.
        AppLogger.logInfo(eventName);
    }

    public static void sendEmail(Context context, String[] recipients, String subject) {
        // An empty body and no attachment take the ACTION_SENDTO path.
        sendEmail(context, recipients, subject, "", null);
    }

    public static void sendEmail(Context context, String[] recipients, String subject, String text, Uri attachment) {
        // Without an attachment, ACTION_SENDTO with mailto: data offers mail apps. With one,
        // ACTION_SEND carries the file in EXTRA_STREAM.
        Intent intent = new Intent(attachment != null ? Intent.ACTION_SEND : Intent.ACTION_SENDTO);
        if (attachment != null) {
            intent.setType("message/rfc822");
            intent.putExtra(Intent.EXTRA_STREAM, attachment);
            // Lets the receiving app read the attachment's content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setData(Uri.parse("mailto:"));
        }
        intent.putExtra(Intent.EXTRA_EMAIL, recipients);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        start(context, intent);
    }

    /**
     * Shares the file through the system share sheet; the result comes back to the activity
     * under requestCode.
     */
    public static void shareFile(Activity activity, int requestCode, String[] recipients, String subject, String text, Uri file, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType);
        intent.putExtra(Intent.EXTRA_STREAM, file);
        // A null recipients array or subject leaves that extra out.
        if (recipients != null) {
            intent.putExtra(Intent.EXTRA_EMAIL, recipients);
        }
        if (subject != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            // A null chooser title leaves the system's default title. Because start is not used,
            // no NEW_TASK flag is added here.
            activity.startActivityForResult(Intent.createChooser(intent, null), requestCode);
        } catch (ActivityNotFoundException e) {
            AppLogger.logError(e);
        }
    }

    public static void shareText(Context context, String subject, String text, String chooserTitle) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        start(context, Intent.createChooser(intent, chooserTitle));
    }

    private static void start(Context context, Intent intent) {
        // Starting an activity from a non-Activity context requires a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AppLogger.logError(e);
        }
    }
}
