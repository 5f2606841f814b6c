/*
 * Holds the views of the full-screen memory note screen as final fields, and getRoot returns the
 * outer RelativeLayout. It covers the header, the date, note-title and note texts, the mood and
 * journal icons, and the share and show-entry rows.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import net.syravo.views.custom.HeaderView;

/** Views of activity_memory_note_fullscreen. */
public final class MemoryNoteFullScreenBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final HeaderView header;
    public final ImageView iconJournal;
    public final ImageView iconMood;
    public final ImageView iconShare;
    /**
     * Has the same type as rootView but is a separate view, so the two are easy to swap by mistake
     * in the constructor.
     */
    public final RelativeLayout layoutBackground;
    public final LinearLayout layoutShare;
    public final LinearLayout layoutShowEntry;
    public final TextView textDate;
    public final TextView textNote;
    public final TextView textNoteTitle;

    /**
     * Arguments follow field order, and several share a type (ImageView, LinearLayout, TextView),
     * so a swap still compiles.
     */
    public MemoryNoteFullScreenBinding(RelativeLayout rootView, HeaderView header, ImageView iconJournal, ImageView iconMood,
                                       ImageView iconShare, RelativeLayout layoutBackground, LinearLayout layoutShare,
                                       LinearLayout layoutShowEntry, TextView textDate, TextView textNote, TextView textNoteTitle) {
        this.rootView = rootView;
        this.header = header;
        this.iconJournal = iconJournal;
        this.iconMood = iconMood;
        this.iconShare = iconShare;
        this.layoutBackground = layoutBackground;
        this.layoutShare = layoutShare;
        this.layoutShowEntry = layoutShowEntry;
        this.textDate = textDate;
        this.textNote = textNote;
        this.textNoteTitle = textNoteTitle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
