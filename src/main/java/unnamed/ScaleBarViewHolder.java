package unnamed;

import android.view.View;

/**
 * The views of R.layout.view_scale_bar: the circles and the line that draw the track, the
 * disabled overlay and the SeekBar on top.
 */
public class ScaleBarViewHolder {

    public final View root;
    public final View circles;
    public final View line;
    public final View overlay;
    public final View seekBar;

    /* The variant argument that the caller passes carries nothing the views need. */
    public ScaleBarViewHolder(View root, View circles, View line, View overlay, View seekBar, int variant) {
        this.root = root;
        this.circles = circles;
        this.line = line;
        this.overlay = overlay;
        this.seekBar = seekBar;
    }
}
