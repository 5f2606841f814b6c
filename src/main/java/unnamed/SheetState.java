/*
 * render stores the given ShareData and fills the bound card from it: background colour, text
 * colour, each text part, the picture and the goals list. A part shows only when it has content
 * and is not among the hidden parts, so a part restored by undo in the share manager reappears on
 * the next render. The binding is cast to the fixed frame layout.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

/**
 * One share card of the share entry screen (the fixed card of edit mode or the scrollable card of
 * read mode): its part controllers and binding, and render() fills it from the ShareData.
 */
public class SheetState extends BaseController {
    public Object arg0;
    public Object arg1;
    /** The screen (ShareEntryActivity). */
    public Object listener;
    public ShareData data;

    public BackgroundController backgroundController;
    public ButtonController dateController;
    public ViewController moodController;
    public ItemsController tagsController;
    public ItemsController scalesController;
    public ViewController noteController;
    public ViewController photoController;
    public ListController goalsController;

    public SheetState(Object arg0, Object arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    public void render(ShareData data) {
        this.data = data;
        FixedFrameBinding frame = (FixedFrameBinding) binding;
        Context context = frame.root.getContext();
        frame.layoutBackground.root.setBackgroundColor(data.getBackgroundColor(context));
        // Below lightness 0.4 the text is white; otherwise it is the card colour blended halfway
        // to black. For example, the night default of 0.2 gives white text, and the day default of
        // 0.8 gives the darkened colour.
        int textColor = data.getLightness(context) < 0.4f ? Color.WHITE : ShareManagerImpl.adjustColor(data.color, context);
        showText(frame.layoutDate.root, data, ShareData.PART_DATE, textColor);
        showText(frame.layoutMood.root, data, ShareData.PART_MOOD, textColor);
        showText(frame.layoutTags.root, data, ShareData.PART_TAGS, textColor);
        showText(frame.layoutScales.root, data, ShareData.PART_SCALES, textColor);
        showText(frame.layoutNote.root, data, ShareData.PART_NOTE, textColor);

        ImageView photo = frame.layoutPhoto.root;
        // A selected photo takes priority over a picture resource; with neither, the image view
        // keeps its old image but is hidden below.
        if (data.selectedItem != null) {
            photo.setImageURI(Uri.fromFile(new File(data.selectedItem.path)));
        } else if (data.itemId != 0) {
            photo.setImageResource(data.itemId);
        }
        boolean hasPicture = data.selectedItem != null || data.itemId != 0;
        photo.setVisibility(hasPicture && data.isPartShown(ShareData.PART_PHOTO) ? View.VISIBLE : View.GONE);

        LinearLayout goals = frame.layoutGoals;
        // Old goal views are removed first, so repeated renders don't stack duplicates.
        goals.removeAllViews();
        for (String goal : data.goals) {
            TextView goalView = new TextView(context);
            goalView.setText(goal);
            goalView.setTextColor(textColor);
            goals.addView(goalView);
        }
        EditSheetProvider.attach(goals, goalsController != null ? goalsController.arg0 : null);
        goals.setVisibility(!data.goals.isEmpty() && data.isPartShown(ShareData.PART_GOALS) ? View.VISIBLE : View.GONE);
    }

    private static void showText(TextView view, ShareData data, int part, int textColor) {
        String text = data.getPartText(part);
        view.setText(text);
        view.setTextColor(textColor);
        // Null or empty text hides the view even when the part is not hidden.
        view.setVisibility(!TextUtils.isEmpty(text) && data.isPartShown(part) ? View.VISIBLE : View.GONE);
    }
}
