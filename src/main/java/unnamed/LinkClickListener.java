/*
 * On a click, opens the tags list screen, but only when the held tag is a Tag.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/** 24: the goal settings' linked activity row opens the activity's screen. */
public class LinkClickListener implements View.OnClickListener {
    public final int kind;
    public final Activity activity;
    public final Object tag;

    public LinkClickListener(int kind, Activity activity, Object tag) {
        this.kind = kind;
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onClick(View view) {
        // A null tag or a tag of any other type makes the click do nothing, whatever kind holds.
        if (tag instanceof net.syravo.model.tag.Tag) {
            activity.startActivity(new android.content.Intent(activity, net.syravo.activities.TagsListActivity.class));
        }
    }
}
