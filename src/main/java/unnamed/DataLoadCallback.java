package unnamed;

import android.view.View;
import android.widget.TextView;

import java.util.List;

import net.syravo.R;
import net.syravo.activities.NewTagSelectNameActivity;
import net.syravo.model.tag.TagGroup;

/**
 * Receives the tag groups for the new-tag screen: with groups, the group row is shown, a tag
 * without a group gets the first one, and the row's text becomes the screen's info view.
 */
public class DataLoadCallback implements DataCallback {

    private final int kind;
    private final NewTagSelectNameActivity activity;
    private final View groupItem;
    private final Object dataProvider;
    private final boolean editable;

    public DataLoadCallback(int kind, NewTagSelectNameActivity activity, View groupItem, Object dataProvider, boolean editable) {
        this.kind = kind;
        this.activity = activity;
        this.groupItem = groupItem;
        this.dataProvider = dataProvider;
        this.editable = editable;
    }

    @Override
    public void onData(Object data) {
        List<TagGroup> groups = (List<TagGroup>) data;
        if (groups == null || groups.isEmpty()) {
            return;
        }
        if (TagGroup.NO_GROUP.equals(activity.tagEntry.getTagGroup())) {
            activity.tagEntry.setTagGroup(groups.get(0));
        }
        groupItem.setVisibility(View.VISIBLE);
        groupItem.setEnabled(editable);
        activity.infoView = (TextView) groupItem.findViewById(R.id.text_group);
        activity.refreshNameFields();
    }
}
