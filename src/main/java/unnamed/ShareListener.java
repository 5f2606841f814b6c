/*
 * On click, sends the yearly report title followed by the activity's year as plain text through
 * the system chooser.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import net.syravo.R;

/**
 * Shares the yearly report's title (the report's name and year) as text.
 */
public class ShareListener implements View.OnClickListener {
    public final BaseReportActivity activity;

    public ShareListener(BaseReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.yearly_report) + " " + activity.year);
        // A null chooser title leaves the chooser without a custom heading.
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
