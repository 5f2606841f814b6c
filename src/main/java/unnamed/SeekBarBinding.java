package unnamed;

import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.viewbinding.ViewBinding;

/** The lightness slider row of the share entry settings sheet. */
public final class SeekBarBinding implements ViewBinding {

    public final LinearLayout root;
    public final SeekBar seekBar;

    public SeekBarBinding(LinearLayout root, SeekBar seekBar) {
        this.root = root;
        this.seekBar = seekBar;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
