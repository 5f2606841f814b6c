/*
 * Bundles the views of a scrollable share entry card: a ScrollView root, the card sections handed
 * on to FixedFrameBinding, and the RelativeLayout that holds the shared content.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

/** The scrollable share entry card of read mode; layoutShareContent is what is shared as an image. */
public final class ScrollFrameBinding extends FixedFrameBinding {

    public final RelativeLayout layoutShareContent;

    public ScrollFrameBinding(ScrollView root, BackgroundBinding layoutBackground, LinearLayout layoutContent,
                              DateBinding layoutDate, LinearLayout layoutGoals, MoodBinding layoutMood,
                              NoteBinding layoutNote, PhotoBinding layoutPhoto, ScalesBinding layoutScales,
                              RelativeLayout layoutShareContent, TagsBinding layoutTags) {
        // Every section except layoutShareContent goes to the superclass, in the superclass's
        // parameter order; layoutShareContent is kept only in this class.
        super(root, layoutBackground, layoutContent, layoutDate, layoutGoals, layoutMood, layoutNote, layoutPhoto,
                layoutScales, layoutTags);
        this.layoutShareContent = layoutShareContent;
    }
}
