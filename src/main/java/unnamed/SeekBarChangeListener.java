package unnamed;

import android.widget.SeekBar;

import net.syravo.views.custom.ScaleBarView;

/**
 * Passes the progress a user drags a scale bar's SeekBar to on to the ScaleBarView, which snaps it
 * and tells its listener. The mode argument that the caller passes carries nothing more.
 */
public class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

    private final ScaleBarView scaleBarView;

    public SeekBarChangeListener(int mode, ScaleBarView scaleBarView) {
        this.scaleBarView = scaleBarView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            scaleBarView.notifyProgress(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
