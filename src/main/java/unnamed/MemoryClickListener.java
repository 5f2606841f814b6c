/*
 * Shares a memory as plain text through the system chooser. A JournalMemory sends its note as
 * formatted by DateHelper.formatNote, and any other memory sends its formatted date.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/** Shares a memory's note as text (1); a photo memory (0) is shared as its file's text name. */
public class MemoryClickListener implements View.OnClickListener {
    private final Activity activity;
    private final Memory memory;
    private final int kind;

    public MemoryClickListener(Activity activity, Memory memory, int kind) {
        this.activity = activity;
        this.memory = memory;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        String text = memory instanceof JournalMemory
                ? String.valueOf(DateHelper.formatNote(activity, ((JournalMemory) memory).getNote(), null))
                : DateFormatter.formatDate(memory.getDate());
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser makes the system list the target apps instead of sending straight to a
        // default one.
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
