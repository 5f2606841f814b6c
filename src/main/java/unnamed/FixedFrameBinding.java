/*
 * Holds an already-found view tree for a share entry card. It keeps the root, nested bindings for
 * the background, date, mood, note, photo, scales and tags, and two plain LinearLayouts for the
 * content and goals. It looks nothing up itself: the caller builds each part and passes it in.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/** A share entry card (the fixed frame of edit mode): background and the seven parts. */
public class FixedFrameBinding implements ViewBinding {

    public final View root;
    public final BackgroundBinding layoutBackground;
    public final LinearLayout layoutContent;
    public final DateBinding layoutDate;
    public final LinearLayout layoutGoals;
    public final MoodBinding layoutMood;
    public final NoteBinding layoutNote;
    public final PhotoBinding layoutPhoto;
    public final ScalesBinding layoutScales;
    public final TagsBinding layoutTags;

    /**
     * Arguments are stored as given, with no null checks, so getRoot and every field return
     * exactly what the caller passed.
     */
    public FixedFrameBinding(View root, BackgroundBinding layoutBackground, LinearLayout layoutContent,
                             DateBinding layoutDate, LinearLayout layoutGoals, MoodBinding layoutMood,
                             NoteBinding layoutNote, PhotoBinding layoutPhoto, ScalesBinding layoutScales,
                             TagsBinding layoutTags) {
        this.root = root;
        this.layoutBackground = layoutBackground;
        this.layoutContent = layoutContent;
        this.layoutDate = layoutDate;
        this.layoutGoals = layoutGoals;
        this.layoutMood = layoutMood;
        this.layoutNote = layoutNote;
        this.layoutPhoto = layoutPhoto;
        this.layoutScales = layoutScales;
        this.layoutTags = layoutTags;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
