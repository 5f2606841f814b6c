package unnamed;

import net.syravo.data.scales.Scale;

/** Actions that the activities list asks its screen to run for a scale. */
public interface ScaleCallbacks {

    void openEditScale(Scale scale);

    void unarchiveScale(Scale scale);

    void confirmDeleteScale(Scale scale);

    void applyScaleGroupSelection(Scale scale, int[] selectedIds);

    void onScaleColorClicked(Scale scale);

    void onUnlockScaleClicked();
}
