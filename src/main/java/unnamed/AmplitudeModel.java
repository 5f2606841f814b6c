package unnamed;

import java.util.List;

/**
 * The recorded amplitudes an audio recorder wave shows, oldest first; the lowest amplitude that
 * still counts as the full height's reference, and how many bar widths the wave is shifted left
 * while it scrolls (0 to 1).
 */
public class AmplitudeModel {

    public final List<Integer> amplitudes;
    public final float minAmplitude;
    public final float barIndexOffset;

    public AmplitudeModel(List<Integer> amplitudes, float minAmplitude, float barIndexOffset) {
        this.amplitudes = amplitudes;
        this.minAmplitude = minAmplitude;
        this.barIndexOffset = barIndexOffset;
    }
}
