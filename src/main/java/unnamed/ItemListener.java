package unnamed;

import net.syravo.data.scales.Scale;

/** Actions on the activity and scale rows of the activities-and-groups list. */
public interface ItemListener {

    void onTagMoved(ActivityLink tag, int[] positions);

    void onTagPositionChanged(ActivityLink tag, int[] positions);

    void onScaleClicked(Scale scale);

    void onScaleEditClicked(Scale scale);

    void onScaleArchiveClicked(Scale scale);

    void onScaleRestoreClicked(Scale scale);

    void onScaleMoved(Scale scale, int[] positions);

    void onDataChanged();
}
