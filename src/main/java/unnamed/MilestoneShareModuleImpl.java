/*
 * Builds a send intent wrapped in a chooser titled with the share string. The name and date text
 * is always set, and the photo file is attached only when it exists on disk.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import java.io.File;

import net.syravo.data.milestones.Milestone;
import net.syravo.util.FileUriHelper;

/** Shares a milestone: its name and date as text, with its photo when it has one. */
public class MilestoneShareModuleImpl implements MilestoneShareModule {

    public Intent createShareIntent(Context context, Milestone milestone, Photo photo) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // With a known year, the month-day is joined to that year and formatted as a full date;
        // without a year, only the month-day is formatted.
        String date = milestone.year != null ? DateFormatter.formatDate(milestone.monthDay.atYear(milestone.year.getValue()))
                : DateFormatter.formatMonthDay(milestone.monthDay);
        intent.putExtra(Intent.EXTRA_TEXT, milestone.name + " – " + date);
        intent.setType("text/plain");
        if (photo != null && photo.path != null && new File(String.valueOf(photo.path)).exists()) {
            intent.putExtra(Intent.EXTRA_STREAM, FileUriHelper.getFileUri(context, new File(String.valueOf(photo.path))));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setType("image/*");
        }
        return Intent.createChooser(intent, context.getString(net.syravo.R.string.share));
    }
}
