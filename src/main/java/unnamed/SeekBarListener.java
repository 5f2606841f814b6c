/*
 * Passes slider progress to the ColorSource held as the slider controller's arg0. Other kinds of
 * controller, and changes made in code rather than by the user, are ignored.
 */
package unnamed;

import android.widget.SeekBar;

/** The lightness slider (0..1000) of the share entry settings: a move by the user sets the lightness. */
public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public Object arg0;
    public final BaseController slider;

    public SeekBarListener(Object arg0, BaseController slider) {
        this.arg0 = arg0;
        this.slider = slider;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Scales progress from 0..1000 to 0..1; for example, 250 becomes 0.25.
        if (fromUser && slider instanceof ViewController && ((ViewController) slider).arg0 instanceof ColorSource) {
            ((ColorSource) ((ViewController) slider).arg0).onLightnessChanged(progress / 1000f);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
